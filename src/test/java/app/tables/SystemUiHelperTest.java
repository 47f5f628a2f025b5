/*
 * Checks SystemUiHelper's static settings for immersive mode, status bar colour and layout
 * visibility against a Robolectric KonyMain window. It also checks ActionBarHelper's title and
 * visibility handling against the activity's platform action bar. After each refresh the tests
 * idle the main looper before reading the decor view or window. The @After method clears the
 * static state both helpers keep, so the tests do not depend on their order.
 */
package app.tables;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import com.solvavo.android.KonyMain;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.ActionBarHelper;

/** Immersive mode, bar colours, action bar title. */
@RunWith(RobolectricTestRunner.class)
public class SystemUiHelperTest {

    /**
     * Both helpers hold their settings in static fields that outlive a test, so each setting is
     * cleared and the default colour is set back to 0.
     */
    @After
    public void resetStatics() {
        SystemUiHelper.clearImmersiveEnabled();
        SystemUiHelper.clearStatusBarFlag();
        SystemUiHelper.clearLayoutVisibility();
        SystemUiHelper.setDefaultStatusBarColor(0);
        ActionBarHelper.reset();
        ActionBarHelper.setEnabled(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void immersiveModeAndBarColours() {
        Window window = Robolectric.buildActivity(KonyMain.class).setup().get().getWindow();
        View decor = window.getDecorView();
        SystemUiHelper.setImmersiveEnabled(true);
        SystemUiHelper.refreshImmersiveMode();
        idle();
        // The equality requires exactly sticky immersive plus fullscreen; any other flag on the
        // decor view would fail it.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());

        SystemUiHelper.setDefaultStatusBarColor(Color.BLACK);
        SystemUiHelper.setStatusBarColorValue(Color.RED);
        SystemUiHelper.refreshStatusBarColor();
        idle();
        // While the status bar flag is set, the explicit value RED is used instead of the default
        // BLACK.
        assertEquals(Color.RED, window.getStatusBarColor());
        SystemUiHelper.clearStatusBarFlag(); // back to the default colour
        SystemUiHelper.refreshStatusBarColor();
        idle();
        assertEquals(Color.BLACK, window.getStatusBarColor());

        // The stored flags take effect only on refreshLayoutVisibility. UI_SLOT_4 turns into
        // fullscreen plus hide-navigation, replacing the immersive flags set earlier.
        SystemUiHelper.setLayoutFlags(SystemUiHelper.UI_SLOT_4);
        SystemUiHelper.refreshLayoutVisibility();
        idle();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
        SystemUiHelper.clearLayoutVisibility(); // a refresh no longer applies the flags
        // Once cleared, only the value passed to applyLayoutVisibility reaches the decor view, so
        // UI_SLOT_1 leaves low profile alone.
        SystemUiHelper.applyLayoutVisibility(SystemUiHelper.UI_SLOT_1);
        SystemUiHelper.refreshLayoutVisibility();
        idle();
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
    }

    @Test
    public void actionBarTitleAndVisibility() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        android.app.ActionBar bar = activity.getActionBar();
        // The helper gets a wrapper around the platform bar, and the assertions read the platform
        // bar directly.
        ActionBarHelper.setActionBar(new ActionBar(bar));
        ActionBarHelper.setShown(false); // not enabled: only the activity title changes
        ActionBarHelper.setTitle("Plain", null);
        assertEquals("Plain", activity.getTitle().toString());
        // Because the helper is not enabled, setShown(false) leaves the bar showing.
        assertTrue(bar.isShowing());

        ActionBarHelper.setEnabled(true);
        // Once enabled, the title goes into a custom TextView coloured from the DrawableCache's
        // second argument. The display options then show the custom view but not the plain title.
        ActionBarHelper.setTitle("Styled", new DrawableCache(null, Color.CYAN));
        TextView title = (TextView) bar.getCustomView();
        assertEquals("Styled", title.getText().toString());
        assertEquals(Color.CYAN, title.getCurrentTextColor());
        assertEquals(android.app.ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions()
                & (android.app.ActionBar.DISPLAY_SHOW_CUSTOM | android.app.ActionBar.DISPLAY_SHOW_TITLE));
        ActionBarHelper.setShown(false);
        assertFalse(bar.isShowing());
        assertEquals(56, ActionBarHelper.getActionBarSize()); // the theme's actionBarSize, 56dp at density 1
    }
}
