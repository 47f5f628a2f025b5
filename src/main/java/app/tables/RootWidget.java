package app.tables;

import android.util.SparseArray;

import com.solvavo.api.ui.LuaWidget;

/**
 * A widget that carries gesture registrations: per number of touches, its action slots (tap,
 * press, swipe, state, bounds) and its pinch slots, each numbered from 0.
 */
public class RootWidget extends LuaWidget {
    public RootWidget(String id, String type) {
        super(id, type);
    }

    private final SparseArray<SparseArray<ActionSlot>> actionSlots = new SparseArray<SparseArray<ActionSlot>>();
    private final SparseArray<SparseArray<ScaleSlot>> scaleSlots = new SparseArray<SparseArray<ScaleSlot>>();

    public SparseArray<SparseArray<ActionSlot>> getActionSlots() {
        return actionSlots;
    }

    public SparseArray<SparseArray<ScaleSlot>> getScaleSlots() {
        return scaleSlots;
    }
}
