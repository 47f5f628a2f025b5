/*
 * Exercises a key-value store in which tables are saved under a string key, read back by a fresh
 * library instance, and removed. Bad arguments and save failures are also checked. The private
 * functions are invoked reflectively by name. Their LuaError is unwrapped from
 * InvocationTargetException so that assertCode can read its code. install runs first in each test
 * so that the library and the store have an application context.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LuaLibraryTest {

    // The test's application as the runtime's application context.
    static void install() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    // LuaLibrary.execute first calls a ScriptHooks hook found by a hidden name, which is unknown
    // here; the three functions behind it are called as execute would call them.
    private static Object[] call(String name, Object... args) throws Throwable {
        // getDeclaredMethod with Object[] reaches private functions, and setAccessible allows the
        // call.
        Method m = LuaLibrary.class.getDeclaredMethod(name, Object[].class);
        m.setAccessible(true);
        try {
            return (Object[]) m.invoke(new LuaLibrary(KonyMain.getAppContext()), new Object[]{args});
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets callers catch the LuaError itself rather than the
            // reflection wrapper.
            throw e.getCause();
        }
    }

    private static void assertCode(int code, String name, Object... args) throws Throwable {
        try {
            call(name, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    // Set, get (also from a new instance), delete.
    @Test
    public void keyValueStoreSetGetDelete() throws Throwable {
        install();
        LuaTable value = new LuaTable();
        value.add("first");
        value.setTable("count", 2.0);
        assertEquals(Boolean.TRUE, call("setValue", value, "settings")[0]);

        // A new LuaLibrary reads the value, so the table is stored outside the instance, with both
        // its list slot and its named field restored.
        LuaTable back = (LuaTable) call("getValue", "settings")[0];
        assertEquals("first", back.getTable(1.0));
        assertEquals(2.0, back.getTable("count"));

        // getBooleanValue answers TRUE for a stored key, and the reads that follow show the entry
        // is gone: getValue gives nil and a second check gives FALSE.
        assertEquals(Boolean.TRUE, call("getBooleanValue", "settings")[0]);
        assertEquals(LuaNil.nil, call("getValue", "settings")[0]);
        assertEquals(Boolean.FALSE, call("getBooleanValue", "settings")[0]);
        try {
            // The public entry fails with NoSuchMethodException before it reaches the store.
            new LuaLibrary(KonyMain.getAppContext()).execute(1, new Object[]{"settings"});
            fail();
        } catch (Throwable expected) {
            assertTrue(expected instanceof NoSuchMethodException);
        }
    }

    @Test
    public void argumentErrorsAndStoreFailures() throws Throwable {
        install();
        assertCode(701, "setValue", new LuaTable());
        assertCode(702, "setValue", "not a table", "k");
        assertCode(703, "setValue", new LuaTable(), 1.0);
        assertCode(705, "getValue");
        assertCode(706, "getValue", 1.0);
        assertCode(705, "getBooleanValue");
        assertCode(706, "getBooleanValue", 1.0);
        // A blank key gives FALSE instead of raising an argument error.
        assertEquals(Boolean.FALSE, call("setValue", new LuaTable(), " ")[0]);
        ObjectStore store = new ObjectStore(KonyMain.getAppContext());
        // A plain Object cannot be saved: saveObject returns false and leaves lastError set.
        assertEquals(false, store.saveObject("k", new Object()));
        assertTrue(store.lastError != null);
    }
}
