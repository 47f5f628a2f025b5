/*
 * Covers both directions of KonyReactNativeModule. sendResultToReactNative hands a LuaTable, as a
 * map, to the callback that setCallback registered for that id, then drops it. invokeKonyCallback
 * turns a ReadableMap into a LuaTable and posts it, with the id, to
 * CallbackRegistry.registeredCallback on the main looper. That registered callback is static, so
 * tearDown clears it after each test.
 */
package com.solvavo.reactNative.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import support.CallbackRegistry;

@RunWith(RobolectricTestRunner.class)
public class KonyReactNativeModuleTest {

    @After
    public void tearDown() {
        CallbackRegistry.registeredCallback = null;
    }

    @Test
    public void resultSentBackCallsTheCallbackOnce() throws Exception {
        KonyReactNativeModule module = new KonyReactNativeModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        // The queue is thread-safe and its timed poll waits up to five seconds, so delivery may
        // come from any thread.
        final ArrayBlockingQueue<Object[]> calls = new ArrayBlockingQueue<Object[]>(4);
        module.setCallback("id1", args -> calls.add(args));
        LuaTable result = new LuaTable();
        result.setTable("status", "ok");
        KonyReactNativeModule.sendResultToReactNative("id1", result);
        Object[] args = calls.poll(5, TimeUnit.SECONDS);
        assertNotNull(args);
        assertEquals("ok", ((Map<?, ?>) args[0]).get("status"));
        // the callback was taken off: a second result for the id reaches nobody
        KonyReactNativeModule.sendResultToReactNative("id1", result);
        // Only a 300 ms window is watched; null here means nothing arrived within it.
        assertNull(calls.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void scriptCallbackGetsTheIdAndTable() {
        KonyReactNativeModule module = new KonyReactNativeModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        final HashMap<String, Object> js = new HashMap<String, Object>();
        js.put("n", 3);
        ReadableMap map = () -> js;
        // without a registered script callback nothing is posted
        module.invokeKonyCallback("x", map);

        final ArrayList<Object[]> calls = new ArrayList<Object[]>();
        CallbackRegistry.registeredCallback = new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        };
        module.invokeKonyCallback("x", map);
        // The call is posted, so nothing is recorded until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals("x", calls.get(0)[0]);
        // The integer 3 arrives in the table as the double 3.0.
        assertEquals(3.0, ((LuaTable) calls.get(0)[1]).getTable("n"));
    }
}
