/*
 * Exercises TableForEachLibrary. Function 2 registers a callback, function 0 maps each item of a
 * table through a function, and function 1 returns the collected results and hands the same table
 * to the callback. Wrong argument shapes raise LuaError 11001. The @After method clears
 * ListProcessor's static callback so the registration does not leak into other tests.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableForEachLibraryTest {

    @After
    public void tearDown() {
        ListProcessor.setCallback(null);
    }

    @Test
    public void eachItemPassedToTheFunctionAndTheResultsToTheCallback() {
        TableForEachLibrary lib = new TableForEachLibrary();
        final Object[] handed = new Object[1];
        lib.execute(2, new Object[]{new Function() {
            @Override
            public Object[] execute(Object[] params) {
                handed[0] = params[0];
                return null;
            }
        }});
        LuaTable items = new LuaTable();
        items.add(2.0);
        items.add(5.0);
        lib.execute(0, new Object[]{items, new Function() {
            @Override
            public Object[] execute(Object[] params) {
                // Each item is multiplied by 10, so 2.0 and 5.0 become 20.0 and 50.0, and list
                // index 1 holds 50.0.
                return new Object[]{(Double) params[0] * 10};
            }
        }});
        LuaTable result = (LuaTable) lib.execute(1, new Object[0])[0];
        assertEquals(2, result.size());
        assertEquals(50.0, result.list.get(1));
        // The callback received the very table that function 1 returned.
        assertSame(result, handed[0]);

        Object[][] bad = {{items}, {items, "notAFunction"}, {"notATable", null}, {"notAFunction"}};
        for (int i = 0; i < bad.length; i++) {
            try {
                // The first three bad argument sets go to function 0 and the last to function 2,
                // so i < 3 picks the index.
                lib.execute(i < 3 ? 0 : 2, bad[i]);
                fail();
            } catch (LuaError e) {
                assertEquals(11001, e.getErrorCode());
            }
        }
    }
}
