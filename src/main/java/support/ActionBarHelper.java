/*
 * Keeps one shared ActionBar and an enabled flag in static fields and applies home, icon,
 * background, visibility and title changes to that bar. setActionBar supplies the bar and reset
 * drops it. Every bar setter checks the flag first, so nothing changes while it is false. setTitle
 * either puts the text in a reused custom TextView styled by a DrawableCache, or falls back to the
 * bar's native title through the activity title. The icon setters load a drawable by name through
 * the activity context and then call the bar method reflectively, only on SDK 14 or newer.
 */
package support;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.tables.DrawableCache;

import androidx.appcompat.app.ActionBar;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.Method;

public class ActionBarHelper {
    /**
     * Set by setActionBar and cleared by reset. setBackground, setShown and setTitle use it
     * without a null check, so setActionBar must run before them while enabled is true.
     */
    private static ActionBar actionBar;
    private static final String LOG_TAG = "KonyActionBar";
    /**
     * When false, each bar setter does nothing, except that setTitle still sets the activity
     * title. getActionBarSize does not read it.
     */
    public static boolean enabled;
    /**
     * Created lazily by the first setTitle that has a cache, then reused by later calls until
     * reset clears it.
     */
    private static TextView titleView;

    public static void setHomeButtonEnabled(boolean z) {
        if (enabled) {
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(z);
            } else {
                KonyApplication.getLogger().log(0, LOG_TAG, "actionBar is null");
            }
        }
    }

    public static void setActionBar(ActionBar actionBar) {
        ActionBarHelper.actionBar = actionBar;
    }

    public static void setHomeAsUpEnabled(boolean z) {
        if (enabled) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(z);
            } else {
                KonyApplication.getLogger().log(0, LOG_TAG, "actionBar is null");
            }
        }
    }

    public static void setHomeAsUpIcon(String str) {
        // Null and empty names are both skipped here. setIcon only skips null.
        if (enabled && str != null && str.length() > 0) {
            Drawable drawable = KonyMain.getActivityContext().getImageDrawable(str);
            // Any exception from the lookup or the invoke is swallowed, so a missing method leaves
            // the indicator unchanged without an error.
            if (KonyMain.sdkVersion >= 14 && drawable != null) {
                try {
                    // Looked up reflectively; any failure is ignored
                    Method method = actionBar.getClass().getMethod("setHomeAsUpIndicator", Drawable.class);
                    method.invoke(actionBar, drawable);
                } catch (Exception e) {
                }
            }
        }
    }

    public static int getActionBarSize() {
        // The attribute id is found by name in the app's own package at runtime and then read from
        // the activity's theme.
        TypedArray obtainStyledAttributes = KonyMain.getActivityContext().obtainStyledAttributes(new int[]{KonyMain.getAppContext().getResources().getIdentifier("actionBarSize", "attr", KonyMain.getAppContext().getPackageName())});
        // Returns -1 when the theme does not define the attribute.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
        // The TypedArray has to be recycled once the value has been read.
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static void setBackground(Drawable drawable) {
        if (enabled) {
            actionBar.setBackgroundDrawable(drawable);
        }
    }

    public static void setShown(boolean z) {
        if (enabled) {
            if (z) {
                // Checking isShowing first means a call that matches the current state does
                // nothing.
                if (!actionBar.isShowing()) {
                    actionBar.show();
                }
            } else if (actionBar.isShowing()) {
                actionBar.hide();
            }
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setTitle(String str, DrawableCache drawableCache) {
        if (enabled) {
            // A non-null cache selects the custom-view path: the native title is hidden and the
            // shared TextView is shown in its place.
            if (drawableCache != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                if (titleView == null) {
                    titleView = new TextView(KonyMain.getActivityContext());
                    // 16 is Gravity.CENTER_VERTICAL. The -2 sizes are WRAP_CONTENT.
                    titleView.setGravity(16);
                    titleView.setLayoutParams(new ActionBar.LayoutParams(-2, -2));
                }
                titleView.setText(str);
                drawableCache.applyTo(titleView);
                actionBar.setCustomView(titleView);
                // Returning here skips the activity title, so the text appears only in the custom
                // view.
                return;
            } else {
                actionBar.setDisplayShowCustomEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }
        // Reached when the helper is disabled or when no cache was given. With the native title
        // re-enabled above, the bar shows this activity title.
        KonyMain.getActivityContext().setTitle(str);
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    public static void reset() {
        actionBar = null;
        // After this, the next setTitle that has a cache builds a fresh TextView on the current
        // activity context.
        titleView = null;
    }

    public static void setIcon(String str) {
        if (enabled && str != null) {
            Drawable drawable = KonyMain.getActivityContext().getImageDrawable(str);
            if (KonyMain.sdkVersion >= 14 && drawable != null) {
                try {
                    // Looked up reflectively; any failure is ignored
                    Method method = actionBar.getClass().getMethod("setIcon", Drawable.class);
                    method.invoke(actionBar, drawable);
                } catch (Exception e) {
                }
            }
        }
    }
}
