package app.tables;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;

/**
 * The JS object of the app's monitoring configuration (LuaBridgeLibrary's class): its keys
 * are its properties, a feature is enabled when its property is true. Created for a
 * CmsClientJSObject, which sets its state and releases it when its own JS object goes.
 */
public class AppConfig extends ApmTarget {

    private Object owner;
    private int state = 0;

    public AppConfig(Object[] args) {
        this.owner = args != null && args.length > 0 ? args[0] : null;
    }

    public boolean hasKey(String key) {
        return key != null && getTable(key) != LuaNil.nil;
    }

    public boolean isFeatureEnabled(String name) {
        return name != null && Boolean.TRUE.equals(getTable(name));
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Drops the tie to the object it was created for and its JS handle. */
    public void release() {
        this.owner = null;
        setJSObject(0L);
    }
}
