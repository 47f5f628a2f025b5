package app.tables;

import com.solvavo.vm.LuaTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A table as JSON text indented by the given number of spaces (see TableConverter). */
public class LuaTableSerializer {

    public static String serialize(LuaTable table, int indent) {
        Object json = TableConverter.toJsonValue(table);
        try {
            if (json instanceof JSONArray) {
                return ((JSONArray) json).toString(indent);
            }
            return ((JSONObject) json).toString(indent);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
