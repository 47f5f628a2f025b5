/*
 * Holds the enabled flag numbers in one static set guarded by the class lock; a number never set,
 * or set off, reads as false.
 */
package app.tables;

import java.util.HashSet;
import java.util.Set;

/** Numbered switches of the runtime, off until set. */
public class FeatureFlags {
    private static final Set<Integer> enabled = new HashSet<Integer>();

    public static synchronized boolean isEnabled(int flag) {
        return enabled.contains(flag);
    }

    public static synchronized void setEnabled(int flag, boolean on) {
        if (on) {
            enabled.add(flag);
        } else {
            enabled.remove(flag);
        }
    }
}
