package app.tables;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * The shared data items of WearableBridge: values and entries by key (path), with listeners told of
 * each change. A listener of a key hears that key; a keyed listener hears every key under its prefix.
 * Callbacks are posted to the script thread with the key and the value.
 */
public class StorageManager {

    private static StorageManager instance;

    private final Hashtable<String, Object> values = new Hashtable<String, Object>();
    private final Hashtable<String, ArrayList<Function>> listeners = new Hashtable<String, ArrayList<Function>>();
    private final Hashtable<String, ArrayList<Function>> keyedListeners = new Hashtable<String, ArrayList<Function>>();

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public synchronized void putValue(String key, String value, Function callback) {
        values.put(key, value);
        post(callback, key, value);
        changed(key, value);
    }

    public synchronized void removeValue(String key) {
        values.remove(key);
        changed(key, null);
    }

    public synchronized void addListener(String key, Function callback) {
        add(listeners, key, callback);
    }

    /** keyedCallback hears the changes under the key prefix; callback is told the listener is set. */
    public synchronized void addKeyedListener(String key, Function keyedCallback, Function callback) {
        add(keyedListeners, key, keyedCallback);
        post(callback, key, null);
    }

    /** Every value and entry, as one table by key. */
    public synchronized Object[] getEntries() {
        LuaTable all = new LuaTable();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            all.setTable(e.getKey(), e.getValue());
        }
        return new Object[]{all};
    }

    /** Opens the store at the key with the options as its first entries; successCallback gets the key. */
    public synchronized void openStore(String key, LuaTable options, Function successCallback, LuaTable extras) {
        LuaTable store = new LuaTable();
        if (options != null) {
            store.map.putAll(options.map);
        }
        values.put(key, store);
        post(successCallback, key, store);
        changed(key, store);
    }

    /** Sets the entry at the key (a String or CachedStream, null removes it); successCallback gets the key. */
    public synchronized void setEntry(String key, Object value, Function successCallback, LuaTable extras) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        post(successCallback, key, value);
        changed(key, value);
    }

    private static void add(Hashtable<String, ArrayList<Function>> table, String key, Function callback) {
        ArrayList<Function> list = table.get(key);
        if (list == null) {
            list = new ArrayList<Function>();
            table.put(key, list);
        }
        list.add(callback);
    }

    private void changed(String key, Object value) {
        ArrayList<Function> list = listeners.get(key);
        if (list != null) {
            for (Function f : list) {
                post(f, key, value);
            }
        }
        for (Map.Entry<String, ArrayList<Function>> e : keyedListeners.entrySet()) {
            if (key.startsWith(e.getKey())) {
                for (Function f : e.getValue()) {
                    post(f, key, value);
                }
            }
        }
    }

    private static void post(Function callback, String key, Object value) {
        if (callback == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = callback;
        Bundle args = new Bundle(2);
        args.putSerializable("key0", key);
        if (value instanceof Serializable) {
            args.putSerializable("key1", (Serializable) value);
        }
        message.setData(args);
        KonyMain.getHandler().sendMessage(message);
    }
}
