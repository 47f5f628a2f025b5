package app.tables;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

/**
 * TableForEachLibrary's work: forEach calls a Lua function with each item of a table's list part
 * and keeps the first value each call returns as the result list; the function set with
 * setCallback is then called with that result; getResult hands back the last result.
 */
public class ListProcessor {
    private static Object result = LuaNil.nil;
    private static Function callback;

    public static void forEach(Vector<Object> list, Function func) {
        LuaTable results = new LuaTable();
        for (int i = 0; i < list.size(); i++) {
            Object[] returned;
            try {
                returned = func.execute(new Object[]{list.get(i)});
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            results.add(returned != null && returned.length > 0 && returned[0] != null ? returned[0] : LuaNil.nil);
        }
        result = results;
        if (callback != null) {
            try {
                callback.execute(new Object[]{results});
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
    }

    public static Object getResult() {
        return result;
    }

    public static void setCallback(Function func) {
        callback = func;
    }
}
