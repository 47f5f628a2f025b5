package app.tables;

import com.solvavo.vm.LuaError;

/**
 * Hears the errors of a loaded script: the loader hands each LuaError it catches to onLuaError.
 * (The request-retry task that had this name in the first commit is RequestTask2, the name its
 * other callers use.)
 */
public interface ErrorHandler {
    void onLuaError(LuaError error);

    void reportError(int errorCode, String errorMessage, Throwable cause);
}
