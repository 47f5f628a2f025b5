/*
 * Drives two library calls against a Robolectric activity and the shadow log. The first test puts
 * a button titled "Done" on a real activity, runs the click call on a worker thread while the main
 * looper is pumped, then checks that a number given as the title raises error 202. The second
 * passes a table of two lines to the logging call, checks they appear next to each other in order
 * in the captured log, and checks that a non-table argument raises 202.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** A menu item clicked by its title on a real activity (AutomationLib), lines logged (TableLibrary4). */
@RunWith(RobolectricTestRunner.class)
public class AutomationLibTest {

    @Test
    public void menuItemClickedByItsTitle() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        final ArrayList<String> clicks = new ArrayList<String>();
        Button item = new Button(activity);
        item.setText("Done");
        item.setOnClickListener(v -> clicks.add("Done"));
        activity.setContentView(item);
        // Idling the main looper lets the content view be attached before the library searches for
        // the titled item.
        shadowOf(Looper.getMainLooper()).idle();

        final AutomationLib library = new AutomationLib();
        // the call waits for its UI task: run it off the main thread while the UI runs
        Thread script = new Thread(() -> library.execute(1, new Object[]{"Done"}));
        script.start();
        // The worker waits for a task posted to the main looper, so this loop keeps idling the
        // looper in 5 ms slices until the worker ends; a plain join would leave that task unrun.
        while (script.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            script.join(5);
        }
        assertEquals(1, clicks.size());
        try {
            // This call runs on the test thread with nothing pumping the looper, so the argument
            // check must throw 202 before any UI task is awaited.
            library.execute(1, new Object[]{1.0});
            fail();
        } catch (LuaError e) {
            assertEquals(202, e.getErrorCode());
        }
    }

    @Test
    public void linesWrittenToTheLogByTableLibrary4() {
        LuaTable lines = new LuaTable();
        lines.add("spec 1 passed");
        lines.add("spec 2 failed");
        new TableLibrary4().execute(0, new Object[]{lines});
        ArrayList<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.add(item.msg);
        }
        // indexOf finds the first line, and get(at + 1) requires the second line to be the very
        // next log entry.
        int at = logged.indexOf("spec 1 passed");
        assertTrue(at >= 0);
        assertEquals("spec 2 failed", logged.get(at + 1));
        try {
            new TableLibrary4().execute(0, new Object[]{"not a table"});
            fail();
        } catch (LuaError e) {
            assertEquals(202, e.getErrorCode());
        }
    }
}
