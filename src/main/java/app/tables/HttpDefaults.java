package app.tables;

import android.view.ViewGroup;

import java.util.Hashtable;

/**
 * Named default values (such as a component's preferred width or height); a name without a value
 * gives ViewGroup.LayoutParams.MATCH_PARENT.
 */
public class HttpDefaults {

    private static final Hashtable<String, Long> values = new Hashtable<String, Long>();

    public static void setDefaultValue(String name, long value) {
        values.put(name, value);
    }

    public static long getDefaultValue(String name) {
        Long value = values.get(name);
        return value != null ? value : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
