package app.tables;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The native side of a script instance of a registered widget (WidgetLibrary): a PickerWidget with
 * its data, options and properties. Columns and rows are counted from 0.
 */
public class WidgetEntry {
    /** Keys of the table a script registers a widget with (WidgetLibrary.registerEntry). */
    public static final String NAMESPACE_KEY = "namespace";
    public static final String WIDGET_KEY = "widget";
    public static final String ENTRY_KEY = "entry";
    /** The property set by a visibility call before it runs on the UI thread. */
    public static final String PROPERTY_FLAG = "visible";

    /** Fade time of an animated visibility change when the call gives none. */
    private static final long DEFAULT_FADE_MILLIS = 300;

    public final PickerWidget widget;
    public final Object[] args;
    private final Hashtable<String, Object> properties = new Hashtable<String, Object>();
    private final Hashtable<Object, LuaTable> options = new Hashtable<Object, LuaTable>();
    private long jsObject;

    public WidgetEntry(PickerWidget widget, Object[] args) {
        this.widget = widget;
        this.args = args;
    }

    public void setJSObject(long jsObject) {
        this.jsObject = jsObject;
    }

    public void setProperty(String name, boolean value) {
        properties.put(name, value);
    }

    public void setVisibility(Boolean visible) {
        widget.picker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the widget with a fade; the config gives the fade time in ms. */
    public void setPropertyAnimated(Boolean visible, Object config) {
        AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(config instanceof Double ? ((Double) config).longValue() : DEFAULT_FADE_MILLIS);
        if (visible) {
            setVisibility(true);
        } else {
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        widget.picker.startAnimation(fade);
    }

    public void setFocus() {
        widget.picker.setFocusable(true);
        widget.picker.requestFocus();
    }

    public void setEnabled(Boolean enabled) {
        widget.picker.setEnabled(enabled);
    }

    /**
     * The items: a table of labels gives one column, a table of such tables one column each. An
     * item's value is its row.
     */
    public void setData(Object data) {
        widget.picker.removeItemsFrom(0);
        if (!(data instanceof LuaTable)) {
            return;
        }
        List<Object> columns = ((LuaTable) data).list;
        if (!columns.isEmpty() && !(columns.get(0) instanceof LuaTable)) {
            columns = new ArrayList<Object>();
            columns.add(data);
        }
        for (int c = 0; c < columns.size(); c++) {
            List<Object> labels = ((LuaTable) columns.get(c)).list;
            ArrayList<WheelPickerView.PickerItem> items = new ArrayList<WheelPickerView.PickerItem>();
            for (int r = 0; r < labels.size(); r++) {
                String label = String.valueOf(labels.get(r));
                items.add(new WheelPickerView.PickerItem(label, label, r, null));
            }
            widget.picker.setItemsWithWeight(c, items, 0);
        }
    }

    /** The selected label of each column. */
    public Object getValue() {
        LuaTable value = new LuaTable();
        for (int c = 0; c < widget.picker.getChildCount(); c++) {
            WheelPickerView.PickerItem item = widget.picker.getSelectedItem(c);
            value.add(item != null ? item.label : LuaNil.nil);
        }
        return value;
    }

    /** Selects the row of the column; with notify true the selection is reported. Gives its label. */
    public Object callMethod(int column, Object row, Object notify) {
        PickerItemView view = (PickerItemView) widget.picker.getChildAt(column);
        WheelPickerView.PickerItem item = view == null ? null : item(view, row);
        if (item == null) {
            return LuaNil.nil;
        }
        view.setSelectedIndex(((Double) row).intValue());
        if (Boolean.TRUE.equals(notify)) {
            widget.picker.onChildEvent(view, item);
        }
        return item.label;
    }

    /** Sets option key of the named option table to the value. */
    public void setOption(Object name, Object key, Object value) {
        LuaTable option = options.get(name);
        if (option == null) {
            option = new LuaTable();
            options.put(name, option);
        }
        option.setTable(key, value);
    }

    /** The value of option key of the named option table, or nil. */
    public Object queryValue(Object name, Object key) {
        LuaTable option = options.get(name);
        return option != null ? option.getTable(key) : LuaNil.nil;
    }

    /** The label of the row of the column, or nil. */
    public Object queryItem(Object column, Object row) {
        PickerItemView view = (PickerItemView) widget.picker.getChildAt(((Double) column).intValue());
        WheelPickerView.PickerItem item = view == null ? null : item(view, row);
        return item != null ? item.label : LuaNil.nil;
    }

    private static WheelPickerView.PickerItem item(PickerItemView view, Object row) {
        return (WheelPickerView.PickerItem) view.getItemAdapter().getItem(((Double) row).intValue());
    }
}
