/*
 * Tests FileLibrary's two entry points against the application's files folder: index 0 for queries
 * and index 1 for operations, each taking an operation name and a table of arguments. Relative
 * paths resolve under that folder, and reading the copy by its absolute path shows this. A second
 * test checks FileList from FileLibrary2: its length, its files by index, null when out of range,
 * and the exception its function raises.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileLibraryTest {

    // The test's application as the runtime's application context.
    static void install() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a Lua array table in argument order, the shape both entry points take.
     */
    private static LuaTable args(Object... values) {
        LuaTable t = new LuaTable();
        for (Object v : values) {
            t.add(v);
        }
        return t;
    }

    private final FileLibrary files = new FileLibrary();

    private Object query(String name, Object... a) {
        Object[] r = files.execute(0, new Object[]{name, args(a)});
        // A query can return null as a whole, and that is passed on as null.
        return r == null ? null : r[0];
    }

    private Object operate(String name, Object... a) {
        // Unlike query, this reads element 0 directly, so it is only used for operations that
        // return an array.
        return files.execute(1, new Object[]{name, args(a)})[0];
    }

    @Before
    public void setUp() {
        install();
    }

    // Create, write, read, copy, list and delete under the app's files folder.
    @Test
    public void createWriteReadCopyListDelete() {
        assertEquals(true, operate("create", "notes/a.txt"));
        // Creating a file that already exists reports false.
        assertEquals(false, operate("create", "notes/a.txt"));
        assertEquals(true, operate("write", "notes/a.txt", "hello"));
        assertEquals("hello", query("read", "notes/a.txt"));
        assertEquals(true, operate("copy", "notes/a.txt", "notes/b.txt"));
        File b = new File(KonyMain.getAppContext().getFilesDir(), "notes/b.txt");
        // read also takes an absolute path; copy placed b.txt under the files folder.
        assertEquals("hello", query("read", b.getPath()));

        LuaTable list = (LuaTable) query("list", "notes");
        assertEquals(2, list.size());
        // The test expects a.txt at key 1 and b.txt at key 2.
        assertEquals("a.txt", list.getTable(1.0));
        assertEquals("b.txt", list.getTable(2.0));

        // Deleting the folder removes its files too, so later reads and lists give null and a copy
        // from it gives false.
        assertEquals(true, operate("delete", "notes"));
        assertEquals(false, query("exists", "notes/a.txt"));
        assertNull(query("read", "notes/a.txt"));
        assertNull(query("list", "notes"));
        assertEquals(false, operate("copy", "notes/a.txt", "c.txt"));
        // With no arguments, the query returns null.
        assertNull(files.execute(0, new Object[]{}));
        assertNull(files.execute(1, new Object[]{"unknown", args("x")}));
    }

    // The file list object of FileLibrary2: its length and its files as "kony.io.File" objects.
    @Test
    public void fileListHandsOutFiles() {
        // A bridge for engine 2 is created before FileList hands out file objects.
        EngineFactory.createBridge(2).isReady();
        File one = new File(KonyMain.getAppContext().getFilesDir(), "one.txt");
        File two = new File(KonyMain.getAppContext().getFilesDir(), "two.txt");
        FileLibrary2 library = new FileLibrary2();
        FileList list = (FileList) library.createInstance(new Object[]{new File[]{one, two}}, 9L);
        assertEquals(9L, list.getJSObject());
        // length is the size of the array, given as an Integer.
        assertEquals(2, list.getTable("length"));
        assertEquals(two, list.getFile(1).getFile());
        assertNull(list.getFile(2));
        // A null file array gives null instead of throwing.
        assertNull(new FileList(null, 1L).getFile(0));
        try {
            library.execute(0, new Object[]{list, 0.0});
            assertFalse(true);
        } catch (Throwable e) {
            // the hook looked up by a hidden name before each call
            assertTrue(e instanceof NoSuchMethodException);
        }
    }
}
