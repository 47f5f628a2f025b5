package app.tables;

import java.util.Hashtable;

// Entries of the running app and their count, cleared and reset when a bundle restarts the runtime.
public class WidgetRegistry {
    public static final Hashtable entries = new Hashtable();
    public static int nextId = 0;

    public static void clear() {
        entries.clear();
    }

    public static void reset() {
        nextId = 0;
    }
}
