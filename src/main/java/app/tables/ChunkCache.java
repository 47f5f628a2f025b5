/*
 * Holds shared state for loading functions: the library array and ErrorHandler set beforehand go
 * into each new BytecodeLoader, which loads from the given stream and is then cached by name. The
 * setters and loadFunction lock the class, so each load sees one consistent pair of libraries and
 * handler. Both must be set before a load for that load to use them.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.io.DataInputStream;
import java.util.Hashtable;

public class ChunkCache {
    // Counters read and rewritten by the guard checks below
    public static int guardValue;
    public static int guardModulus;
    public static int guardResult;
    public static int guardStep;
    /**
     * Maps a function name to its loaded BytecodeLoader. A second load under the same name
     * replaces the first, and a null name fails with NullPointerException.
     */
    public static Hashtable functionCache;
    public static Library[] libraries;
    public static ErrorHandler currentChunk;
    static {
        guardValue = 13;
        guardModulus = 2;
        guardStep = 1;
        functionCache = new Hashtable(10);
        libraries = null;
        currentChunk = null;
    }

    public static int guardStepValue() {
        return 1;
    }

    public static int guardModulusValue() {
        return 2;
    }

    public static int guardResetValue() {
        return 88;
    }
    
    public static synchronized void setCurrentChunk(ErrorHandler chunk) {
        if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
            guardValue = guardResetValue();
            guardResult = guardResetValue();
        }
        ChunkCache.currentChunk = chunk;
    }
    
    public static synchronized void setLibraries(Library[] libs) {
        int value = guardValue;
        if (value * (guardStep + value) % guardModulus != 0) {
            guardValue = guardResetValue();
            guardStep = 18;
        }
        libraries = libs;
    }
    
    public static synchronized BytecodeLoader loadFunction(String name, DataInputStream inputStream) {
        BytecodeLoader loader = new BytecodeLoader(inputStream, libraries, currentChunk, false);
        // Loading runs before caching, so if load throws, nothing is stored under the name.
        loader.load();
        Hashtable cache = functionCache;
        if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
            guardValue = 56;
            guardResult = 41;
        }
        cache.put(name, loader);
        return loader;
    }
    
    public static BytecodeLoader getFunction(String name) {
        // Not synchronized on the class; it relies on Hashtable's own locking and returns null for
        // a name that was never loaded.
        return (BytecodeLoader) functionCache.get(name);
    }
}
