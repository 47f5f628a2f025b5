/*
 * Runs the same checks on ScriptLibrary and NativeLibrary. Function 0, given a LuaTable, returns
 * null and logs the text of each element. A non-table argument, including LuaNil.nil, raises
 * LuaError 202. The assertCode helper passes only when function 0 throws a LuaError carrying the
 * expected code.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** ScriptLibrary and NativeLibrary: function 0 writes a table's lines to the log. */
@RunWith(RobolectricTestRunner.class)
public class ScriptLibraryTest {

    /**
     * fail() sits inside the try, but the AssertionError it throws is not caught as a LuaError, so
     * a call that returns normally still fails the test.
     */
    private static void assertCode(int code, Library lib, Object... args) {
        try {
            lib.execute(0, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void logsTheLinesOfATable() {
        for (Library lib : new Library[]{new ScriptLibrary(), new NativeLibrary()}) {
            LuaTable lines = new LuaTable();
            lines.add("line of " + lib.getClass().getSimpleName());
            // A number element is expected in the log as its Java text, so 2.0 appears as "2.0".
            lines.add(2.0);
            // The log is cleared for each library so the second pass cannot match lines written by
            // the first.
            ShadowLog.clear();
            assertNull(lib.execute(0, new Object[]{lines}));
            assertTrue(LibraryFactoryTest.logged("line of " + lib.getClass().getSimpleName()));
            assertTrue(LibraryFactoryTest.logged("2.0"));
            assertCode(202, lib, "not a table");
            assertCode(202, lib, LuaNil.nil);
        }
        // ScriptLibrary also takes exactly one argument
        assertCode(202, new ScriptLibrary(), new LuaTable(), new LuaTable());
    }
}
