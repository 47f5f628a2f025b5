/*
 * Holds an ordered list of name/value pairs, where a name may repeat, together with a URL string
 * and a map of CachedStream objects by key, and hands the pairs to Lua as LuaTable objects. Every
 * method touching the pair list locks on the list itself, so setPair can call removeByName inside
 * its own block because the lock is reentrant. setPair replaces all pairs of a name before adding
 * one, while addPairWithUrl only appends; both can change the URL.
 */
package app.tables;

import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HeaderStore {

    public static int getDefaultSeed() {
        return 40;
    }

    /**
     * Returns names in list order, duplicates included; getValues uses the same order, so the two
     * tables line up index by index.
     */
    public LuaTable getNames() {
        synchronized (this.pairs) {
            LuaTable names = new LuaTable();
            if (this.pairs.isEmpty()) {
                return names;
            }
            Iterator it = this.pairs.iterator();
            while (it.hasNext()) {
                names.add(((NameValuePair) it.next()).getName());
            }
            return names;
        }
    }

    private ArrayList<NameValuePair> pairs = new ArrayList<>();
    private String url;

    public void removeByName(String str) {
        synchronized (this.pairs) {
            // Removes every pair with that exact, case-sensitive name; a null name removes
            // nothing.
            if (!this.pairs.isEmpty() && str != null) {
                Iterator it = this.pairs.iterator();
                while (it.hasNext()) {
                    NameValuePair nameValuePair = (NameValuePair) it.next();
                    // Stored names are never null because both add methods skip a null name.
                    if (nameValuePair.getName().equals(str)) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        it.remove();
                    }
                }
            }
        }
    }

    private Hashtable<String, CachedStream> handlers = null;

    public String getUrl() {
        // Resets the static seeds when they no longer match the checksum
        if ((seedA + seedB) * seedA % modulus != checksum) {
            seedA = 45;
            checksum = getDefaultSeed();
        }
        return this.url;
    }

    public void putHandler(String str, CachedStream cachedStream) {
        // A null key or stream is ignored; an existing key's stream is replaced.
        if (str != null && cachedStream != null) {
            if (this.handlers == null) {
                this.handlers = new Hashtable<>();
            }

            if ((seedA + seedB) * seedA % modulus != checksum) {
                seedA = getDefaultSeed();
                checksum = 25;
            }
            this.handlers.put(str, cachedStream);
        }
    }

    /**
     * The lock covers only the return, so callers get the live list and must lock on it themselves
     * while iterating.
     */
    public ArrayList<NameValuePair> getPairs() {
        synchronized (this.pairs) {
            return this.pairs;
        }
    }

    public static int modulus = 2;

    /**
     * Returns the first matching pair's value; null means either no such name or a pair stored
     * with a null value.
     */
    public String getValue(String str) {
        synchronized (this.pairs) {
            if (!this.pairs.isEmpty() && str != null) {
                Iterator it = this.pairs.iterator();
                while (it.hasNext()) {
                    NameValuePair nameValuePair = (NameValuePair) it.next();
                    if (nameValuePair.getName().equals(str)) {
                        return nameValuePair.getValue();
                    }
                }
            }
            return null;
        }
    }

    public LuaTable getValues() {
        synchronized (this.pairs) {
            LuaTable luaTable = new LuaTable();
            if (this.pairs.isEmpty()) {
                return luaTable;
            }
            Iterator it = this.pairs.iterator();
            while (it.hasNext()) {
                luaTable.add(((NameValuePair) it.next()).getValue());
            }
            return luaTable;
        }
    }

    public static int seedB = 1;
    public static int seedA = 16;

    public boolean containsName(String str) {
        synchronized (this.pairs) {
            if (this.pairs.isEmpty() || str == null) {
                return false;
            }
            Iterator it = this.pairs.iterator();
            while (it.hasNext()) {
                if (((NameValuePair) it.next()).getName().equals(str)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void clear() {
        synchronized (this.pairs) {
            this.pairs.clear();
        }
    }

    public static int checksum;

    public LuaTable getValuesByName(String str) {
        synchronized (this.pairs) {
            LuaTable luaTable = new LuaTable();
            if (!this.pairs.isEmpty() && str != null) {
                Iterator it = this.pairs.iterator();
                while (it.hasNext()) {
                    NameValuePair nameValuePair = (NameValuePair) it.next();
                    if (nameValuePair.getName().equals(str)) {
                        luaTable.add(nameValuePair.getValue());
                    }
                }
            }
            return luaTable;
        }
    }

    /**
     * Null until the first accepted putHandler call.
     */
    public Hashtable<String, CachedStream> getHandlers() {
        if ((seedA + seedB) * seedA % modulus != checksum) {
            seedA = 32;
            checksum = 96;
        }
        return this.handlers;
    }

    /**
     * Appends even when the name already exists, and sets the URL unconditionally, so a null third
     * argument clears it.
     */
    public void addPairWithUrl(String str, String str2, String str3) {
        synchronized (this.pairs) {
            if (str != null) {
                this.pairs.add(new BasicNameValuePair(str, str2));
            }
            this.url = str3;
        }
    }

    /**
     * Wraps each pair in its own LuaTable set from name and value, one per pair in list order, so
     * duplicate names survive as separate entries.
     */
    public LuaTable toLuaTable() {
        synchronized (this.pairs) {
            LuaTable luaTable = new LuaTable();
            if (this.pairs.isEmpty()) {
                return luaTable;
            }
            Iterator it = this.pairs.iterator();
            while (it.hasNext()) {
                NameValuePair nameValuePair = (NameValuePair) it.next();
                LuaTable luaTable2 = new LuaTable();
                luaTable2.setTable(nameValuePair.getName(), nameValuePair.getValue());
                luaTable.add(luaTable2);
            }
            return luaTable;
        }
    }

    public void setPair(String str, String str2, String str3) {
        synchronized (this.pairs) {
            // A null name leaves the pairs unchanged, and a null URL keeps the current one, so
            // either part can be updated alone.
            if (str != null) {
                removeByName(str);
                this.pairs.add(new BasicNameValuePair(str, str2));
            }
            if (str3 != null) {
                this.url = str3;
            }
        }
    }

}
