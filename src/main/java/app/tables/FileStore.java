/*
 * Runs each download or fetch on its own new thread, copying the response in 8 KB blocks, and
 * reports back by posting the script callback to the current dispatcher with the kind as a double
 * and a text. Downloads are tracked in a map from handle to thread, shared by workers and callers
 * under the map's own lock. download registers its thread before starting it, the worker drops its
 * entry when it ends, and release removes and interrupts it, which stops copying at the next block
 * and silences the callback. Fetches are not registered, so no handle can stop them.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * NetBridge's downloads into the app's storage (they need the storage permissions). download(url,
 * callback, options, handle) saves the body under filesDir/downloads on a worker thread, fetch(url,
 * callback, options) reads it as text; the callback gets (kind, text): kind 0 with the saved path or
 * the text when done, else one of the error kinds below with a message. A download's handle (from
 * tickCount) stops it through release.
 */
public class FileStore {
    /**
     * Kind sent on success; any exception caught by a worker is reported as kindFailed instead.
     */
    public static final byte kindDone = 0;
    /** A permission was refused. */
    public static final byte resultKind = 1;
    public static final String resultText = "permission denied";
    /** A refused permission without a name. */
    public static final byte kindEmpty = 2;
    /** A permission refused for good (the message names it). */
    public static final byte kindText = 3;
    /** The manifest does not declare a permission the request needs. */
    public static final byte errorCategory = 4;
    public static final String errorText = "permission not declared";
    public static final byte kindFailed = 5;

    /**
     * The one shared instance, made lazily by getStore under the class lock.
     */
    private static FileStore store;
    /**
     * The last handle given out; tickCount increments before returning, so handles start at 1.
     */
    private static long lastHandle;
    /**
     * Maps handles to the worker threads of downloads still running; every access locks the map,
     * since workers and callers reach it from different threads.
     */
    private final HashMap<Long, Thread> handles = new HashMap<Long, Thread>();

    public static synchronized FileStore getStore() {
        if (store == null) {
            store = new FileStore();
        }
        return store;
    }

    /** A new download handle. */
    public static synchronized long tickCount() {
        return ++lastHandle;
    }

    /**
     * Lets callers report a kind such as a refused permission through the same posting path the
     * workers use.
     */
    public void reportError(Object callback, byte kind, String text) {
        post(callback, kind, text);
    }

    public void download(final Object url, final Object onComplete, LuaTable options, final long handle) {
        Thread worker = new Thread() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url.toString());
                    // The last path segment names the saved file; an empty or root path gives an
                    // empty name, and the file then falls back to download plus the handle, e.g.
                    // download7.
                    String name = new File(u.getPath()).getName();
                    File dir = new File(KonyMain.getAppContext().getFilesDir(), "downloads");
                    // The result of mkdirs is ignored; if the folder cannot be made, opening the
                    // output stream throws and the failure is posted as kindFailed.
                    dir.mkdirs();
                    File target = new File(dir, name.length() > 0 ? name : "download" + handle);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    try {
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(target);
                        try {
                            // Passing this worker lets copy stop between blocks once release
                            // interrupts it.
                            copy(in, out, this);
                        } finally {
                            in.close();
                            out.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // An interrupted worker was released, so it posts nothing; the same check
                    // guards the failure report below.
                    if (!isInterrupted()) {
                        post(onComplete, kindDone, target.getAbsolutePath());
                    }
                } catch (Exception e) {
                    if (!isInterrupted()) {
                        post(onComplete, kindFailed, "" + e.getMessage());
                    }
                } finally {
                    // Runs on every exit, so a finished or failed download no longer shows in
                    // hasHandle.
                    synchronized (handles) {
                        handles.remove(handle);
                    }
                }
            }
        };
        // Registered before start, so a release called right after download finds the thread; the
        // worker's own removal runs only after it starts.
        synchronized (handles) {
            handles.put(handle, worker);
        }
        worker.start();
    }

    public void fetch(final Object url, final Object callback, LuaTable options) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
                    try {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        try {
                            copy(in, out, this);
                        } finally {
                            in.close();
                        }
                        // The body is decoded as UTF-8 only once the stream has been read to its
                        // end.
                        post(callback, kindDone, out.toString("UTF-8"));
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    post(callback, kindFailed, "" + e.getMessage());
                }
            }
        }.start();
    }

    public boolean hasHandle(long handle) {
        synchronized (handles) {
            return handles.containsKey(handle);
        }
    }

    /** Stops the download of this handle; its callback is not called. */
    public void release(long handle) {
        // A handle that already finished or was never registered is absent, and release then does
        // nothing.
        Thread worker;
        synchronized (handles) {
            worker = handles.remove(handle);
        }
        if (worker != null) {
            worker.interrupt();
        }
    }

    private static void copy(InputStream in, OutputStream out, Thread worker) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        // The interrupt flag is checked before each read, so a read already waiting for data
        // finishes before the loop sees it.
        while (!worker.isInterrupted() && (n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void post(final Object callback, final byte kind, final String text) {
        // Anything but a script function, null included, gets nothing posted.
        if (!(callback instanceof Function)) {
            return;
        }
        // The callback runs on the current dispatcher, not on the worker thread.
        KonyMain.getCurrentDispatcher().post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((Function) callback).execute(new Object[]{(double) kind, text});
                } catch (Exception e) {
                    // An exception from the callback is logged at level 2 and goes no further.
                    KonyApplication.getLogger().log(2, "FileStore", "" + e.getMessage());
                }
            }
        });
    }
}
