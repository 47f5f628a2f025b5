/*
 * Wires a KonyMain activity to a proxied WidgetBridge2 engine whose resolver answers any lookup
 * with a RootWidget wrapping a plain View. TableArgLibrary function 0 runs on a worker thread with
 * a locator table while the test keeps draining the main looper. The long-click counter shows
 * whether the press reached the view. A nil value, a plain string and two arguments each raise
 * LuaError 202. The @After method undoes the static engine, handler and converter index changes.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TableArgLibrary: a long press on the widget a locator table names. */
@RunWith(RobolectricTestRunner.class)
public class TableArgLibraryTest {

    /**
     * The engine, the dispatcher's handler and the converter index are static, so each is put back
     * after the test.
     */
    @After
    public void reset() {
        KonyMain.clearEngine();
        KonyMain.getCurrentDispatcher().setHandler(null);
        ValueConverter.setCurrentIndex(500);
    }

    @Test
    public void longPressOnTheNamedWidgetElse202() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        View view = new View(activity);
        final int[] presses = new int[1];
        // The listener counts the press and always returns true, marking the long click as
        // handled.
        view.setOnLongClickListener(v -> ++presses[0] > 0);
        activity.setContentView(view);
        final RootWidget target = new RootWidget("form1", "form");
        target.setWidget(view);
        final Function resolve = new Function() {
            @Override
            public synchronized Object[] b04240424ФФФФФ0424(long cb, Object[] params, long c) {
                return new Object[]{target};
            }
        };
        // Every proxy method whose return type is Function yields the resolver, and every other
        // method returns null.
        KonyMain.setCurrentEngine((WidgetBridge2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WidgetBridge2.class}, (p, m, a) -> m.getReturnType() == Function.class ? resolve : null));
        KonyMain.getCurrentDispatcher().setHandler(new Handler(Looper.getMainLooper()));
        ValueConverter.setCurrentIndex(0);
        shadowOf(Looper.getMainLooper()).idle();

        final TableArgLibrary lib = new TableArgLibrary();
        final LuaTable locators = new LuaTable();
        locators.add("form1");
        // execute waits for work done on the main thread, so it runs on a worker while this thread
        // drives the looper.
        Thread thread = new Thread(() -> lib.execute(0, new Object[]{locators}));
        thread.start();
        // join(5) bounds each wait, so the loop alternates between idling the looper and checking
        // whether the worker has finished.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(5);
        }
        assertEquals(1, presses[0]);

        // A nil value, a bare string and a locator table passed twice each break the one-table
        // rule.
        for (Object[] bad : new Object[][]{{LuaNil.nil}, {"form1"}, {locators, locators}}) {
            try {
                lib.execute(0, bad);
                fail();
            } catch (LuaError e) {
                assertEquals(202, e.getErrorCode());
            }
        }
    }
}
