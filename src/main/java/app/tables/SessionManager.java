package app.tables;

import java.util.Hashtable;

// Per-run state, reset when a bundle restarts the runtime.
public class SessionManager {
    private static SessionManager instance;
    private final Hashtable values = new Hashtable();

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void reset() {
        values.clear();
    }
}
