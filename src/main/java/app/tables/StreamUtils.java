/*
 * Static helpers with no state: most methods pass their arguments unchanged to ArgConverter, so
 * the four index builders give equal results, as do getArg and getValueAt, and asBoolean and
 * toBoolean. toBytes, getScreenDiagonal and toLuaTable do their own work.
 */
package app.tables;

import android.util.DisplayMetrics;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaTable;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/** Stream, value and library-index helpers; conversions hand on to ArgConverter. */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static void closeStream(Closeable closeable) {
        ArgConverter.closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        ArgConverter.closeQuietly(closeable);
    }

    public static HashMap<String, Integer> buildMethodIndex(Library library) {
        return ArgConverter.buildMethodIndex(library);
    }

    public static HashMap<String, Integer> indexMethods(Library library) {
        return ArgConverter.buildMethodIndex(library);
    }

    public static HashMap<String, Integer> indexFunctions(Library library) {
        return ArgConverter.buildMethodIndex(library);
    }

    public static HashMap<String, Integer> buildIndex(Library library) {
        return ArgConverter.buildMethodIndex(library);
    }

    public static Object getArg(Object value, int type) {
        return ArgConverter.convert(value, type);
    }

    public static Object getValueAt(Object value, int type) {
        return ArgConverter.convert(value, type);
    }

    /**
     * The default is used only when conversion yields null; a non-null result of any type is
     * returned as is, so the result need not be a Boolean.
     */
    public static Object getOrDefault(Object value, int type, boolean defaultValue) {
        Object converted = ArgConverter.convert(value, type);
        return converted != null ? converted : Boolean.valueOf(defaultValue);
    }

    public static Object asBoolean(Object value) {
        return ArgConverter.convert(value, ArgConverter.TYPE_BOOLEAN);
    }

    public static Object toBoolean(Object value) {
        return ArgConverter.convert(value, ArgConverter.TYPE_BOOLEAN);
    }

    public static byte[] toBytes(String text) {
        // Null in gives null out rather than an exception; other text is encoded as UTF-8.
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    /** The screen's diagonal in inches. */
    public static double getScreenDiagonal() {
        DisplayMetrics metrics = KonyApplication.getAppContext().getResources().getDisplayMetrics();
        // Each side in inches is pixels over that axis's dots per inch, e.g. 1080 px at 400 dpi is
        // 2.7 in and 2400 px at 400 dpi is 6 in, so the diagonal is about 6.58 in.
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    /** A script table holding the map's entries; nested maps become nested tables. */
    public static LuaTable toLuaTable(Map map) {
        LuaTable table = new LuaTable();
        // A null map yields an empty table, not null.
        if (map != null) {
            for (Object entry : map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                Object value = e.getValue();
                // Only Map values are converted recursively; lists and other values go in
                // unchanged.
                if (value instanceof Map) {
                    value = toLuaTable((Map) value);
                }
                table.setTable(e.getKey(), value);
            }
        }
        return table;
    }

    public static LuaTable toLuaTable(Hashtable<String, Object> map) {
        // Casting to Map picks the general overload above; without the cast this call would call
        // itself until the stack overflows.
        return toLuaTable((Map) map);
    }
}
