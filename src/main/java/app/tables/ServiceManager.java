package app.tables;

import java.util.Hashtable;

// Per-run state, reset when a bundle restarts the runtime.
public class ServiceManager {
    private static ServiceManager instance;
    private final Hashtable values = new Hashtable();

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public void reset() {
        values.clear();
    }
}
