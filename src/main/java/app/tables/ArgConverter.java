/*
 * Converts loosely typed script values to a requested type through the single switch in convert,
 * which every convertArg, convertArgument and toNumberArg overload taking a type delegates to. An
 * unknown type code, null or LuaNil gives null rather than an error. The class also maps a
 * Library's method names to their indexes, reads app properties and property assets, and turns
 * pixels into density-independent pixels.
 */
package app.tables;

import android.content.res.AssetManager;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Script argument conversion and the library method-name index. Conversion types: 0 boolean,
 * 1 number (Double), 2 string; a value that does not convert gives null.
 */
public final class ArgConverter {

    public static final int TYPE_BOOLEAN = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_STRING = 2;

    private ArgConverter() {
    }

    public static Object convert(Object value, int type) {
        // LuaNil is treated like null, so a nil script argument never reaches the switch.
        if (value == null || value instanceof LuaNil) {
            return null;
        }
        switch (type) {
            case TYPE_BOOLEAN:
                if (value instanceof Boolean) {
                    return value;
                }
                if (value instanceof String) {
                    // The text is trimmed and compared ignoring case, so " TRUE " gives
                    // Boolean.TRUE. Any other text, and any number, gives null rather than a
                    // truthiness guess.
                    String text = ((String) value).trim();
                    if (text.equalsIgnoreCase("true")) {
                        return Boolean.TRUE;
                    }
                    if (text.equalsIgnoreCase("false")) {
                        return Boolean.FALSE;
                    }
                }
                return null;
            case TYPE_NUMBER:
                if (value instanceof Double) {
                    return value;
                }
                // Other Number types such as Integer or Long are widened, so every non-null result
                // of this case is a Double.
                if (value instanceof Number) {
                    return Double.valueOf(((Number) value).doubleValue());
                }
                if (value instanceof String) {
                    try {
                        // Double.valueOf also accepts forms like "1e3" or "NaN". Text it cannot
                        // parse yields null instead of throwing.
                        return Double.valueOf(((String) value).trim());
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                return null;
            case TYPE_STRING:
                if (value instanceof String) {
                    return value;
                }
                if (value instanceof Double) {
                    double d = ((Double) value).doubleValue();
                    // Whole values below 1e15 print without a fraction: 3.0 gives "3" and 3.5
                    // gives "3.5". 1e16 fails the bound and keeps String.valueOf's form "1.0E16",
                    // and NaN fails the rint equality.
                    if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                        return String.valueOf((long) d);
                    }
                    return String.valueOf(d);
                }
                if (value instanceof Number || value instanceof Boolean) {
                    // Booleans become "true" or "false", and non-Double numbers use their own
                    // toString, so Integer 7 gives "7".
                    return String.valueOf(value);
                }
                return null;
            default:
                return null;
        }
    }

    public static Object convertArg(Object value, int type) {
        return convert(value, type);
    }

    /** The app property of that name (KonyApplication's properties); null when unset. */
    public static String convertArg(String key) {
        java.util.Properties properties = KonyApplication.getProperties();
        // When the application has no Properties object, the lookup gives null, just as for an
        // unset key.
        return properties != null ? properties.getProperty(key) : null;
    }

    public static Object convertArgument(Object value, int type) {
        return convert(value, type);
    }

    public static Object toNumberArg(Object value, int type) {
        return convert(value, type);
    }

    /** A script index counted from base, as an index counted from 0. */
    public static int toIndex(int index, int base) {
        // A script index counted from 1 shifts down by one, so toIndex(1, 1) gives 0 and
        // toIndex(5, 1) gives 4.
        return index - base;
    }

    /** Pixels as density-independent pixels. */
    public static Double toDouble(int pixels) {
        float density = KonyApplication.getAppContext().getResources().getDisplayMetrics().density;
        // The division is done in float, so 300 px at density 2.0 gives 150.0 and 301 px gives
        // 150.5.
        return Double.valueOf(pixels / density);
    }

    /** Whether the platform lookup behind the reflected device value is available. */
    public static boolean isSupported() {
        return true;
    }

    /** Maps each method name of library to its index in getMethods(). */
    public static HashMap<String, Integer> buildMethodIndex(Library library) {
        HashMap<String, Integer> index = new HashMap<String, Integer>();
        String[] methods = library.getMethods();
        if (methods != null) {
            for (int i = 0; i < methods.length; i++) {
                // If a name appears twice in getMethods(), the later index overwrites the earlier
                // one. A null method array gives an empty map.
                index.put(methods[i], Integer.valueOf(i));
            }
        }
        return index;
    }

    public static HashMap<String, Integer> buildIndexMap(Library library) {
        return buildMethodIndex(library);
    }

    public static HashMap<String, Integer> buildMethodIds(Library library) {
        return buildMethodIndex(library);
    }

    public static HashMap<String, Integer> buildActionCodes(Library library) {
        return buildMethodIndex(library);
    }

    /** Properties from the app's asset of that name; null when it can't be read. */
    public static Properties loadProperties(String assetName) {
        AssetManager assets = KonyApplication.getAppContext().getAssets();
        InputStream in = null;
        try {
            in = assets.open(assetName);
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on success and on failure. If assets.open throws, in is still null, and
            // closeQuietly skips it.
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are swallowed, so a read that already succeeded still returns its
                // Properties.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeStream(Closeable closeable) {
        closeQuietly(closeable);
    }
}
