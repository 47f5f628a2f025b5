/*
 * Keeps process-wide system bar settings in static fields and pushes them to the current activity
 * window. Each setter stores a value, sets a marker bit in its own flag field and tells the
 * FormWidget instance, when one exists, that the setting changed; each clear method drops the bit
 * and resets the value. The refresh methods read the bit to choose the stored value or a fallback
 * and call the matching apply method. Each apply method checks the API level and posts a Runnable
 * to the main thread through KonyMain, which changes the window only if an activity is present.
 */
package app.tables;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvavo.android.KonyMain;

public class SystemUiHelper {

    /**
     * Selectors for applyLayoutVisibility: 0 clears all flags, 1 to 7 combine low profile,
     * fullscreen, hide-navigation and layout-stable, 8 to 13 add SYSTEM_UI_FLAG_IMMERSIVE to such
     * combinations, and 14 to 19 add SYSTEM_UI_FLAG_IMMERSIVE_STICKY.
     */
    public static final int UI_SLOT_0 = 0;
    public static final int UI_SLOT_1 = 1;
    public static final int UI_SLOT_2 = 2;
    public static final int UI_SLOT_3 = 3;
    public static final int UI_SLOT_4 = 4;
    public static final int UI_SLOT_5 = 5;
    public static final int UI_SLOT_6 = 6;
    public static final int UI_SLOT_7 = 7;
    public static final int UI_SLOT_8 = 8;
    public static final int UI_SLOT_9 = 9;
    public static final int UI_SLOT_10= 10;
    public static final int UI_SLOT_11= 11;
    public static final int UI_SLOT_12= 12;
    public static final int UI_SLOT_13= 13;
    public static final int UI_SLOT_14= 14;
    public static final int UI_SLOT_15= 15;
    public static final int UI_SLOT_16= 16;
    public static final int UI_SLOT_17= 17;
    public static final int UI_SLOT_18= 18;
    public static final int UI_SLOT_19= 19;

    private static final int UI_SLOT_1_ALT = 1;
    private static final int UI_SLOT_2_ALT = 2;
    private static final int UI_SLOT_4_ALT = 4;
    private static final int UI_SLOT_8_ALT = 8;

    /**
     * Fallback colours that the refresh methods use when no explicit colour is marked; they stay 0
     * until their setters run.
     */
    private static int defaultStatusBarColor;
    private static int defaultNavigationBarColor;

    /**
     * Explicit colours that the refresh methods use only while their marker bit is set.
     */
    private static int navigationBarColor;
    private static int statusBarColor;
    /**
     * Marker bits, one per field: 4 in systemUiFlags for immersive, 8 in layoutFlags for the
     * layout slot, 2 in navigationFlags and 1 in statusFlags for the bar colours.
     */
    private static int systemUiFlags;
    private static int layoutFlags;
    private static int navigationFlags;
    private static int statusFlags;
    /**
     * Slot number handed to applyLayoutVisibility on refresh.
     */
    private static int uiVisibilityFlags;
    private static boolean fullscreenEnabled;

    /**
     * Works only on API 19 and up, where the immersive flags exist; the window change is posted so
     * that the view is touched on the main thread.
     */
    public static void applyImmersiveMode(boolean enabled){

        if(KonyMain.sdkVersion < 19){
            return;
        }

        class immersive implements Runnable{
            @Override
            public void run() {
                int mode;

                // Enabled gives sticky immersive plus fullscreen, which hides the status bar but
                // not the navigation bar; disabled gives SYSTEM_UI_FLAG_VISIBLE, which clears
                // every visibility flag.
                if(enabled){
                    mode = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
                }else{
                    mode = View.SYSTEM_UI_FLAG_VISIBLE;
                }
                KonyMain actContext = KonyMain.getActContext();
                if(null != actContext) {
                    Window wind = actContext.getWindow();
                    if(null != wind) {
                        View decorView = wind.getDecorView();
                        if(null != decorView) {
                            // setSystemUiVisibility replaces the whole value, so this and the
                            // layout runnable overwrite each other and the one that runs last
                            // decides what the decor view shows.
                            decorView.setSystemUiVisibility(mode);
                        }
                    }
                }
            }
        }
        KonyMain.postToMainThread(new immersive());
    }


    /**
     * Only records the wanted state and sets bit 4; nothing reaches the window until
     * refreshImmersiveMode runs.
     */
    public static void setImmersiveEnabled(boolean enabled){
        fullscreenEnabled = enabled;
        systemUiFlags |= 4;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyImmersiveChanged();
        }
    }

    public static void refreshImmersiveMode(){
        if(KonyMain.sdkVersion < 19){
            return;
        }
        // With bit 4 clear the value falls back to false, so a cleared setting still sends
        // SYSTEM_UI_FLAG_VISIBLE instead of doing nothing; for example setImmersiveEnabled(true)
        // then refresh gives sticky plus fullscreen, and after clearImmersiveEnabled the same
        // refresh gives visible.
        applyImmersiveMode((systemUiFlags & 4) == 4 ? fullscreenEnabled : false);
    }

    public static void clearNavigationBarFlag(){
        navigationBarColor = 0;
        // The mask has every bit set except 2, so the AND clears only the navigation marker, and
        // refreshNavigationBarColor then falls back to the default colour.
        navigationFlags &= 0xFFFFFFFD;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyNavigationBarChanged();
        }
    }

    public static void applyNavigationBarColor(final int color){
        // Window bar colour methods exist from API 21, so older devices return here.
        if(KonyMain.sdkVersion < 21){
            return;
        }
        class navBarColor implements Runnable{
            @Override
            public void run() {
                KonyMain actContext = KonyMain.getActContext();
                if(null != actContext) {
                    Window wind = actContext.getWindow();
                    if(null != wind) {
                        // Bar colours are drawn only while the window draws system bar
                        // backgrounds, so the flag is added before the colour is set.
                        wind.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        wind.setNavigationBarColor(color);
                    }
                }
            }
        }
        KonyMain.postToMainThread(new navBarColor());
    }

    public static void clearImmersiveEnabled(){
        fullscreenEnabled = false;
        // The mask has every bit set except 4, so only the immersive marker is removed.
        systemUiFlags &= 0xFFFFFFFB;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyImmersiveChanged();
        }
    }

    public static void setNavigationBarColorValue(int color){
        navigationBarColor = color;
        // Bit 2 makes refreshNavigationBarColor prefer this colour over the default.
        navigationFlags |= 2;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyNavigationBarChanged();
        }
    }

    public static void refreshNavigationBarColor(){

        if(KonyMain.sdkVersion < 21){
            return;
        }

        // For example setNavigationBarColorValue(c) then refresh applies c; after
        // clearNavigationBarFlag the same refresh applies defaultNavigationBarColor.
        applyNavigationBarColor((navigationFlags & 2) == 2 ? navigationBarColor : defaultNavigationBarColor);
    }

    /**
     * Used by refreshStatusBarColor whenever bit 1 of statusFlags is clear.
     */
    public static void setDefaultStatusBarColor(int color){
        defaultStatusBarColor = color;
    }

    public static void applyStatusBarColor(final int color){
        if(KonyMain.sdkVersion < 21){
            return;
        }

        class statBarColor implements Runnable{
            @Override
            public void run() {
                KonyMain actContext = KonyMain.getActContext();
                if(null != actContext) {
                    Window wind = actContext.getWindow();
                    if(null != wind) {
                        // Same requirement as the navigation bar: without this flag the status bar
                        // colour is not drawn.
                        wind.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        wind.setStatusBarColor(color);
                    }
                }
            }
        }
        KonyMain.postToMainThread(new statBarColor());
    }

    public static void clearLayoutVisibility(){
        uiVisibilityFlags = UI_SLOT_0;
        // The mask has every bit set except 8, so refreshLayoutVisibility stops applying any slot.
        layoutFlags &= 0xFFFFFFF7;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyLayoutChanged();
        }
    }

    public static void setStatusBarColorValue(int color){
        statusBarColor = color;
        // Bit 1 makes refreshStatusBarColor prefer this colour over the default.
        statusFlags |= 1;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyStatusColorChanged();
        }
    }

    public static void refreshStatusBarColor(){

        if(KonyMain.sdkVersion < 21){
            return;
        }

        // With bit 1 clear the stored default is applied, which is 0 if setDefaultStatusBarColor
        // never ran.
        applyStatusBarColor((statusFlags & 1) == 1 ? statusBarColor : defaultStatusBarColor);
    }

    /**
     * The parameter hides the static field of the same name, so the runnable switches on the
     * argument, not on the stored slot.
     */
    public static void applyLayoutVisibility(final int uiVisibilityFlags){

        // Reads Build.VERSION.SDK_INT directly, whereas the other methods check
        // KonyMain.sdkVersion.
        final int sdkInt = Build.VERSION.SDK_INT;

        if(sdkInt < 14){
            return;
        }

        class visib implements Runnable{
            @Override
            public void run() {

                // Flags stays 0 for slot 0, for any value outside 0 to 19 and for slots whose API
                // check fails, and a 0 value clears every visibility flag on the decor view.
                int flags = 0;

                switch(uiVisibilityFlags){
                    case UI_SLOT_0:
                        break;
                    case UI_SLOT_1:
                        flags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        break;
                    case UI_SLOT_2:
                        // On API 14 and 15 this slot leaves flags at 0.
                        if(sdkInt >= 16) {
                            flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
                        }
                        break;
                    case UI_SLOT_3:
                        flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        break;
                    case UI_SLOT_4:
                        flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        break;
                    case UI_SLOT_5:
                        if(sdkInt >= 16) {
                            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        }
                        break;
                    case UI_SLOT_6:
                        if(sdkInt >= 16){
                            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_7:
                        if(sdkInt >= 16) {
                            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_8:
                        // Slots 8 to 19 need API 19 for the immersive flags; below it they all
                        // send 0.
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        }
                        break;
                    case UI_SLOT_9:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        }
                        break;
                    case UI_SLOT_10:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_11:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_12:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_13:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_14:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        }
                        break;
                    case UI_SLOT_15:
                        // For example slot 15 on API 19 sends sticky, stable and fullscreen, and
                        // on API 18 it sends 0.
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        }
                        break;
                    case UI_SLOT_16:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_17:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_18:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                    case UI_SLOT_19:
                        if(sdkInt >= 19) {
                            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        break;
                }
                KonyMain actContext = KonyMain.getActContext();
                if(null != actContext) {
                    Window wind = actContext.getWindow();
                    if(null != wind) {
                        View decorView = wind.getDecorView();
                        if(null != decorView) {
                            // Replaces the whole value, so a later call from applyImmersiveMode
                            // can undo these flags.
                            decorView.setSystemUiVisibility(flags);
                        }
                    }
                }
            }
        }

        KonyMain.postToMainThread(new visib());
    }

    public static void refreshLayoutVisibility(){

        if(KonyMain.sdkVersion < 14){
            return;
        }

        // Without bit 8 nothing is sent, so the decor view keeps whatever flags were applied last.
        if((layoutFlags & 8) == 8){
            applyLayoutVisibility(uiVisibilityFlags);
        }
    }


    public static void clearStatusBarFlag(){
        statusBarColor = 0;
        // The mask has every bit set except 1, so only the status colour marker is removed.
        statusFlags  &= 0xFFFFFFFE;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyStatusColorChanged();
        }
    }

    /**
     * The slot number is kept as given; any value outside 0 to 19 ends up as flags 0 when applied.
     */
    public static void setLayoutFlags(int visibilityFlags){
        uiVisibilityFlags = visibilityFlags;
        layoutFlags |= 8;
        FormWidget inst = FormWidget.getInstance();
        if(null != inst) {
            inst.notifyLayoutChanged();
        }
    }

    public static void setDefaultNavigationBarColorValue(int color){
        // Used by refreshNavigationBarColor whenever bit 2 of navigationFlags is clear.
        defaultNavigationBarColor = color;
    }

}
