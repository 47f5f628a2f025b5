/*
 * Declares a session contract for storing and reading keyed strings and objects, bulk-loading
 * entries, opening primary and backup input streams, and setting timeout, retry, verbosity and
 * enabled options.
 */
package app.tables;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

public interface ScriptSession {
	int FLAG_ZERO = 0x0;
	int FLAG_ONE = 0x1;
	int FLAG_TWO = 0x1;
	int FLAG_THREE = 0x0;

	void putString(String key, String value);

	boolean isReady();

	String getString(String key);

	void setEnabled(boolean flag);

	int getMode();

	void reset();

	void setVerbose(boolean flag);

	int getLevel();

	InputStream openPrimaryStream();

	InputStream openBackupStream();

	void flush();

	HashMap<String, Object> getAll();

	void putObject(Object key, Object value);

	/**
	 * A Hashtable holds no null keys or values, so callers cannot pass null entries here.
	 */
	void loadTable(Hashtable<Object, Object> table);

	void setTimeout(int timeout);

	void setRetries(int retries);

	String getName();
}
