package app.tables;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app's packed assets and scripts still wait to be extracted (both do until the
 * launcher has extracted them once); kept in the app's preferences across runs.
 */
public class LuaRuntime {
    private final SharedPreferences prefs;

    public LuaRuntime(Context context) {
        prefs = context.getSharedPreferences(LuaRuntime.class.getName(), Context.MODE_PRIVATE);
    }

    public boolean isAssetsPending() {
        return prefs.getBoolean("assetsPending", true);
    }

    public boolean isScriptsPending() {
        return prefs.getBoolean("scriptsPending", true);
    }

    public void setAssetsPending(boolean pending) {
        prefs.edit().putBoolean("assetsPending", pending).apply();
    }

    public void setScriptsPending(boolean pending) {
        prefs.edit().putBoolean("scriptsPending", pending).apply();
    }
}
