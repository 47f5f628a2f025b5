package app.tables;

import java.util.Vector;
import java.util.concurrent.Future;

// Pending work of the running app, cancelled when a bundle restarts the runtime.
public class NetworkRegistry {
    public static final Vector<Future<?>> pending = new Vector<Future<?>>();

    public static void cancelAll() {
        synchronized (pending) {
            for (Future<?> f : pending) {
                f.cancel(true);
            }
            pending.clear();
        }
    }
}
