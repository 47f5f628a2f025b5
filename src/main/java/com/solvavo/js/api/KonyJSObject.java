package com.solvavo.js.api;

import com.solvavo.vm.LuaNil;

import java.util.Hashtable;

/**
 * Java side of a JavaScript object: the handle of its JS peer and its properties,
 * read and written by key the way a table is.
 */
public class KonyJSObject implements java.io.Serializable {

    /** Handle of the JS peer object (0 when it has none or it was released). */
    public long b042C042CЬ042C042C042C042CЬ = 0L;

    private final Hashtable<Object, Object> properties = new Hashtable<Object, Object>();

    public long getJSObject() {
        return this.b042C042CЬ042C042C042C042CЬ;
    }

    public void setJSObject(long jsObject) {
        this.b042C042CЬ042C042C042C042CЬ = jsObject;
    }

    /** The value under key, or LuaNil.nil when there is none. */
    public Object getTable(Object key) {
        Object value = key == null ? null : this.properties.get(key);
        return value == null ? LuaNil.nil : value;
    }

    /** Stores value under key; null or nil removes the key. */
    public void setTable(Object key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null || value == LuaNil.nil) {
            this.properties.remove(key);
        } else {
            this.properties.put(key, value);
        }
    }
}
