/*
 * Drives ScriptLibrary2 inside a set-up Robolectric KonyMain activity. Function 0 returns null,
 * and the message it shows is read from the latest AlertDialog only after the main looper is
 * idled. Function 1 is called with a number and is expected to return null.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.solvavo.android.KonyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** ScriptLibrary2 function 0: a message shown through ScriptDelegate's function 8. */
@RunWith(RobolectricTestRunner.class)
public class ScriptLibrary2Test {

    @Test
    public void showsTheMessage() {
        Robolectric.buildActivity(KonyMain.class).setup();
        ScriptLibrary2 lib = new ScriptLibrary2();
        assertNull(lib.execute(0, new Object[]{"hello"}));
        // The dialog is read only after queued main-thread work has run, so the looper is idled
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
        // no argument: an empty message; a script that is not a string is not compiled
        lib.execute(0, new Object[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A number passed to function 1 is expected to return null rather than raise.
        assertNull(lib.execute(1, new Object[]{1.0}));
    }
}
