package app.tables;

import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.os.*;
import com.solvavo.android.*;
import org.robolectric.*;
import java.util.*;

/**
 * Test support for the device tests: the launcher activity as the current activity, and the script
 * thread's handler as one on the main looper that keeps each callback message (callback and Bundle).
 */
public final class DeviceTestSupport {

    private static final ArrayList<Object[]> delivered = new ArrayList<Object[]>();

    private DeviceTestSupport() {
    }

    public static Activity startHost() {
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        // the handler that callback messages are sent to
        KonyMain.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                delivered.add(new Object[]{msg.obj, msg.getData()});
            }
        });
        return Robolectric.buildActivity(KonyMain.class).setup().get();
    }

    public static void runScriptThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bundle lastArgs(Object callback) {
        runScriptThread();
        for (int i = delivered.size() - 1; i >= 0; i--) {
            if (delivered.get(i)[0] == callback) {
                return (Bundle) delivered.get(i)[1];
            }
        }
        return null;
    }

    public static void reset() {
        delivered.clear();
        KonyMain.setHandler(null);
    }
}
