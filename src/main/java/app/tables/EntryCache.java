package app.tables;

import java.util.Vector;

/**
 * Entry names of registered widgets for app type 3 (an external app bundle).
 */
public class EntryCache {
    public static final Vector cachedEntries = new Vector();
}
