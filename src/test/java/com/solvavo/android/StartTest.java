package com.solvavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.tables.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: Android creates KonyMain, whose onCreate runs AppLauncher. Prints where it stopped. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startRunsTheLauncherAndReportsWhereItStops() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("start: activity up=" + (KonyMain.getActContext() == activity)
                + ", config read=" + (AppLauncher.getConfig() != null)
                + ", start phase=" + AppLauncher.getInstance().getStartPhase()
                + ", stopped with error dialog=" + (dialog != null && dialog.isShowing()));
        // the launcher's error path reports the stop in its dialog; the activity stays up
        assertSame(activity, KonyMain.getActContext());
        assertFalse(activity.isFinishing());
        assertNotNull(dialog);
        // it stops at loadConfigAndStart's first phase: NativeBridge has no method under the hidden
        // name, and the NoSuchMethodException is reported with the launcher's general code 100
        // after the message's hidden prefix (""); no configuration was read
        assertEquals("100", shadowOf(dialog).getMessage().toString());
        assertNull(AppLauncher.getConfig());
    }
}
