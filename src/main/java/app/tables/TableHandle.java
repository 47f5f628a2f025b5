package app.tables;

import com.solvavo.vm.LuaTable;

/**
 * The object a script passes as the first argument of KonyLibraryBridge2's methods, each of which
 * hands the call on to it. Nothing in the first commit makes one, so only the calls made on it
 * are declared here.
 */
public interface TableHandle {
    void configure(int value, boolean flag);

    void populate(LuaTable table, boolean first, boolean second);

    void attach(LuaTable table, boolean flag);

    void register(String key);

    void load(LuaTable table);

    Object fetch();

    void reset();

    void bind(LuaTable table, boolean flag);

    void removeKey(String key);

    void attachAll(LuaTable table, boolean flag);

    void unregisterKey(String key);

    void detach(LuaTable table);

    void clear(LuaTable table);

    void sync(LuaTable table);

    void merge(LuaTable table);

    void prune(LuaTable table);

    void flush(LuaTable table);

    void applyState(Boolean state, LuaTable table);

    void assign(Object key, Object value);

    void compact(LuaTable table);

    void rebuild(LuaTable table);
}
