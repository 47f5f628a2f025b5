/*
 * Holds process-wide network and cache settings as public static fields that callers may assign
 * directly, with getters that read them back. The named values sit in a Hashtable, so each put and
 * get is synchronized, and a null name or value throws NullPointerException.
 */
package app.tables;

import java.util.Hashtable;

/**
 * The app's network and layout settings: timeouts in seconds (-1 = not set), the HTTP response
 * cache and connection pool sizes, and named values.
 */
public class AppConfig2 {
    public static int connectTimeout = -1;
    public static int readTimeout = -1;
    public static boolean cacheEnabled = true;
    public static boolean cacheSupported = true;
    public static long cacheSizeMb = 10L;
    public static boolean alternateHeaderEnabled;
    public static boolean extraHeaderEnabled;
    public static int connectionLimit = 20;
    public static int connectionsPerRoute = 10;
    public static boolean keepAliveEnabled = true;
    private static final Hashtable<String, String> values = new Hashtable<String, String>();

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static boolean isCacheSupported() {
        return cacheSupported;
    }

    public static long getCacheSizeMb() {
        return cacheSizeMb;
    }

    /** Value of the system property that turns HTTP keep-alive on or off. */
    public static boolean getCachePropertyValue() {
        // Reads keepAliveEnabled, which starts true, so keep-alive stays on until a caller assigns
        // false.
        return keepAliveEnabled;
    }

    public static boolean isAlternateHeaderEnabled() {
        return alternateHeaderEnabled;
    }

    public static boolean isExtraHeaderEnabled() {
        return extraHeaderEnabled;
    }

    /**
     * Reads the same flag as isExtraHeaderEnabled, so the two always agree.
     */
    public static boolean isEnabled() {
        return extraHeaderEnabled;
    }

    public static int getConnectionLimit() {
        return connectionLimit;
    }

    public static int getConnectionsPerRoute() {
        return connectionsPerRoute;
    }

    public static void setConfigValue(String name, String value) {
        values.put(name, value);
    }

    public static String getConfigValue(String name) {
        return values.get(name);
    }

    /**
     * An unset name gives -1. A stored value is trimmed before parsing, so " 42 " gives 42, while
     * "4.5" or "abc" throws NumberFormatException.
     */
    public static long getConfigLong(String name) {
        String value = values.get(name);
        return value == null ? -1L : Long.parseLong(value.trim());
    }
}
