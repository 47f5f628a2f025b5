/*
 * Turns a permission request into a list of Android permission names and checks each one against
 * the current context. When any is missing, it asks the activity and parks the request under a
 * fresh request code until the answer comes back. Resource codes become flag sets through
 * CODE_FLAGS, and flag sets become names through FLAGS and FLAG_PERMISSIONS. Every answer reaches
 * the listener through one deliver path, which picks between a single overall status and
 * per-permission codes.
 */
package app.tables;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Runtime permissions. A request names Android permissions either directly (keys) or as a flag set,
 * each flag standing for a group of permissions; a script resource code (1000 and up) stands for a
 * flag set. Status codes: 50002 granted, 50001 denied. Requests go to the current activity, and its
 * onRequestPermissionsResult hands the answer to {@link #onRequestPermissionsResult}.
 */
public class PermissionChecker {

    public static final int STATUS_DENIED = 50001;
    public static final int STATUS_GRANTED = 50002;

    public interface Listener {
        void onStatus(int code);

        void onResults(String[] keys, int[] codes);
    }

    // Flag -> the Android permissions of its group.
    private static final int[] FLAGS = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
    /**
     * Row i belongs to bit FLAGS[i]; keysFor pairs the two arrays by index, so they must keep the
     * same length and order.
     */
    private static final String[][] FLAG_PERMISSIONS = {
            {"android.permission.CAMERA"},
            {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"},
            {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
            {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"},
            {"android.permission.SEND_SMS", "android.permission.READ_SMS"},
            {"android.permission.CALL_PHONE"},
            {"android.permission.READ_EXTERNAL_STORAGE"},
            {"android.permission.WRITE_EXTERNAL_STORAGE"},
            {"android.permission.RECORD_AUDIO"},
            {"android.permission.BODY_SENSORS"},
            {"android.permission.ACCESS_BACKGROUND_LOCATION"},
            {"android.permission.READ_PHONE_STATE"},
            {"android.permission.ACCESS_MEDIA_LOCATION"},
    };

    // Script resource code (1000 + index) -> flag set.
    private static final int[] CODE_FLAGS = {1, 2, 8, 4, 256, 2048 | 32, 16, 64 | 128, 512};
    /**
     * Codes 1000 to 1008 map to CODE_FLAGS. For example, 1005 gives 2048 | 32, which keysFor turns
     * into CALL_PHONE and then READ_PHONE_STATE, in FLAGS order.
     */
    private static final int FIRST_CODE = 1000;

    /**
     * Requests waiting for the activity's answer, keyed by request code; nextRequestCode starts at
     * 1, and both are changed only while holding this map's lock.
     */
    private static final HashMap<Integer, Pending> pending = new HashMap<Integer, Pending>();
    private static int nextRequestCode = 1;

    private static final class Pending {
        final int flags;
        final String[] keys;
        final Listener listener;

        Pending(int flags, String[] keys, Listener listener) {
            this.flags = flags;
            this.keys = keys;
            this.listener = listener;
        }
    }

    public static boolean isKnownCode(int code) {
        return code >= FIRST_CODE && code < FIRST_CODE + CODE_FLAGS.length;
    }

    /**
     * Values outside the code range pass through as flags, so a flag set whose value lies between
     * 1000 and 1008 is read as a code.
     */
    private static int toFlags(int codeOrFlags) {
        return isKnownCode(codeOrFlags) ? CODE_FLAGS[codeOrFlags - FIRST_CODE] : codeOrFlags;
    }

    private static String[] keysFor(int flags) {
        ArrayList<String> keys = new ArrayList<String>();
        for (int i = 0; i < FLAGS.length; i++) {
            if ((flags & FLAGS[i]) != 0) {
                keys.addAll(Arrays.asList(FLAG_PERMISSIONS[i]));
            }
        }
        return keys.toArray(new String[0]);
    }

    private static Context context() {
        Context context = KonyMain.getActContext();
        return context != null ? context : KonyMain.getAppContext();
    }

    private static int statusOf(String key) {
        return context().checkSelfPermission(key) == PackageManager.PERMISSION_GRANTED
                ? STATUS_GRANTED : STATUS_DENIED;
    }

    /**
     * Every key must be granted; an empty array, as from flags 0, counts as granted.
     */
    private static int statusOf(String[] keys) {
        for (String key : keys) {
            if (statusOf(key) != STATUS_GRANTED) {
                return STATUS_DENIED;
            }
        }
        return STATUS_GRANTED;
    }

    /** Status of a resource code or a flag set. */
    public static double resolveFlags(int codeOrFlags) {
        return checkPermissions(codeOrFlags);
    }

    /** Status of one Android permission. */
    public static double resolveKey(String key) {
        return statusOf(key);
    }

    public static int checkPermissions(int flags) {
        return statusOf(keysFor(toFlags(flags)));
    }

    /** Throws a LuaError with the given message unless every permission of the flags is granted. */
    public static void requirePermission(int flags, String message) {
        if (checkPermissions(flags) != STATUS_GRANTED) {
            // The LuaError carries code 2300.
            throw new LuaError(message, 2300);
        }
    }

    /** The permissions the manifest declares. */
    public static List<String> getDeclaredPermissions() {
        Context context = KonyMain.getAppContext();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // Arrays.asList gives a fixed-size view, while the fallback below is a resizable
                // ArrayList, so adding to the result throws UnsupportedOperationException only in
                // this case.
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package information: nothing declared
        }
        return new ArrayList<String>();
    }

    public static void startWithFlags(int codeOrFlags, NativeBridge.CallbackHolder callback) {
        int flags = toFlags(codeOrFlags);
        request(flags, keysFor(flags), callback);
    }

    public static void startWithKey(String key, NativeBridge.CallbackHolder callback) {
        // Key requests are stored with flags 0, so only cancelRequest(0, ...) can drop them.
        request(0, new String[]{key}, callback);
    }

    public static void startWithKeys(String[] keys, NativeBridge.CallbackHolder callback) {
        request(0, keys, callback);
    }

    public static void requestPermissions(int codeOrFlags, Listener listener) {
        int flags = toFlags(codeOrFlags);
        request(flags, keysFor(flags), listener);
    }

    /** Drops the pending requests made for these flags; their listeners are not called. */
    public static void cancelRequest(int flags, String reason) {
        synchronized (pending) {
            // Compares against the resolved flags saved with each request, so a resource code
            // given here (such as 1000) does not match a request that stored its flags (1).
            pending.values().removeIf(p -> p.flags == flags);
        }
    }

    private static void request(int flags, String[] keys, Listener listener) {
        // When everything is already granted, the listener hears at once, on the calling thread,
        // and no dialog is shown.
        if (statusOf(keys) == STATUS_GRANTED) {
            deliver(keys, listener);
            return;
        }
        Context context = KonyMain.getActContext();
        if (context == null) {
            // Without an activity nothing can be asked, so the listener gets the current,
            // not-granted statuses.
            deliver(keys, listener);
            return;
        }
        int requestCode;
        synchronized (pending) {
            requestCode = nextRequestCode++;
            // The request is registered before the system call so that the answer, however soon it
            // arrives, finds it.
            pending.put(requestCode, new Pending(flags, keys, listener));
        }
        ((Activity) context).requestPermissions(keys, requestCode);
    }

    /** The activity's answer to a request made here. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Pending request;
        synchronized (pending) {
            // Removing the entry makes each answer count once; an unknown or cancelled code, or a
            // request without a listener, ends here.
            request = pending.remove(requestCode);
        }
        if (request == null || request.listener == null) {
            return;
        }
        List<String> answered = Arrays.asList(permissions);
        int[] codes = new int[request.keys.length];
        int status = STATUS_GRANTED;
        for (int i = 0; i < codes.length; i++) {
            // Keys are matched by name rather than position, and a key absent from the answer, as
            // when the dialog is dismissed with empty arrays, is checked again live. Example: keys
            // {CAMERA, RECORD_AUDIO} with only CAMERA granted give codes {50002, 50001} and status
            // 50001.
            int at = answered.indexOf(request.keys[i]);
            codes[i] = at >= 0 ? (grantResults[at] == PackageManager.PERMISSION_GRANTED ? STATUS_GRANTED : STATUS_DENIED)
                    : statusOf(request.keys[i]);
            if (codes[i] != STATUS_GRANTED) {
                status = STATUS_DENIED;
            }
        }
        deliver(request.keys, codes, status, request.listener);
    }

    private static void deliver(String[] keys, Listener listener) {
        if (listener == null) {
            return;
        }
        int[] codes = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            codes[i] = statusOf(keys[i]);
        }
        // Statuses here are read fresh from the context for each key and for the whole set.
        deliver(keys, codes, statusOf(keys), listener);
    }

    private static void deliver(String[] keys, int[] codes, int status, Listener listener) {
        // A CallbackHolder whose flagUpdate is false gets only the overall status; every other
        // listener gets per-key codes in the same order as keys.
        if (listener instanceof NativeBridge.CallbackHolder && !((NativeBridge.CallbackHolder) listener).flagUpdate) {
            listener.onStatus(status);
        } else {
            listener.onResults(keys, codes);
        }
    }
}
