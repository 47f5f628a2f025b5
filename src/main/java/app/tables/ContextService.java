package app.tables;

import android.content.Context;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The values behind ContextLibrary, one instance for the application: query returns the values
 * of the keys given (or a table of all values when no key is given), apply stores the key/value
 * pairs of a table, reset forgets them all.
 */
public class ContextService {
    private static ContextService instance;

    private final Hashtable<Object, Object> values = new Hashtable<Object, Object>();

    public static synchronized ContextService getInstance(Context context) {
        if (instance == null) {
            instance = new ContextService();
        }
        return instance;
    }

    public synchronized Object[] query(Object[] args) {
        if (args == null || args.length == 0) {
            LuaTable all = new LuaTable();
            for (Enumeration<Object> keys = values.keys(); keys.hasMoreElements(); ) {
                Object key = keys.nextElement();
                all.setTable(key, values.get(key));
            }
            return new Object[]{all};
        }
        Object[] result = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object value = args[i] == null ? null : values.get(args[i]);
            result[i] = value == null ? LuaNil.nil : value;
        }
        return result;
    }

    public synchronized void apply(Object[] args) {
        if (args == null || args.length == 0 || !(args[0] instanceof LuaTable)) {
            return;
        }
        Hashtable<Object, Object> map = ((LuaTable) args[0]).map;
        for (Enumeration<Object> keys = map.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            Object value = map.get(key);
            if (value == LuaNil.nil) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
    }

    public synchronized void reset() {
        values.clear();
    }
}
