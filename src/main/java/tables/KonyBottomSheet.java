/*
 * Material bottom sheet dialog that relays dialog show and dismiss events and BottomSheetBehavior
 * state changes to optional single-method listeners held in fields. Content must be installed
 * through setContentView. That call detaches the view from any old parent, puts it in the sheet,
 * obtains the behavior from its new parent and registers a callback that dispatches state changes.
 * The peek-height, skip-collapsed and state setters do nothing until that call has run. Callbacks
 * read each listener through the static accessors when the event fires, so a listener set later is
 * still used.
 */
package tables;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.tables.ChartComponent;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

public class KonyBottomSheet extends BottomSheetDialog implements ChartComponent {

    private static final String TAG = "KonyBottomSheet";
    private View contentView;
    private BottomSheetBehavior<View> behavior;
    private SlideListener onSlideListener;
    private SettlingListener onSettlingListener;
    private ExpandedListener onExpandedListener;
    private CollapsedListener onCollapsedListener;
    private DragStartedListener onDragStateListener;
    private ShownListener onShownListener;
    private DismissedListener onDismissedListener;

    /**
     * Default dim for the window behind the sheet; setBlurLevel replaces it.
     */
    private float dimAmount = 0.6f;

    /**
     * Static accessors used by the anonymous listeners and the sheet callback to read the listener
     * current at event time; any of them may return null.
     */
    public static ExpandedListener getOnExpandedListener(KonyBottomSheet sheet) {
        return sheet.onExpandedListener;
    }

    public static SlideListener getOnSlideListener(KonyBottomSheet sheet) {
        return sheet.onSlideListener;
    }

    public static CollapsedListener getOnCollapsedListener(KonyBottomSheet sheet) {
        return sheet.onCollapsedListener;
    }

    public static DragStartedListener getOnDragStateListener(KonyBottomSheet sheet) {
        return sheet.onDragStateListener;
    }


    public static SettlingListener getOnSettlingListener(KonyBottomSheet sheet) {
        return sheet.onSettlingListener;
    }

    public static ShownListener getOnShownListener(KonyBottomSheet sheet) {
        return sheet.onShownListener;
    }

    public static DismissedListener getOnDismissedListener(KonyBottomSheet sheet) {
        return sheet.onDismissedListener;
    }


    /**
     * Field initializers run after super(context) and before this body, so non-null show and
     * dismiss listeners are registered here.
     */
    public KonyBottomSheet(@NonNull Context context) {
        super(context);
        setOnDismissListener(dismissListener);
        setOnShowListener(showListener);
    }

    public void setOnSlideListener(SlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Before Jelly Bean, focus is cleared from the decor view first, then the dismissed listener
     * runs if one is set.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (KonyMain.sdkVersion < Build.VERSION_CODES.JELLY_BEAN && getWindow() != null)
                getWindow().getDecorView().clearFocus();
            if (getOnDismissedListener(KonyBottomSheet.this) != null)
                getOnDismissedListener(KonyBottomSheet.this).onDismissed();
        }
    };

    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        public void onShow(DialogInterface dialog) {
            if (getOnShownListener(KonyBottomSheet.this) != null)
                getOnShownListener(KonyBottomSheet.this).onShown();
        }
    };

    /**
     * A view with a parent cannot be added elsewhere, so it is removed from that parent first; the
     * parent is assumed to be a ViewGroup, and a null parent is skipped.
     */
    private void detachFromParent(View view) {
        ViewGroup oldParent = (ViewGroup) view.getParent();
        if (oldParent != null) {
            KonyApplication.getLogger().log(0, TAG, "The child being added already has a parent so removing it");
            oldParent.removeView(view);
        }
    }

    public interface DismissedListener {
        void onDismissed();
    }

    public interface SlideListener {
        /**
         * Receives the offset BottomSheetBehavior passes to onSlide, unchanged.
         */
        void onSlide2(float slideOffset);
    }

    public interface ExpandedListener {
        void onExpanded();
    }

    public interface DragStartedListener {
        void onDragStarted();
    }

    public interface ShownListener {
        void onShown();
    }

    public interface SettlingListener {
        void onSettling();
    }

    public interface CollapsedListener {
        void onCollapsed();
    }

    public void setOnCollapsedListener(CollapsedListener onCollapsedListener) {
        this.onCollapsedListener = onCollapsedListener;
    }

    /**
     * Ignored until setContentView has obtained the behavior.
     */
    public void setPeekHeight(int peekHeight) {
        if (behavior != null)
            behavior.setPeekHeight(peekHeight);
    }

    public void setOnShownListener(ShownListener onShownListener) {
        this.onShownListener = onShownListener;
    }

    @Override
    public String getWidgetType() {
        return TAG;
    }

    /**
     * Removes only the children of a ViewGroup content view; the content view itself stays, and
     * other view types are left as they are.
     */
    public void clearContent() {
        if (contentView instanceof ViewGroup)
            ((ViewGroup) contentView).removeAllViews();
    }

    public void setOnDragStateListener(DragStartedListener onDragStateListener) {
        this.onDragStateListener = onDragStateListener;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        if (behavior != null)
            behavior.setSkipCollapsed(skipCollapsed);
    }

    /**
     * The dim is one minus Alpha as a fraction, made positive: 100 gives 0, 40 gives 0.6, 0 gives
     * 1, 150 gives 0.5. It is stored even when no window exists yet.
     */
    public void setBlurLevel(int Alpha) {
        KonyApplication.getLogger().log(0, TAG, "SetBlur = " + Alpha);
        dimAmount = Math.abs(1 - (Alpha / 100.0f));
        if (getWindow() != null)
            getWindow().setDimAmount(dimAmount);
    }

    public void setOnExpandedListener(ExpandedListener onExpandedListener) {
        this.onExpandedListener = onExpandedListener;
    }

    public void setOnSettlingListener(SettlingListener onSettlingListener) {
        this.onSettlingListener = onSettlingListener;
    }

    public View getContentView() {
        return contentView;
    }

    public void setOnDismissedListener(DismissedListener onDismissedListener) {
        this.onDismissedListener = onDismissedListener;
    }

    /**
     * Only expanded and collapsed are applied; hidden and any other state are ignored, as is any
     * call made before content is set.
     */
    public void setState(int state) {
        if (behavior == null) return;
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED)
            behavior.setState(state);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Order matters: the view must be detached before super installs it, and the behavior can be
     * read only after super has placed the view inside the sheet's container, whose layout params
     * carry the BottomSheetBehavior. Each call builds and registers a fresh callback.
     */
    @Override
    public void setContentView(View view) {
        detachFromParent(view);

        contentView = view;
        super.setContentView(contentView);
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // States not listed here, such as half-expanded, notify no listener.
                switch (newState) {
                    //The user is dragging the sheet
                    case BottomSheetBehavior.STATE_DRAGGING:
                        if (getOnDragStateListener(KonyBottomSheet.this) != null)
                            getOnDragStateListener(KonyBottomSheet.this).onDragStarted();
                        break;

                    //After the user stops touching and semi-opened bottomsheet is becomes settling.. i.e. it is about set at expanded
                    //or collapsed or hidden based on threshold and setSkipCollapsed()
                    case BottomSheetBehavior.STATE_SETTLING:
                        if (getOnSettlingListener(KonyBottomSheet.this) != null)
                            getOnSettlingListener(KonyBottomSheet.this).onSettling();
                        break;

                    //fully open state
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (getOnExpandedListener(KonyBottomSheet.this) != null)
                            getOnExpandedListener(KonyBottomSheet.this).onExpanded();
                        break;

                    //fully collapsed
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (getOnCollapsedListener(KonyBottomSheet.this) != null)
                            getOnCollapsedListener(KonyBottomSheet.this).onCollapsed();
                        break;

                    // A sheet dragged or set to hidden closes the whole dialog, which then fires
                    // the dismissed listener through dismissListener.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        KonyBottomSheet.this.dismiss();
                        break;
                }
            }

            // Called repeatedly while the sheet moves; the offset is forwarded as given.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (getOnSlideListener(KonyBottomSheet.this) != null)
                    getOnSlideListener(KonyBottomSheet.this).onSlide2(slideOffset);
            }
        };
        behavior.setBottomSheetCallback(sheetCallback);
    }

    /**
     * Shows only when a current activity context exists and is not finishing; otherwise the call
     * does nothing and no shown event fires.
     */
    @Override
    public void show() {
        KonyMain mainContext = KonyMain.getActContext();
        if (mainContext != null && (mainContext == null || !mainContext.isFinishing()))
            super.show();
    }
}
