package app.tables;

import com.solvavo.api.ui.LuaWidget;

/**
 * A widget showing a picker (made by ImageCacheReset.createWidget for a registered widget entry).
 */
public class PickerWidget extends LuaWidget {
    public final PickerView picker;

    public PickerWidget(String id, String type, PickerView picker) {
        super(id, type);
        this.picker = picker;
        setWidget(picker);
    }

    /**
     * Selects, in the first column, the item whose label is the given one (or the id of the given
     * child widget); with notify the selection is reported to the picker's listener.
     */
    public void selectItem(Object item, boolean notify) {
        String label = item instanceof LuaWidget ? ((LuaWidget) item).getID() : String.valueOf(item);
        PickerItemView column = (PickerItemView) picker.getChildAt(0);
        if (column == null) {
            return;
        }
        for (int i = 0; i < column.getItemAdapter().getCount(); i++) {
            WheelPickerView.PickerItem candidate = (WheelPickerView.PickerItem) column.getItemAdapter().getItem(i);
            if (candidate.label.equals(label)) {
                column.setSelectedIndex(i);
                if (notify) {
                    picker.onChildEvent(column, candidate);
                }
                return;
            }
        }
    }
}
