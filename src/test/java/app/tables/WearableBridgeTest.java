/*
 * Tests a wearable bridge driven through execute with a method index. Index 0 opens a store with
 * options and a callback, 11 adds a listener for a key, 12 puts a value, 8 returns the stored
 * values as a table, and 2 adds a message callback. Callbacks are plain Functions, and
 * DeviceTestSupport keeps the Bundle each one was last called with, under key0, key1 and so on.
 * tearDown calls index 10 for both keys used, passes null to the listener service's static hook,
 * and resets DeviceTestSupport.
 */
package app.tables;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.solvavo.api.wearable.KonyWearableListenerService;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WearableBridgeTest {

    @After
    public void tearDown() {
        new WearableBridge().execute(10, new Object[]{"wear/value"});
        new WearableBridge().execute(10, new Object[]{""});
        KonyWearableListenerService.bЧ0427042704270427ЧЧЧ(null);
        DeviceTestSupport.reset();
    }

    @Test
    public void storeOpenedValuePutAndReadAndMessageHeard() {
        // The host is started before the store is opened, so callbacks can be delivered.
        DeviceTestSupport.startHost();
        WearableBridge bridge = new WearableBridge();
        Function opened = new Function();
        LuaTable options = new LuaTable();
        options.setTable("mode", "sync");
        // the key prefix the code checks is a hidden string, "" here
        bridge.execute(0, new Object[]{"", options, opened, LuaNil.nil});
        assertEquals("", DeviceTestSupport.lastArgs(opened).getSerializable("key0"));

        Function heard = new Function();
        bridge.execute(11, new Object[]{"wear/value", heard});
        Function put = new Function();
        bridge.execute(12, new Object[]{"wear/value", "42", put});
        // The listener was added before the put, so it hears the key in key0 and the value in
        // key1.
        Bundle args = DeviceTestSupport.lastArgs(heard);
        assertEquals("wear/value", args.getSerializable("key0"));
        assertEquals("42", args.getSerializable("key1"));
        assertNotNull(DeviceTestSupport.lastArgs(put));
        // Index 8 takes no arguments, and its first result holds the value that was just put.
        assertEquals("42", ((LuaTable) bridge.execute(8, null)[0]).getTable("wear/value"));

        Function message = new Function();
        bridge.execute(2, new Object[]{message});
        // This feeds an incoming message directly. Its payload bytes come back to the callback as
        // the string in key1.
        KonyWearableListenerService.onMessageReceived("/ping", "hello".getBytes());
        assertEquals("hello", DeviceTestSupport.lastArgs(message).getSerializable("key1"));
    }

    @Test
    public void wrongArgumentsRaiseTheirCodes() {
        WearableBridge bridge = new WearableBridge();
        // A put with no value or callback fails with 100, while a callback that is not a function
        // fails with 101.
        assertCode(100, bridge, 12, new Object[]{"k"});
        assertCode(101, bridge, 12, new Object[]{"k", "v", "not a function"});
        assertCode(101, bridge, 2, new Object[]{1.0});
        LuaTable empty = new LuaTable();
        // Empty options and a nil where the open callback belongs fail with 101.
        assertCode(101, bridge, 0, new Object[]{"", empty, LuaNil.nil});
    }

    private static void assertCode(int code, WearableBridge bridge, int index, Object[] args) {
        try {
            bridge.execute(index, args);
            fail("no error for method " + index);
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
