/*
 * Tests setting and reading context values through ContextLibrary, and CallbackLibrary's routes
 * into it. Index 1 applies a table of values. Index 0 reads the named values, giving nil for names
 * that were never set, and gives a table of values when called with no names. CallbackLibrary's
 * index 0 resets the values, and its index 7 calls a script function on the main looper with an
 * entry of the table. Each test ends by resetting the shared ContextService.
 */
package app.tables;

import static org.junit.Assert.*;

import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ContextLibrary's values, and CallbackLibrary reaching it and calling script callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ContextLibraryTest {

    @After
    public void tearDown() {
        ContextService.getInstance(null).reset();
    }

    @Test
    public void valuesAppliedQueriedAndResetThroughCallbackLibrary() throws Exception {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        ContextLibrary lib = new ContextLibrary(KonyMain.getAppContext());
        LuaTable values = new LuaTable();
        values.setTable("mode", "dark");
        values.setTable("size", 2.0);
        values.add(9.0);
        assertNull(lib.execute(1, new Object[]{values}));
        // "other" was never set, so its slot is LuaNil.nil rather than null.
        assertArrayEquals(new Object[]{"dark", LuaNil.nil}, lib.execute(0, new Object[]{"mode", "other"}));

        // CallbackLibrary: names hidden (""), so each route reaches reset
        CallbackLibrary callbacks = new CallbackLibrary();
        callbacks.execute(0, new Object[0]);
        // With no names, index 0 returns a table, and its size of 0 shows that the reset cleared
        // the values.
        assertEquals(0, ((LuaTable) lib.execute(0, new Object[0])[0]).size());

        final Object[] got = new Object[1];
        // The function is posted to the main looper and runs only once the looper is idled; got
        // keeps what it received, and 9.0 is the table's one array entry.
        callbacks.execute(7, new Object[]{new Function() {
            @Override
            public Object[] execute(Object[] params) {
                got[0] = params[0];
                return null;
            }
        }, values});
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9.0, got[0]);

        // below Android 6 every call answers 5008
        int sdk = KonyMain.sdkVersion;
        // Version 22 fails the version check; the finally block puts the real value back even if
        // the assertion fails.
        KonyMain.sdkVersion = 22;
        try {
            assertArrayEquals(new Object[]{5008}, lib.execute(1, new Object[]{values}));
        } finally {
            KonyMain.sdkVersion = sdk;
        }
        // The refused call stored nothing, so the values are still empty.
        assertEquals(0, ((LuaTable) lib.execute(0, new Object[0])[0]).size());
    }
}
