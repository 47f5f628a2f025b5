/*
 * Tests a timer library that is driven through execute with a method index. Index 0 schedules a
 * named timer from a name, a wrapped native function, a delay in seconds and an optional repeat
 * flag; index 1 cancels a timer by name. Time moves only when advance() idles Robolectric's main
 * looper, so when each timer fires is exact. The static clearAll runs after each test so that
 * state held by the library does not leak between tests.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TimerLibraryTest {

    /** A native function the timers call: counts its calls. */
    static class Counter implements Library {
        /**
         * Incremented on every call to execute, whatever the index.
         */
        int calls;

        public String getNameSpace() {
            return "counter";
        }

        public String[] getMethods() {
            return new String[] {"tick"};
        }

        public Object[] execute(int index, Object[] args) {
            calls++;
            // The counter returns no values to the caller.
            return new Object[0];
        }
    }

    private final TimerLibrary timers = new TimerLibrary();

    @After
    public void clear() {
        TimerLibrary.clearAll();
    }

    private static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void timersFireOnTheLooperRepeatAndCancel() {
        Counter once = new Counter();
        Counter every = new Counter();
        // The delay is 0.5 seconds. With no repeat flag, this timer fires once.
        timers.execute(0, new Object[] {"once", new Function(new JavaCallable(once, 0), false), 0.5});
        timers.execute(0, new Object[] {"every", new Function(new JavaCallable(every, 0), false), 0.2, true});
        advance(100);
        assertEquals(0, once.calls);
        // 600 ms have now passed. The 500 ms one-shot has fired once, and the 200 ms repeating
        // timer has fired at 200, 400 and 600 ms, which makes 3 calls.
        advance(500);
        assertEquals(1, once.calls);
        assertEquals(3, every.calls);
        // Index 1 cancels "every", so the following 1000 ms add no calls to it.
        timers.execute(1, new Object[] {"every"});
        advance(1000);
        assertEquals(3, every.calls);
        assertEquals(1, once.calls);
        // a fired one-shot timer frees its name
        timers.execute(0, new Object[] {"once", new Function(new JavaCallable(once, 0), false), 0.1});
        advance(200);
        assertEquals(2, once.calls);
    }

    @Test
    public void badArgumentsAndDuplicateNamesRaiseTheirCodes() {
        Function f = new Function(new JavaCallable(new Counter(), 0), false);
        // With only a name and a function and no delay, the call fails with 101. The type errors
        // below all fail with 100.
        assertCode(101, new Object[] {"t", f});
        assertCode(100, new Object[] {1.0, f, 1.0});
        assertCode(100, new Object[] {"t", "notAFunction", 1.0});
        assertCode(100, new Object[] {"t", f, 1.0, "notABoolean"});
        timers.execute(0, new Object[] {"t", f, 10.0});
        // "t" is still pending on its 10-second delay, so scheduling another timer under that name
        // fails with 1201.
        assertCode(1201, new Object[] {"t", f, 1.0});
    }

    private void assertCode(int code, Object[] args) {
        try {
            timers.execute(0, args);
            fail("expected LuaError " + code);
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
