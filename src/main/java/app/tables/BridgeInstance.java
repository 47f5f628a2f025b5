package app.tables;

import com.solvavo.js.api.KonyJSObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * Instance of ViewBridgeLibrary's JS class: properties are applied to it from a table,
 * fetched back as a BridgeResult, and cleared.
 */
public class BridgeInstance extends KonyJSObject {

    private final Hashtable<Object, Object> applied = new Hashtable<Object, Object>();

    public BridgeInstance(long handle) {
        setJSObject(handle);
    }

    public void applyProperties(Map<?, ?> properties) {
        synchronized (this.applied) {
            this.applied.putAll(properties);
        }
    }

    /** The applied properties, or null when none are set. */
    public BridgeResult fetchResult() {
        synchronized (this.applied) {
            if (this.applied.isEmpty()) {
                return null;
            }
            BridgeResult result = new BridgeResult();
            for (Map.Entry<Object, Object> entry : this.applied.entrySet()) {
                result.setTable(entry.getKey(), entry.getValue());
            }
            return result;
        }
    }

    public void clear() {
        synchronized (this.applied) {
            this.applied.clear();
        }
    }
}
