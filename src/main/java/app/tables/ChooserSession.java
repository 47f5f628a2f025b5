package app.tables;

import com.solvavo.vm.LuaTable;

import org.json.JSONObject;

import java.util.Map;

/**
 * One chooser request at a time: a script sets the request (a table), then either stops it or
 * finishes it, which hands the request back as JSON text.
 */
public class ChooserSession {

    private static ChooserSession instance;

    private LuaTable request = null;

    public static synchronized ChooserSession getInstance() {
        if (instance == null) {
            instance = new ChooserSession();
        }
        return instance;
    }

    /** args[0]: the request table. */
    public synchronized void setRequest(Object[] args) {
        request = args != null && args.length > 0 && args[0] instanceof LuaTable ? (LuaTable) args[0] : null;
    }

    public synchronized void stop(Object[] args) {
        request = null;
    }

    /** The request as JSON text (null when there is none); the session is then empty. */
    public synchronized String finish() {
        if (request == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Object entry : request.map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                json.put(e.getKey().toString(), e.getValue());
            }
        } catch (org.json.JSONException e) {
            return null;
        }
        request = null;
        return json.toString();
    }
}
