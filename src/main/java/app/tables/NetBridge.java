/*
 * Exposes six script-callable operations to a Lua runtime through the Library interface: execute
 * dispatches a numeric selector to one handler, and getMethods and getNameSpace supply the names
 * and namespace the runtime sees. The task, fetch and download handlers share one pattern: they
 * pick a permission mask, which is wider on SDK 29 and up (for fetch and download only when an
 * options flag is true). They then check the mask with PermissionChecker and either call
 * TaskManager or FileStore at once, or pass requestPermissions a callback that repeats the call
 * when results arrive. Each callback keeps the original arguments in final fields, so the deferred
 * call sees the same values.
 */
package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class NetBridge implements Library {
    /**
     * Six entries, one for each of the selectors 0 to 5 handled in execute.
     */
    public static final String[] methodNames = {
            DecoderRegistry.decodeString("", (char)150, (char)19, (char)0),
             DecoderRegistry.decodeChars("", (char)72, (char)0),
             DecoderRegistry.decodeChars("", (char)203, (char)1),
             DecoderRegistry.decodeChars("", (char)160, (char)4),
             DecoderRegistry.decodeString("", (char)178, (char)134, (char)0),
            DecoderRegistry.decodeString("", (char)129, (char)156, (char)1)
            };

    @Override
    public Object[] execute(int selector, Object[] args) {
                // Selectors outside 0 to 5 fall to default and return null; only downloadTimed
                // returns a value, and every other handler returns null after running.
                switch (selector) {
            case 0:
                fetchPage(args);
                return null;
            case 5:
                stopTask(args);
                return null;
            case 2:
                releaseHandle(args);
                return null;
            case 3:
                runAsync(args);
                return null;
            case 4:
                flushAll();
                return null;
            case 1:
                return downloadTimed(args);
            default:
                return null;
        }
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeString("", (char)204, (char)13, (char)1);
    }

    /**
     * Requires a ready session, else LuaError 101. On SDK 29 and up the mask grows from 64 to
     * 4160; when the target SDK is also 29 and up, a required declared permission must be present,
     * or LuaError 2300 is thrown before any request is made.
     */
    public void runAsync(Object[] args) {
        if (!SessionGuard.isReady()) {
            throw new LuaError(101, DecoderRegistry.decodeString("", (char)122, (char)123, (char)3), DecoderRegistry.decodeString("", (char)90, (char)188, (char)3));
        } else {
            int perm = 64;
            if (KonyMain.sdkVersion >= 29) {
                perm = 4160;
                if (KonyMain.targetSdkVersion >= 29) {
                    if (!PermissionChecker.getDeclaredPermissions().contains(DecoderRegistry.decodeChars("", (char)243, (char)1))) {
                        throw new LuaError(2300, DecoderRegistry.decodeChars("", (char)16, (char)1), DecoderRegistry.decodeString("", (char)148, (char)107, (char)0));
                    }
                }
            }
            // 50002: every requested permission is granted
            if (PermissionChecker.checkPermissions(perm) == 50002) {
                // The granted path runs synchronously on the caller's thread; the other path
                // defers through RunCallback, which posts to the handler instead.
                TaskManager.getInstance().runTask(args);
            } else {
                PermissionChecker.requestPermissions(perm, new RunCallback(args));
            }
        }
    }

            /**
             * Delegates straight to TaskManager with no session or argument checks, unlike
             * runAsync and flushAll.
             */
            public void stopTask(Object[] object) {
        TaskManager m = TaskManager.getInstance();
        m.cancelTask(object);
    }

                        /**
                         * The session check comes first, so flushing is refused with LuaError 101
                         * when the session is not ready.
                         */
                        public void flushAll() {
        if (!SessionGuard.isReady()) {
            throw new LuaError(101, DecoderRegistry.decodeString("", (char)25, (char)115, (char)0), DecoderRegistry.decodeString("", (char)86, (char)189, (char)0));
        }
        TaskManager m = TaskManager.getInstance();
        m.flush(null);
    }

    /**
     * Arguments are a required non-nil url, an optional completion callback and an optional
     * options table. Returns the task id as a one-element array holding a double, so the Lua side
     * receives a number; returns null when the url is missing, the id is not positive, or the
     * required declaration is absent.
     */
    public Object[] downloadTimed(Object[] downloadArray) {
boolean allow = false;
        if (downloadArray != null && downloadArray.length > 0) {
            if (downloadArray[0] != null && downloadArray[0] != LuaNil.nil) {
                Object url = downloadArray[0];
                Object onComplete = null;
                LuaTable opt = null;

                if (downloadArray.length > 1) {
                    if (downloadArray[1] != null) {
                        if (downloadArray[1] != LuaNil.nil) {
                            onComplete = downloadArray[1];
                        }
                    }
                }

                if (downloadArray.length > 2) {
                    if (downloadArray[2] != null && downloadArray[2] != LuaNil.nil) {
                        // A non-nil third argument must be a LuaTable; any other value throws
                        // ClassCastException here.
                        opt = (LuaTable) downloadArray[2];
                    }
                }

                Object v;
                if (opt != null) {
                    v = opt.getTable(DecoderRegistry.decodeChars("", (char)73, (char)0));
                    // An absent key yields LuaNil.nil and leaves allow false; a present value that
                    // is not a Boolean throws ClassCastException.
                    if (v != LuaNil.nil) {
                        allow = ((Boolean) v);
                    }
                }

                // The id is taken before the permission check, so the same value goes to download
                // or to DownloadCallback and also back to the caller, even while the request is
                // still pending.
                long pid = FileStore.tickCount();
                int perm = 192;
                // The mask stays 192 unless the SDK is 29 or up and the options flag is true, in
                // which case it becomes 4288; for example, SDK 28 with the flag true keeps 192.
                if (KonyMain.sdkVersion >= 29 && allow) {
                    perm = 4288;
                    if (KonyMain.targetSdkVersion >= 29) {
                        if (!PermissionChecker.getDeclaredPermissions().contains(DecoderRegistry.decodeChars("", (char)115, (char)5))) {
                            FileStore fs = FileStore.getStore();
                            // The failure goes to the script callback rather than being thrown,
                            // and the method returns null, so no id is handed out.
                            fs.reportError(onComplete, FileStore.errorCategory, FileStore.errorText);
                            return null;
                        }
                    }
                }
                if (PermissionChecker.checkPermissions(perm) == 50002) {
                    FileStore fs = FileStore.getStore();
                    fs.download(url, onComplete, opt, pid);
                } else {
                    PermissionChecker.requestPermissions(perm, new DownloadCallback(url, onComplete, opt, pid));
                }
                // Example: pid 42 returns {42.0}, while pid 0 or a negative pid returns null, even
                // though the download or permission request above has already started.
                if (pid > 0) {
                    return new Object[]{(double) pid};
                }
                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Expects the Lua number (a Double) returned by downloadTimed; a non-Double argument throws
     * ClassCastException. Unknown ids are ignored. For a known id, the pending mask-192 permission
     * request is cancelled before the store releases the handle.
     */
    public void releaseHandle(Object[] object) {
        if (object != null && object.length > 0 && object[0] != null && object[0] != LuaNil.nil) {
            long pid = ((Double) object[0]).longValue();
            if (FileStore.getStore().hasHandle(pid)) {
                PermissionChecker.cancelRequest(192, DecoderRegistry.decodeChars("", (char)85, (char)3));
                FileStore.getStore().release(pid);
            }
        }
    }

            /**
             * Uses the same argument layout and permission flow as downloadTimed, but calls fetch,
             * returns nothing and hands out no id; a missing url or a null args array is ignored
             * silently.
             */
            public void fetchPage(Object[] args) {
        Object callback;
        LuaTable opt;
        if (args != null) {
            if ((args.length > 0)) {
                boolean useCache = false;
                if ((args[0] != null) && (args[0] != LuaNil.nil)) {
                    Object u = args[0];
                    if ((args.length > 1) && (args[1] != null) && (args[1] != LuaNil.nil)) {
                        callback = args[1];
                    } else {
                        callback = null;
                    }

                    opt = null;
                    if ((args.length > 2) && (args[2] != null) && (args[2] != LuaNil.nil)) {
                        opt = (LuaTable) args[2];
                    }
                    if (opt != null) {
                        Object v = opt.getTable(DecoderRegistry.decodeString("", (char)215, (char)210, (char)3));
                        if (v != LuaNil.nil) {
                            useCache = ((Boolean) v);
                        }
                    }
                    int perm = 192;
                    if (KonyMain.sdkVersion >= 29 && useCache) {
                        perm = 4288;
                        if (KonyMain.targetSdkVersion >= 29) {
                            if (!PermissionChecker.getDeclaredPermissions().contains(DecoderRegistry.decodeChars("", (char)182, (char)3))) {
                                FileStore fs = FileStore.getStore();
                                // The missing declaration is reported to the script callback and
                                // nothing is fetched or requested.
                                fs.reportError(callback, FileStore.errorCategory, FileStore.errorText);
                                return;
                            }
                        }
                    }
                    if (PermissionChecker.checkPermissions(perm) == 50002) {
                        FileStore fs = FileStore.getStore();
                        fs.fetch(u, callback, opt);
                    } else {
                        PermissionChecker.requestPermissions(perm, new FetchPageCallback(u, callback, opt));
                    }
                }
            }
        }
    }

    /**
     * Holds the runAsync arguments until the permission results arrive.
     */
    final class RunCallback extends NativeBridge.AbstractResultCallback {
        private final Object[] args;

        RunCallback(Object[] args) {
            this.args = args;
        }

        @Override
        public void onResults(String[] keys, int[] codes) {
            // Scans for the first code other than 50002; an empty codes array leaves code at
            // 50002, so the task still runs.
            int code = 50002;
            String key = "";
            int len = codes.length;
            for (int i = 0; i < len; i++) {
                if (codes[i] != 50002) {
                    code = codes[i];
                    key = keys[i];
                    break;
                }
            }

            if (code == 50002) {
                RunUiTask t = new RunUiTask(this.args);
                // Posted to the handler rather than run inline, so runTask executes on the
                // handler's thread instead of the thread that delivered the results.
                KonyMain.getHandler().post(t);
            } else {
                // Any refusal is reported as 2300, except 50004, which is passed through. Example:
                // codes {50002, 50004} with keys {"a","b"} stops at index 1 and notifies "50004"
                // with key "b", while codes {50002, 7} notifies "2300" with its key.
                int adjustedCode = 2300;
                if (code == 50004) {
                    key = key + "";
                    adjustedCode = 50004;
                }
                TaskManager m = TaskManager.getInstance();
                m.notify(null, 0.0, 0.0, "", "" + adjustedCode, "" + key);
            }
        }
    }

    // Runs the task on the UI thread once permissions are granted
    final class RunUiTask implements Runnable {
        private final Object[] args;

        RunUiTask(Object[] args) {
            this.args = args;
        }

        @Override
        public void run() {
            TaskManager.getInstance().runTask(this.args);
        }
    }

    /**
     * Carries the url, callback, options and id from downloadTimed, so the deferred download
     * reuses the id already returned to the script.
     */
    final class DownloadCallback extends NativeBridge.AbstractResultCallback {
        private final Object url;
        private final Object onComplete;
        private final LuaTable options;
        private final long taskId;

        DownloadCallback(Object url, Object onComplete, LuaTable options, long taskId) {
            this.url = url;
            this.onComplete = onComplete;
            this.options = options;
            this.taskId = taskId;
        }

        @Override
        public void onResults(String[] keys, int[] codes) {
            // Starts from FileStore.resultKind and resultText, and only the first refused
            // permission shapes the error: an empty key sets kindEmpty, and code 50004 sets
            // kindText with the key as the text, overriding kindEmpty.
            int len = codes.length;
            String result = FileStore.resultText;
            byte type = FileStore.resultKind;
            boolean allGranted = true;
            // With an empty codes array, neither download nor reportError runs, unlike
            // RunCallback, which treats an empty array as granted.
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    if (codes[i] != 50002) {
                        allGranted = false;
                        String key = keys[i];
                        if (key.equals("")) {
                            type = FileStore.kindEmpty;
                        }

                        if (codes[i] == 50004) {
                            type = FileStore.kindText;
                            result = "" + key + "";
                        }
                        break;
                    }
                }

                if (allGranted) {
                    FileStore fs = FileStore.getStore();
                    fs.download(this.url, this.onComplete, this.options, this.taskId);
                } else {
                    FileStore fs = FileStore.getStore();
                    fs.reportError(this.onComplete, type, result);
                }
            }
        }
    }

    /**
     * Mirrors DownloadCallback for fetchPage without a task id, applying the same first-refusal
     * rules and doing nothing on an empty codes array.
     */
    final class FetchPageCallback extends NativeBridge.AbstractResultCallback {
        private final Object url;
        private final Object callback;
        private final LuaTable options;

        FetchPageCallback(Object url, Object callback, LuaTable options) {

                                                this.url = url;
            this.callback = callback;
            this.options = options;
        }

        @Override
        public void onResults(String[] keys, int[] codes) {
            int len = codes.length;
            byte type = FileStore.resultKind;
            String result = FileStore.resultText;
            boolean allGranted = true;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    if (codes[i] != 50002) {
                        allGranted = false;
                        String key = keys[i];
                        if (key.equals("")) {
                            type = FileStore.kindEmpty;
                        }

                        if (codes[i] == 50004) {
                            type = FileStore.kindText;
                            result = "" + key + "";
                        }
                        break;
                    }
                }

                if (allGranted) {
                    FileStore fs = FileStore.getStore();
                    fs.fetch(url, callback, options);
                } else {
                    FileStore fs = FileStore.getStore();
                    fs.reportError(callback, type, result);
                }
            }
        }
    }
}
