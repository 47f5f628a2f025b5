/*
 * Recursively converts between React Native bridge values and script tables. Inbound, toLuaTable
 * flattens the ReadableMap with toHashMap and walks the result with toLuaValue. Outbound,
 * toReactValue walks a table's array part and then its keyed part with toReact. A round trip need
 * not return the same shape: every map key becomes a string, and an empty table comes back as an
 * empty map, not a list.
 */
package support;

import com.facebook.react.bridge.ReadableMap;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values between React Native and scripts: a ReadableMap becomes a table (lists become array
 * tables, numbers Double, null JS null), a table becomes a map (an array-only table a list),
 * nil and JS null becoming null.
 */
public class ReactValueConverter {

    public static LuaTable toLuaTable(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        // The cast holds because toHashMap yields a Map, and toLuaValue turns every Map into a
        // LuaTable.
        return (LuaTable) toLuaValue(readableMap.toHashMap());
    }

    public static Object toReactValue(LuaTable table) {
        return toReact(table);
    }

    private static Object toLuaValue(Object value) {
        if (value == null) {
            // A null inside the map becomes the JS null object rather than Java null, so the entry
            // still carries a value.
            return JSNull.jsNull;
        }
        if (value instanceof Map) {
            LuaTable table = new LuaTable();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so every key in the built table is a string.
                table.setTable(String.valueOf(entry.getKey()), toLuaValue(entry.getValue()));
            }
            return table;
        }
        if (value instanceof List) {
            LuaTable table = new LuaTable();
            for (Object item : (List<?>) value) {
                table.add(toLuaValue(item));
            }
            return table;
        }
        if (value instanceof Number) {
            // Every number widens to Double; an integer 3 arrives as 3.0.
            return ((Number) value).doubleValue();
        }
        return value;
    }

    private static Object toReact(Object value) {
        // nil, JS null and Java null all come out as Java null, so React sees a single kind of
        // missing value.
        if (value == null || value == LuaNil.nil || value instanceof JSNull) {
            return null;
        }
        if (value instanceof LuaTable) {
            LuaTable table = (LuaTable) value;
            // Only a table with an array part and no keyed entries becomes a list; an empty table
            // fails the second test and becomes an empty HashMap.
            if (table.map.isEmpty() && !table.list.isEmpty()) {
                ArrayList<Object> list = new ArrayList<Object>();
                for (Object item : table.list) {
                    list.add(toReact(item));
                }
                return list;
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (int i = 0; i < table.list.size(); i++) {
                // A mixed table keys its array elements by 1-based index strings. For example,
                // list [a, b] plus map {x=1} gives {"1": a, "2": b, "x": 1}. Keyed entries are put
                // afterwards, so a string key "1" would replace element 1.
                map.put(String.valueOf(i + 1), toReact(table.list.get(i)));
            }
            for (Map.Entry<Object, Object> entry : table.map.entrySet()) {
                map.put(String.valueOf(entry.getKey()), toReact(entry.getValue()));
            }
            return map;
        }
        return value;
    }
}
