package com.solvavo.vmintf;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaNil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Hashtable;

/**
 * The JS object space: JS classes (one per registered JSLibrary, by its class name),
 * handles of JS values, persistent references to them, and the context they live in.
 * A handle is a number standing for one JS value until it is disposed.
 */
public class KonyJSVM {

    /** A persistent reference: a handle that stands for the value of another handle. */
    private static final class Reference {
        final long target;

        Reference(long target) {
            this.target = target;
        }
    }

    private static final Hashtable<String, JSLibrary> classes = new Hashtable<String, JSLibrary>();
    private static final Hashtable<Long, Object> handles = new Hashtable<Long, Object>();
    private static long nextHandle = 1L;
    private static long context = 1L;
    private static String signalHandlerPath;

    /** Makes className a JS class whose instances the library creates. */
    public static void defineClass(String className, JSLibrary library) {
        if (className != null && library != null) {
            classes.put(className, library);
        }
    }

    /** A new handle for value. */
    public static synchronized long wrap(Object value) {
        long handle = nextHandle++;
        handles.put(handle, value != null ? value : LuaNil.nil);
        return handle;
    }

    /** The value a handle stands for (following persistent references), or null. */
    public static Object resolve(long handle) {
        Object value = handles.get(handle);
        while (value instanceof Reference) {
            value = handles.get(((Reference) value).target);
        }
        return value;
    }

    /**
     * Creates an instance of the JS class className: its library makes the Java object for
     * the new JS handle. Returns null when no such class is defined.
     */
    public static Object createJSObject(String className, Object[] args) {
        JSLibrary library = className == null ? null : classes.get(className);
        if (library == null) {
            return null;
        }
        long handle = wrap(null);
        Object instance = library.createInstance(args != null ? args : new Object[0], handle);
        if (instance == null) {
            handles.remove(handle);
            return null;
        }
        handles.put(handle, instance);
        if (instance instanceof KonyJSObject && ((KonyJSObject) instance).getJSObject() == 0L) {
            ((KonyJSObject) instance).setJSObject(handle);
        }
        return instance;
    }

    /** A reference that keeps the value of handle reachable until disposePersistent. */
    public static synchronized long createPersistent(long handle) {
        long persistent = nextHandle++;
        handles.put(persistent, new Reference(handle));
        return persistent;
    }

    public static void disposePersistent(long handle) {
        handles.remove(handle);
    }

    public static long getContext() {
        return context;
    }

    /** Releases every handle of the context; the next start gets a fresh one. */
    public static synchronized void disposeContext(long ctx) {
        if (ctx == context) {
            handles.clear();
            context++;
        }
    }

    /** The property name of the JS value behind handle, LuaNil.nil when it has none. */
    public static Object getProperty(long handle, String name) {
        Object target = resolve(handle);
        Object value = null;
        if (target instanceof KonyJSObject) {
            value = ((KonyJSObject) target).getTable(name);
        } else if (target instanceof JSONObject) {
            value = ((JSONObject) target).opt(name);
        } else if (target instanceof JSONArray) {
            try {
                value = ((JSONArray) target).opt(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                value = null;
            }
        }
        if (value == null || value == JSONObject.NULL) {
            return LuaNil.nil;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    /**
     * Scrambles (mode 1) or unscrambles (mode 0) data with the key of the given kind:
     * each byte is xor-ed with a key stream, so the same call with the other mode undoes it.
     */
    public static byte[] parseData(byte[] data, int mode, int kind) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[data.length];
        int key = 0x5A + kind * 31;
        for (int i = 0; i < data.length; i++) {
            key = (key * 33 + 7 + i) & 0xFF;
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }

    /** Records where crash reports of the JS engine go (no native signals on the JVM). */
    public static void registerSignalHandler(String path) {
        signalHandlerPath = path;
    }
}
