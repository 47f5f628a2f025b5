package app.tables;

import com.solvavo.vm.Function;

/**
 * Script callbacks kept for a running service: the listener callbacks (success and error), the
 * handler callbacks, and whether the service is started. getInstance() is the shared one.
 */
public class CallbackRegistry {

    private static CallbackRegistry instance;

    private Function successCallback;
    private Function errorCallback;
    private Function successHandler;
    private Function errorHandler;
    private boolean started;

    public static synchronized CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public static CallbackRegistry createInstance() {
        return new CallbackRegistry();
    }

    /** Drops the shared registry and what it holds. */
    public static synchronized void clear() {
        instance = null;
    }

    public synchronized void setCallbacks(Function success, Function error) {
        successCallback = success;
        errorCallback = error;
    }

    public synchronized void setHandlers(Function success, Function error) {
        successHandler = success;
        errorHandler = error;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized Function getSuccessCallback() {
        return successCallback;
    }

    public synchronized Function getErrorCallback() {
        return errorCallback;
    }

    public synchronized Function getSuccessHandler() {
        return successHandler;
    }

    public synchronized Function getErrorHandler() {
        return errorHandler;
    }
}
