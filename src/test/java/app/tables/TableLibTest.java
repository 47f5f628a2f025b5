/*
 * Builds a BytecodeLoader over an empty stream with TableLib, then reads the "table" namespace
 * from LuaInterpreter's static globals. It calls sort, insert, remove and concat directly through
 * each entry's JavaCallable. Sort is checked in natural order, with a comparison Function, and by
 * a record field, where numeric fields compare as numbers. An out-of-range insert, a table element
 * in concat and a non-table sort argument each raise LuaError 202. The @After method restores the
 * globals reference saved when the test instance was created.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.api.TableLib;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Hashtable;

/** The scripts' table library, registered by the loader as AppLoader does; sort goes through QuickSorter. */
@RunWith(RobolectricTestRunner.class)
public class TableLibTest {

    /**
     * The reference is captured before the loader runs, so restoreGlobals can undo any replacement
     * the loader makes.
     */
    final Hashtable globals = LuaInterpreter.globals;

    @After
    public void restoreGlobals() {
        LuaInterpreter.globals = globals;
    }

    private static Object[] call(LuaTable lib, String name, Object... args) throws Exception {
        // Each namespace entry is a Function whose function field holds the JavaCallable; calling
        // it directly bypasses the interpreter.
        return ((JavaCallable) ((Function) lib.getTable(name)).function).call(args);
    }

    private static LuaTable list(Object... values) {
        LuaTable t = new LuaTable();
        for (Object v : values) {
            t.add(v);
        }
        return t;
    }

    @Test
    public void sortInsertRemoveConcatFromTheTableNamespace() throws Exception {
        new BytecodeLoader(new DataInputStream(new ByteArrayInputStream(new byte[0])), new Library[]{new TableLib()}, null, false);
        LuaTable lib = (LuaTable) LuaInterpreter.globals.get("table");

        LuaTable numbers = list(3.0, 1.0, 2.0);
        call(lib, "sort", numbers);
        assertEquals(Arrays.asList(1.0, 2.0, 3.0), numbers.list);
        // a comparison function orders descending
        call(lib, "sort", numbers, new Function() {
            @Override
            public Object[] execute(Object[] params) {
                // Returning true when the first value is larger puts larger values first, which
                // gives descending order.
                return new Object[]{(Double) params[0] > (Double) params[1]};
            }
        });
        assertEquals(Arrays.asList(3.0, 2.0, 1.0), numbers.list);
        // records by a field
        LuaTable b = list(), a = list();
        b.setTable("name", "b");
        a.setTable("name", "a");
        LuaTable records = list(b, a);
        call(lib, "sort", records, "name");
        assertSame(a, records.list.get(0));
        // a numeric field orders by number, not by its text ("10" < "9")
        LuaTable nine = list(), ten = list();
        nine.setTable("n", 9.0);
        ten.setTable("n", 10.0);
        LuaTable numbered = list(ten, nine);
        call(lib, "sort", numbered, "n");
        // Compared as numbers, 9 sorts before 10, whereas as text "10" would come first.
        assertEquals(Arrays.asList(nine, ten), numbered.list);

        LuaTable words = list("x", "z");
        // Inserting at position 2.0 puts y between x and z; with no position, the value is
        // appended at the end.
        call(lib, "insert", words, 2.0, "y");
        call(lib, "insert", words, "end");
        assertEquals("x-y-z-end", call(lib, "concat", words, "-")[0]);
        // remove with no position takes the last element, and with 1.0 it takes the first.
        assertEquals("end", call(lib, "remove", words)[0]);
        assertEquals("x", call(lib, "remove", words, 1.0)[0]);
        assertEquals("y,z", call(lib, "concat", words, ",")[0]);

        try {
            // After the two removals the list holds two elements, so position 9 is out of range.
            call(lib, "insert", words, 9.0, "far");
            fail();
        } catch (LuaError e) {
            assertEquals(202, e.getErrorCode());
        }
        try {
            // The only element is a table, which concat cannot turn into text.
            call(lib, "concat", list(list()));
            fail();
        } catch (LuaError e) {
            assertEquals(202, e.getErrorCode());
        }
        try {
            call(lib, "sort", "not a table");
            fail();
        } catch (LuaError e) {
            assertEquals(202, e.getErrorCode());
        }
    }
}
