package app.tables;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A request being set up from a script's table: options, form values and headers are put in, then
 * reset() runs it and flush() releases it (HttpConnection, EngineReset).
 */
public interface SettingsStore {
    void loadTable(Hashtable<Object, Object> table);

    void putObject(Object key, Object value);

    void putString(String key, String value);

    void reset();

    void flush();

    default void setVerbose(boolean value) {
    }

    default void setEnabled(boolean follow) {
    }

    default void setRetries(int iterations) {
    }

    default void setResponseFormat(int format) {
    }

    default int getLevel() {
        return -1;
    }

    default int getMode() {
        return -1;
    }

    default boolean isReady() {
        return false;
    }

    default String getString(String headerName) {
        return null;
    }

    default String getName2() {
        return null;
    }

    default InputStream openPrimaryStream() {
        return null;
    }

    default InputStream openBackupStream() {
        return null;
    }

    default HashMap<String, Object> getAll() {
        return null;
    }

    default void reset2() {
    }
}
