/*
 * Keeps one process-wide list of running upload threads. runTask adds each upload to the list
 * before starting it. cancel marks, interrupts and drops the matching uploads. Each thread removes
 * itself from the list when it ends. Every touch of the list holds the list's own lock. Progress
 * and the final status go through notify, which posts the script callback to the current
 * dispatcher, or only logs when no callback function was given.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * NetBridge's uploads of stored files (they need the storage read permission): runTask(url, path,
 * callback) sends the file's bytes in a POST on a worker thread; the callback gets
 * (sent, total, url, code, message) as the upload goes on and when it ends (code "200".. the HTTP
 * status, or an error). cancelTask(url) stops the uploads to a url, flush(null) stops them all.
 */
public class TaskManager {
    /**
     * Created lazily by getInstance, which is synchronized so that two first callers still share
     * one instance.
     */
    private static TaskManager instance;
    /**
     * Shared between the threads that call runTask or cancel and the upload threads themselves, so
     * it is only read or changed while holding its own monitor.
     */
    private final ArrayList<Upload> running = new ArrayList<Upload>();

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void runTask(Object[] args) {
        // Both the url and the path must be strings. A shorter or wrongly typed argument list is
        // dropped without any callback.
        if (args == null || args.length < 2 || !(args[0] instanceof String) || !(args[1] instanceof String)) {
            return;
        }
        // A Lua nil third argument counts as no callback, so notify will only log for this upload.
        Object callback = args.length > 2 && args[2] != LuaNil.nil ? args[2] : null;
        Upload upload = new Upload((String) args[0], (String) args[1], callback);
        // The upload is listed before its thread starts, so a cancel issued right after runTask
        // already finds it.
        synchronized (running) {
            running.add(upload);
        }
        upload.start();
    }

    public void cancelTask(Object[] args) {
        if (args == null || args.length < 1 || args[0] == null || args[0] == LuaNil.nil) {
            return;
        }
        // The url is compared by its string form, so a non-string argument matches only an upload
        // whose url has the same text.
        cancel(args[0].toString());
    }

    public void flush(String url) {
        cancel(url);
    }

    /** Stops the uploads to url, every upload when url is null. */
    private void cancel(String url) {
        synchronized (running) {
            Iterator<Upload> it = running.iterator();
            while (it.hasNext()) {
                Upload upload = it.next();
                // Uploads match by url, so every upload to the same url stops together.
                if (url == null || url.equals(upload.url)) {
                    // The copy loop checks this flag before each write and progress call. A
                    // cancelled upload also skips its final and error reports, so its script hears
                    // nothing more.
                    upload.cancelled = true;
                    upload.interrupt();
                    it.remove();
                }
            }
        }
    }

    /** Hands a state to a script callback on the event thread; with no callback nothing is told. */
    public void notify(final Object callback, final double sent, final double total, final String url,
                       final String code, final String message) {
        // With no function, the code and message are logged at level 0 and the script is told
        // nothing.
        if (!(callback instanceof Function)) {
            KonyApplication.getLogger().log(0, "TaskManager", code + " " + message);
            return;
        }
        // The callback is posted rather than run, so the upload thread goes on without waiting for
        // the script.
        KonyMain.getCurrentDispatcher().post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((Function) callback).execute(new Object[]{sent, total, url, code, message});
                } catch (Exception e) {
                    KonyApplication.getLogger().log(2, "TaskManager", "" + e.getMessage());
                }
            }
        });
    }

    private final class Upload extends Thread {
        final String url;
        final String path;
        final Object callback;
        volatile boolean cancelled;

        Upload(String url, String path, Object callback) {
            this.url = url;
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            File file = new File(path);
            // A missing file gives length 0 here, and the FileInputStream below then throws, which
            // is reported with code "-1".
            double total = file.length();
            double sent = 0;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // The fixed length lets the body stream without buffering, so the bytes written
                // must add up to the file's length.
                conn.setFixedLengthStreamingMode(file.length());
                InputStream in = new FileInputStream(file);
                OutputStream out;
                try {
                    out = conn.getOutputStream();
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // With full reads, a 20000-byte file goes out as 8192, 8192 and 3616 bytes,
                    // reporting sent values of 8192, 16384 and 20000, each with code "0".
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        sent += n;
                        TaskManager.this.notify(callback, sent, total, url, "0", "");
                    }
                } finally {
                    in.close();
                    out.close();
                }
                if (!cancelled) {
                    // The response is read only after the body stream is closed, and the HTTP
                    // status becomes the code string.
                    TaskManager.this.notify(callback, sent, total, url, "" + conn.getResponseCode(), conn.getResponseMessage());
                }
            } catch (Exception e) {
                if (!cancelled) {
                    TaskManager.this.notify(callback, sent, total, url, "-1", "" + e.getMessage());
                }
            } finally {
                // This runs whether the upload finished, failed or was cancelled. Removing an
                // upload that cancel already dropped does nothing.
                if (conn != null) {
                    conn.disconnect();
                }
                synchronized (running) {
                    running.remove(this);
                }
            }
        }
    }
}
