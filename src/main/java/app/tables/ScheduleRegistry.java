package app.tables;

import java.util.Hashtable;

// Entries of the running app, cleared when a bundle restarts the runtime.
public class ScheduleRegistry {
    public static final Hashtable entries = new Hashtable();

    public static void clear() {
        entries.clear();
    }
}
