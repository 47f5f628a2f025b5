// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (material AAR), whose
// served classes need the material library's own R and themes. Called members only: the sheet
// state, peek height and skip-collapsed flag of one sheet view, with state changes reported to the
// callback.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();

    private final V sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private boolean skipCollapsed;
    private BottomSheetCallback callback;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    /** The behavior of the sheet view, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        synchronized (behaviors) {
            BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) behaviors.get(view);
            if (behavior == null) {
                behavior = new BottomSheetBehavior<>(view);
                behaviors.put(view, behavior);
            }
            return behavior;
        }
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /** Moves the sheet to the state; collapsing a sheet that skips collapsed hides it. */
    public void setState(int newState) {
        if (newState == STATE_COLLAPSED && skipCollapsed) {
            newState = STATE_HIDDEN;
        }
        if (newState == state) {
            return;
        }
        state = newState;
        if (callback != null) {
            callback.onSlide(sheet, newState == STATE_EXPANDED ? 1f : newState == STATE_HIDDEN ? -1f : 0f);
            callback.onStateChanged(sheet, newState);
        }
    }
}
