package app.tables;

import java.util.ArrayList;

/**
 * The operations behind BridgeLibrary: a list of string entries shared by all callers
 * (the library makes a new BridgeOperations for each call). applyArgs adds the arguments,
 * updateArgs replaces the list with them, handleArgs removes them, invoke tells whether all
 * are present; the getters give a copy of the list, or null when it is empty.
 */
public class BridgeOperations {

    private static final ArrayList<String> entries = new ArrayList<String>();

    public Object invoke(Object[] args) {
        synchronized (entries) {
            if (args == null) {
                return Boolean.FALSE;
            }
            for (Object arg : args) {
                if (!entries.contains(String.valueOf(arg))) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.TRUE;
        }
    }

    public void applyArgs(Object[] args) {
        synchronized (entries) {
            if (args != null) {
                for (Object arg : args) {
                    entries.add(String.valueOf(arg));
                }
            }
        }
    }

    public void updateArgs(Object[] args) {
        synchronized (entries) {
            entries.clear();
            applyArgs(args);
        }
    }

    public void handleArgs(Object[] args) {
        synchronized (entries) {
            if (args != null) {
                for (Object arg : args) {
                    entries.remove(String.valueOf(arg));
                }
            }
        }
    }

    public ArrayList<String> getEntries() {
        synchronized (entries) {
            return entries.isEmpty() ? null : new ArrayList<String>(entries);
        }
    }

    public ArrayList<String> getItems() {
        return getEntries();
    }

    public ArrayList<String> getValues() {
        return getEntries();
    }
}
