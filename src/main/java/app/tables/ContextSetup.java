package app.tables;

import java.util.Hashtable;

// Runtime context values, dropped when a bundle restarts the runtime.
public class ContextSetup {
    public static final Hashtable values = new Hashtable();

    public static void reset() {
        values.clear();
    }
}
