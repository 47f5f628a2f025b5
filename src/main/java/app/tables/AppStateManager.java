package app.tables;

import java.util.Hashtable;

// The app's cached state; released before a bundle restarts the runtime.
public class AppStateManager {
    public static AppStateManager instance = null;
    private final Hashtable cache = new Hashtable();

    public void release() {
        cache.clear();
    }
}
