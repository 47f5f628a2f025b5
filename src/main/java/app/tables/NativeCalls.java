package app.tables;

import com.solvavo.api.ui.LuaWidget;

/**
 * Reads of a widget found by its path (form id, then child ids), for GraphicsLibrary: a
 * value of the widget's table by key, or one of its properties by name.
 */
public class NativeCalls {

    public static Object[] fetchByKey(String[] widgetPath, String key) {
        LuaWidget widget = ValueConverter.resolveWidget(widgetPath);
        return new Object[]{widget.getTable(key)};
    }

    public static Object[] fetchByName(String[] widgetPath, String name) {
        LuaWidget widget = ValueConverter.resolveWidget(widgetPath);
        return new Object[]{widget.getProperty(name)};
    }
}
