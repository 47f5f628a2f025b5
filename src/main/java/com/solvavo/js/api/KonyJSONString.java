package com.solvavo.js.api;

import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A JSON text handed to the JS side: parse() turns it into a JS value (held by handle),
 * cleanup() releases that value again.
 */
public class KonyJSONString extends KonyJSObject {

    private final String json;
    private final LuaTable table;

    public KonyJSONString(String json, LuaTable table) {
        this.json = json;
        this.table = table;
    }

    /** Parses the text; true when it is one well-formed JSON value. */
    public boolean parse() {
        if (this.json == null) {
            return false;
        }
        try {
            JSONTokener tokener = new JSONTokener(this.json);
            Object value = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                return false;
            }
            cleanup();
            setJSObject(KonyJSVM.wrap(value));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void cleanup() {
        if (getJSObject() != 0L) {
            KonyJSVM.disposePersistent(getJSObject());
            setJSObject(0L);
        }
    }
}
