package app.tables;

// Platform state set up before the root chunk runs and reset when a bundle restarts the runtime.
public class PlatformSetup {
    public static boolean initialized = false;

    public static void init() {
        initialized = true;
    }

    public static void reset() {
        initialized = false;
    }
}
