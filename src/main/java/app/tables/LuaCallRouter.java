package app.tables;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Behind KonyLibraryBridge: keeps the arguments of a call to hand on. storeArgs keeps the
 * given arguments, applyArgs adds more, checkArgs tells whether arguments were kept (1400
 * when none) and whether the given ones lead them (1401 when not, 0 when they do),
 * fetchResults gives the kept arguments (null when none) and forgets them.
 */
public class LuaCallRouter {

    private static final ArrayList<Object> stored = new ArrayList<Object>();

    public static void storeArgs(Object[] args) {
        synchronized (stored) {
            stored.clear();
            if (args != null) {
                stored.addAll(Arrays.asList(args));
            }
        }
    }

    public static void applyArgs(Object[] args) {
        synchronized (stored) {
            if (args != null) {
                stored.addAll(Arrays.asList(args));
            }
        }
    }

    public static int checkArgs(Object[] args) {
        synchronized (stored) {
            if (stored.isEmpty()) {
                return 1400;
            }
            int n = args == null ? 0 : args.length;
            if (n > stored.size()) {
                return 1401;
            }
            for (int i = 0; i < n; i++) {
                Object kept = stored.get(i);
                if (kept == null ? args[i] != null : !kept.equals(args[i])) {
                    return 1401;
                }
            }
            return 0;
        }
    }

    public static Object[] fetchResults() {
        synchronized (stored) {
            if (stored.isEmpty()) {
                return null;
            }
            Object[] results = stored.toArray();
            stored.clear();
            return results;
        }
    }
}
