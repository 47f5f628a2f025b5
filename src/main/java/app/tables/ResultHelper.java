package app.tables;

import java.util.Hashtable;

/**
 * Results kept by key (args[0]) between the calls that make and read them: prepare opens a slot,
 * handle stores args[1] in it, fetch reads it and extract reads and removes it.
 */
public class ResultHelper {

    private static final Object EMPTY = new Object();
    private static final Hashtable<Object, Object> results = new Hashtable<Object, Object>();

    public static void prepare(Object[] args) {
        results.put(args[0], EMPTY);
    }

    public static void handle(Object[] args) {
        results.put(args[0], args.length > 1 && args[1] != null ? args[1] : EMPTY);
    }

    public static Object fetch(Object[] args) {
        Object value = results.get(args[0]);
        return value == EMPTY ? null : value;
    }

    public static Object extract(Object[] args) {
        Object value = results.remove(args[0]);
        return value == EMPTY ? null : value;
    }
}
