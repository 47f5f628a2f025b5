/*
 * Checks that the boot receiver ignores another broadcast, and that on the boot action it sets its
 * static flag, runs the tasks queued in BootTasks and leaves an application context in
 * ContextHolder.
 */
package com.solvavo.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.util.concurrent.atomic.*;
import app.tables.*;
import support.*;

@RunWith(RobolectricTestRunner.class)
public class KonyBootCompletedReceiverTest {

    @Test
    public void bootBroadcastKeepsTheContextAndRunsTheBootTasks() {
        AtomicInteger runs = new AtomicInteger();
        BootTasks.getInstance().addTask(runs::incrementAndGet);
        // A package-replaced intent handed over directly neither sets the flag nor runs the task.
        new KonyBootCompletedReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertFalse(KonyBootCompletedReceiver.isBootCompleted);
        assertEquals(0, runs.get());

        // Sent through the application, the broadcast is delivered only once the main looper
        // idles.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KonyBootCompletedReceiver.isBootCompleted);
        assertEquals(1, runs.get());
        assertNotNull(ContextHolder.getAppContext());
        // The flag is static, so it is reset to let other tests start from false.
        KonyBootCompletedReceiver.isBootCompleted = false;
    }
}
