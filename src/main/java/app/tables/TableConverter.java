package app.tables;

import com.solvavo.vm.JSNull;
import com.solvavo.vm.JSUndefined;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Hashtable;
import java.util.Map;

/**
 * Tables to JSON text and back. A table with only array entries becomes a JSON array, any
 * other a JSON object (array entries under their 1-based index). nil and JS null become JSON
 * null, and JSON null comes back as JS null; undefined values are left out. Whole numbers are
 * written without a fraction; JSON numbers come back as Double.
 */
public class TableConverter {

    public static String serialize(LuaTable table) {
        return toJsonValue(table).toString();
    }

    /** The request body for a table: its JSON text. */
    public static String fromLuaTable(LuaTable table) {
        return serialize(table);
    }

    public static String toJson(Hashtable map) {
        return mapToJson(map).toString();
    }

    /** The table for a JSON text, or null when the text is no JSON object or array. */
    public static LuaTable toTable(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            Object converted = fromJsonValue(value);
            return converted instanceof LuaTable ? (LuaTable) converted : null;
        } catch (JSONException e) {
            return null;
        }
    }

    static Object toJsonValue(Object value) {
        if (value == null || value == LuaNil.nil || value instanceof JSNull) {
            return JSONObject.NULL;
        }
        if (value instanceof LuaTable) {
            LuaTable table = (LuaTable) value;
            if (table.map.isEmpty() && !table.list.isEmpty()) {
                JSONArray array = new JSONArray();
                for (Object item : table.list) {
                    array.put(item instanceof JSUndefined ? JSONObject.NULL : toJsonValue(item));
                }
                return array;
            }
            JSONObject object = mapToJson(table.map);
            try {
                for (int i = 0; i < table.list.size(); i++) {
                    Object item = table.list.get(i);
                    if (!(item instanceof JSUndefined)) {
                        object.put(String.valueOf(i + 1), toJsonValue(item));
                    }
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return object;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        return value.toString();
    }

    private static JSONObject mapToJson(Map<?, ?> map) {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (!(entry.getValue() instanceof JSUndefined)) {
                    object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    static Object fromJsonValue(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return JSNull.jsNull;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            LuaTable table = new LuaTable();
            JSONArray names = object.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    table.setTable(name, fromJsonValue(object.get(name)));
                }
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            LuaTable table = new LuaTable();
            for (int i = 0; i < array.length(); i++) {
                table.add(fromJsonValue(array.get(i)));
            }
            return table;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
