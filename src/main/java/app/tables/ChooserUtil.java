package app.tables;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/** The chooser settings a script set (a table), or the defaults (an empty table), or none. */
public class ChooserUtil {

    private static LuaTable state = null;

    /** args[0]: the settings table, copied. */
    public static void init(Object[] args) {
        LuaTable settings = (LuaTable) args[0];
        state = new LuaTable(settings.list.size(), settings.map.size());
        state.list.addAll(settings.list);
        state.map.putAll(settings.map);
    }

    public static void initDefaults() {
        state = new LuaTable();
    }

    public static void reset() {
        state = null;
    }

    public static Object getState() {
        return state == null ? LuaNil.nil : state;
    }
}
