/*
 * Registers a JSLibrary with KonyJSVM under the empty class name, then calls ServiceLibrary and
 * checks both the objects that createInstance returns and the arguments it received. Function 1
 * with a string yields a JsObjectWrapper with a nonzero JS handle. Function 2 with a ServiceTarget
 * and a table yields a CallbackObject and passes the target through as the first argument. Wrong
 * argument types raise LuaError 100. The finally block removes the registration so other tests
 * never see it.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Hashtable;

/** ServiceLibrary makes its JS objects through the JS class its (hidden) names define. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLibraryTest {

    private static void assertCode(int code, ServiceLibrary lib, int index, Object... args) {
        try {
            lib.execute(index, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void objectsMadeForStringsAndServiceTargets() throws Exception {
        // A one-slot array lets the anonymous class record the arguments of the latest
        // createInstance call.
        final Object[][] made = new Object[1][];
        // the three class names are hidden strings (""), so one JS class stands for them here
        KonyJSVM.defineClass("", new JSLibrary() {
            public Object createInstance(Object[] args, long handle) {
                made[0] = args;
                // A String first argument gives a JsObjectWrapper and anything else gives a
                // CallbackObject, so the result type shows which path ran.
                return args[0] instanceof String ? new JsObjectWrapper() : new CallbackObject();
            }
            public String getNameSpace() { return null; }
            public String[] getMethods() { return new String[0]; }
            public Object[] execute(int i, Object[] a) { return null; }
        });
        try {
            ServiceLibrary lib = new ServiceLibrary();
            Object[] result = lib.execute(1, new Object[]{"store"});
            assertTrue(result[0] instanceof JsObjectWrapper);
            assertNotEquals(0L, ((JsObjectWrapper) result[0]).getJSObject());
            ServiceTarget service = new ServiceTarget() { };
            assertTrue(lib.execute(2, new Object[]{service, new LuaTable()})[0] instanceof CallbackObject);
            assertSame(service, made[0][0]);
            // With no arguments, function 1 yields a null first result instead of raising.
            assertNull(lib.execute(1, new Object[0])[0]);

            assertCode(100, lib, 1, 5.0);
            assertCode(100, lib, 0, "not a service");
            LuaTable callbacks = new LuaTable();
            callbacks.setTable("", "not a function"); // the callback keys are hidden strings ("")
            assertCode(100, lib, 2, service, callbacks);
        } finally {
            // defineClass is undone by reaching KonyJSVM's private static classes field through
            // reflection; get(null) reads a static field.
            Field classes = KonyJSVM.class.getDeclaredField("classes");
            classes.setAccessible(true);
            ((Hashtable<?, ?>) classes.get(null)).remove("");
        }
    }
}
