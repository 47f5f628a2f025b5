package app.tables;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;

/**
 * An uncaught exception is written as a report and handed on. The report file's name is
 * a hidden string ("" here, the files folder itself), so no report can be stored or read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @After
    public void tearDown() {
        CrashHandler.previousHandler = null;
        CrashHandler.setExtraInfo(null);
    }

    @Test
    public void uncaughtExceptionReportedAndHandedOn() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        // the battery state is read from a sticky broadcast whose action is hidden ("" here)
        activity.sendStickyBroadcast(new Intent(""));
        final ArrayList<Throwable> handedOn = new ArrayList<Throwable>();
        CrashHandler.previousHandler = (t, e) -> handedOn.add(e);
        CrashHandler.setExtraInfo("extra");
        IllegalStateException crash = new IllegalStateException("boom");
        new CrashHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
        assertNull(CrashHandler.loadReport());
    }
}
