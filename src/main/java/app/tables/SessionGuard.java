package app.tables;

import com.solvavo.android.KonyMain;

/**
 * Whether NetBridge may start work that asks for runtime permissions: there must be an activity to
 * ask them through.
 */
public class SessionGuard {
    private SessionGuard() {
    }

    public static boolean isReady() {
        return KonyMain.getActContext() != null;
    }
}
