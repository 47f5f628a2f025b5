package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's base of native modules (the host can't run here): it
 * keeps the context it was created with; the host finds a module by getName().
 */
public abstract class ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    public abstract String getName();
}
