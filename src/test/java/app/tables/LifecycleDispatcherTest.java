/*
 * Registers a listener that records each lifecycle callback as a string. It drives KonyMain
 * through a full Robolectric cycle with a new intent and an activity result, and compares the
 * exact sequence. Removing the listener in finally keeps the static listener list from leaking
 * into other tests, and the later notifyResume shows that a removed listener hears nothing. The
 * second test calls LifecycleLibrary with an OrderedMethod lambda and checks the index and the
 * argument type.
 */
package app.tables;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;

import com.solvavo.android.KonyMain;
import com.solvavo.ffi.KonyActivityLifeCycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** Lifecycle events of the activity reach the registered listeners; LifecycleLibrary's one function. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleDispatcherTest {

    @Test
    public void activityEventsReachRegisteredListeners() {
        final ArrayList<String> events = new ArrayList<String>();
        KonyActivityLifeCycleListener listener = new KonyActivityLifeCycleListener() {
            public void onCreate(Bundle b) { events.add("create"); }
            public void onStart() { events.add("start"); }
            public void onRestart() { events.add("restart"); }
            public void onResume() { events.add("resume"); }
            public void onPause() { events.add("pause"); }
            public void onStop() { events.add("stop"); }
            public void onDestroy() { events.add("destroy"); }
            public void onActivityResult(int req, int res, Intent data) { events.add("result " + req + " " + res); }
            public void onNewIntent(Intent intent) { events.add("intent " + intent.getAction()); }
        };
        LifecycleDispatcher.addListener(listener);
        try {
            ActivityController<KonyMain> controller = Robolectric.buildActivity(KonyMain.class).setup();
            // The restart step goes through onRestart, then onStart and onResume, hence "restart",
            // "start", "resume" in that order.
            controller.pause().stop().restart().resume();
            controller.newIntent(new Intent("next"));
            // Sent through the dispatcher directly rather than by the activity; the listener still
            // records it in sequence.
            LifecycleDispatcher.notifyActivityResult(7, 1, null);
            controller.pause().stop().destroy();
            assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "restart", "start", "resume",
                    "intent next", "result 7 1", "pause", "stop", "destroy"), events);
        } finally {
            LifecycleDispatcher.removeListener(listener);
        }
        events.clear();
        LifecycleDispatcher.notifyResume();
        // Once removed, the listener stays silent.
        assertTrue(events.isEmpty());
    }

    @Test
    public void lifecycleLibraryReturnsTheOrderedMethodsResult() {
        LifecycleLibrary library = new LifecycleLibrary();
        Object[] result = {"done", 2.0};
        OrderedMethod method = () -> result;
        // the function's name is a hidden string; the library looks itself up under it (index 0)
        assertSame(result, library.execute(0, new Object[]{method}));
        // Index 1 returns null instead of the method's result.
        assertNull(library.execute(1, new Object[]{method}));
        try {
            // The argument is cast without a check, so a string makes ClassCastException escape
            // rather than a LuaError.
            library.execute(0, new Object[]{"not a method"});
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
