/*
 * Tests table and JSON conversion in both directions, then three argument-checking bridge
 * libraries. In the conversion test, JSNull survives the round trip and JSUndefined is dropped.
 * JSON text is also parsed into a JS-side object that is read by property and then released. The
 * remaining tests call execute by index with good and wrong arguments and compare the LuaError
 * codes thrown.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvavo.js.api.KonyJSONString;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.JSUndefined;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import org.junit.Test;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuaBridgeLibraryTest {

    /**
     * Casts lib to whichever bridge type it is and runs one call. The check passes only on a
     * LuaError carrying the given code. If the call returns normally, fail() throws an
     * AssertionError, which this catch does not swallow.
     */
    private static void assertCode(int code, Object lib, int index, Object... args) {
        try {
            if (lib instanceof LuaBridgeLibrary) {
                ((LuaBridgeLibrary) lib).execute(index, args);
            } else {
                ((KonyLibraryBridge) lib).execute(index, args);
            }
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void tablesAndJsonBothWays() {
        LuaTable inner = new LuaTable();
        inner.add("x");
        inner.add(2.5);
        LuaTable table = new LuaTable();
        table.setTable("list", inner);
        table.setTable("n", 3.0);
        table.setTable("none", JSNull.jsNull);
        table.setTable("skip", JSUndefined.jsUndefined);
        // The undefined entry is left out of the JSON, and 3.0 is written as the integer 3.
        String json = TableConverter.serialize(table);
        assertFalse(json.contains("skip"));
        assertTrue(json.contains("\"n\":3"));

        LuaTable back = TableConverter.toTable(json);
        assertEquals(3.0, back.getTable("n"));
        assertSame(JSNull.jsNull, back.getTable("none"));
        // Since skip never reached the JSON, reading it back gives LuaNil.nil, the table's answer
        // for an absent key.
        assertSame(LuaNil.nil, back.getTable("skip"));
        LuaTable list = (LuaTable) back.getTable("list");
        // The JSON array comes back as a table keyed 1.0 and 2.0, counted from one.
        assertEquals("x", list.getTable(1.0));
        assertEquals(2.5, list.getTable(2.0));
        // With indent 2, each array element sits on its own line, two spaces in.
        assertEquals("[\n  \"x\",\n  2.5\n]", LuaTableSerializer.serialize(inner, 2));
        // Malformed text and a top-level number both give null instead of a table.
        assertNull(TableConverter.toTable("{oops"));
        assertNull(TableConverter.toTable("42"));

        // a JSON text handed to the JS side, read by property, released
        KonyJSONString text = new KonyJSONString("{\"code\":7,\"v\":null}", table);
        // The text parses because it is one complete object; the later one with text after the
        // closing brace returns false.
        assertTrue(text.parse());
        assertEquals(7.0, KonyJSVM.getProperty(text.getJSObject(), "code"));
        assertSame(LuaNil.nil, KonyJSVM.getProperty(text.getJSObject(), "v"));
        // cleanup zeroes the JS object handle, which later reads see as 0.
        text.cleanup();
        assertEquals(0L, text.getJSObject());
        assertFalse(new KonyJSONString("{\"a\":1} tail", null).parse());
    }

    @Test
    public void bridgeLibraryChecksItsArguments() {
        LuaBridgeLibrary lib = new LuaBridgeLibrary();
        // The 11L given to createInstance becomes the config's JS object handle.
        AppConfig config = (AppConfig) lib.createInstance(new Object[0], 11L);
        assertEquals(11L, config.getJSObject());
        assertCode(100, lib, 1, config);
        assertCode(101, lib, 1, config, 1.0);
        assertCode(101, lib, 3, config, "absent");
        assertCode(101, lib, 3, config, LuaNil.nil);
        assertCode(101, lib, 9, config, "not a table");
        assertCode(100, lib, 7, config, 1.0);
        // with monitoring off, the checked calls are dropped
        config.setTable("present", Boolean.TRUE);
        // Once the key is present, the same call that failed with 101 returns null, and the
        // feature reads as enabled.
        assertNull(lib.execute(3, new Object[]{config, "present"}));
        assertTrue(config.isFeatureEnabled("present"));
        // nil is accepted at index 9 where a string was refused.
        assertNull(lib.execute(9, new Object[]{config, LuaNil.nil}));
    }

    @Test
    public void libraryBridgeKeepsAndChecksArguments() {
        KonyLibraryBridge lib = new KonyLibraryBridge();
        // Index 2 is refused with 101 before anything has been kept.
        assertCode(101, lib, 2, "a");
        lib.execute(0, new Object[]{"a", 1.0});
        lib.execute(1, new Object[]{JSNull.jsNull});
        // After indexes 0 and 1 keep three values, "a" with 1.0 passes while "b" gives 102.
        assertNull(lib.execute(2, new Object[]{"a", 1.0}));
        assertCode(102, lib, 2, "b");
        // Index 3 hands back the kept values once, in call order, and a second call gives null.
        Object[] kept = lib.execute(3, new Object[0]);
        assertEquals(3, kept.length);
        assertSame(JSNull.jsNull, kept[2]);
        assertNull(lib.execute(3, new Object[0]));
    }

    @Test
    public void tableHandleCallsAreChecked() {
        final ArrayList<Object> calls = new ArrayList<Object>();
        // A dynamic proxy records each method name followed by its arguments, so the test sees
        // exactly what the library invoked on the handle.
        TableHandle handle = (TableHandle) Proxy.newProxyInstance(TableHandle.class.getClassLoader(),
                new Class[]{TableHandle.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName());
                        calls.addAll(Arrays.asList(args));
                        return null;
                    }
                });
        KonyLibraryBridge2 lib = new KonyLibraryBridge2();
        // all method names are hidden (""): the one index they map to runs the first method, at once
        int index = ArgConverter.buildMethodIds(lib).get("");
        assertNull(lib.execute(index, new Object[]{handle, 3.0, true}));
        // The 3.0 passed in reaches the handle as the int 3, so the number is converted before the
        // call.
        assertEquals(Arrays.asList((Object) "configure", 3, true), calls);
        try {
            lib.execute(index, new Object[]{handle});
            fail();
        } catch (LuaError e) {
            // With the handle alone, the call raises 11001 instead of reaching it.
            assertEquals(11001, e.getErrorCode());
        }
    }
}
