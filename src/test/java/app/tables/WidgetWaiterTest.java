package app.tables;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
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

    @Test(timeout = 20000)
    public void theLookupReturnsOnceATabWidgetHasTheId() throws Exception {
        // the engine's id function (its name is hidden) answers with the id of a tab widget
        final Function resolve = new Function() {
            @Override
            public synchronized Object[] b04240424ФФФФФ0424(long cb, Object[] params, long c) {
                return new Object[]{"tab1"};
            }
        };
        KonyMain.setCurrentEngine((WidgetBridge2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WidgetBridge2.class}, (p, m, a) -> m.getReturnType() == Function.class ? resolve : null));
        KonyMain.getCurrentDispatcher().setHandler(new Handler(Looper.getMainLooper()));
        TabWidget tab = new TabWidget("tab1", "tab");
        try {
            TouchDispatcherTest.offMain(() -> WidgetWaiter.findWidget(new String[]{"f1"})); // returns, not waits on
        } finally {
            TabWidget.instances.remove(tab);
            KonyMain.setCurrentEngine(null);
        }
    }
}
