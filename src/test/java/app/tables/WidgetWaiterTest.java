package app.tables;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetWaiterTest {

    @After
    public void tearDown() {
        KonyMain.getCurrentDispatcher().setHandler(null);
        // end the lookups and waits still running
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(WidgetWaiter.class.getName())) {
                while (thread.isAlive()) {
                    thread.interrupt();
                    Thread.yield();
                }
            }
        }
    }

    @Test
    public void theTimedWaitsReturnAtTheirTimeout() throws Exception {
        // the form id lookup is posted to the script thread, which does not run it here; no load is pending.
        // The spec separators are hidden (""), so the spec is split into characters: the second is a number
        KonyMain.getCurrentDispatcher().setHandler(new Handler(Looper.getMainLooper()));
        final List<Boolean> results = new ArrayList<Boolean>();
        Thread caller = new Thread(() -> {
            results.add(WidgetWaiter.findWidgetWithTimeout(new String[]{"f1"}, 100));
            results.add(WidgetWaiter.waitForPending(100));
        });
        caller.start();
        caller.join(5000);
        assertEquals("[false, false]", results.toString());
        caller.interrupt();
    }
}
