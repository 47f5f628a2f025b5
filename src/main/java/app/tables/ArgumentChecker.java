package app.tables;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * The argument checks of ErrorCodeLibrary. Each returns 0 when the arguments pass, 1400 when the
 * argument is missing (none, null or nil) and 1401 when it has the wrong type; ErrorCodeLibrary
 * raises a LuaError with that code.
 */
public class ArgumentChecker {

    private static int check(Object[] params, Class<?> type) {
        if (params == null || params.length == 0 || params[0] == null || params[0] == LuaNil.nil) {
            return 1400;
        }
        return type.isInstance(params[0]) ? 0 : 1401;
    }

    /** The first argument must be a string. */
    public static int checkParams(Object[] params) {
        return check(params, String.class);
    }

    /** The first argument must be a number. */
    public static int verifyParams(Object[] params) {
        return check(params, Double.class);
    }

    /** The first argument must be a table. */
    public static int validateParams(Object[] params) {
        return check(params, LuaTable.class);
    }
}
