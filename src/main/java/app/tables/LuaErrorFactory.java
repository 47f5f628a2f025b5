package app.tables;

import com.solvavo.vm.LuaError;

/** Turns whatever a thread threw into the engine's LuaError. */
public final class LuaErrorFactory {

    /** The code given to an error that is not a LuaError. */
    public static final int UNKNOWN_ERROR = 1000;

    private LuaErrorFactory() {
    }

    public static LuaError fromThrowable(Throwable error) {
        if (error instanceof LuaError) {
            return (LuaError) error;
        }
        LuaError luaError = new LuaError(UNKNOWN_ERROR, error.getClass().getName(), String.valueOf(error.getMessage()));
        luaError.initCause(error);
        return luaError;
    }
}
