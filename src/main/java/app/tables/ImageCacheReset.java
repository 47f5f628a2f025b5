package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

/**
 * Widgets made for registered widget entries (WidgetLibrary) and cleared for a new instance; and
 * the packing of arguments handed to script functions.
 */
public class ImageCacheReset {

    /** A new picker widget for the entry, with the key as its id. */
    public static Object createWidget(String entryName, Object key, Object[] args) {
        return new PickerWidget(String.valueOf(key), entryName,
                PickerViewFactory.create(KonyMain.getActContext(), PickerViewFactory.MODE_DEFAULT));
    }

    /** Drops the items of a new instance, so it starts empty. */
    public static void clearCache(Object instance) {
        if (instance instanceof WidgetEntry) {
            ((WidgetEntry) instance).widget.picker.removeItemsFrom(0);
        }
    }

    /** Shows the form with that id (IntentRouter: a script handler named the form to load). */
    public static void load(String formId) {
        FormWidget.restore(formId);
    }

    /** The arguments as a script table (a list). */
    public static Object wrap(Object[] args) {
        LuaTable table = new LuaTable();
        for (Object arg : args) {
            table.add(arg);
        }
        return table;
    }
}
