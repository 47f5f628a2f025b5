package app.tables;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs submitted tasks one after another on its own thread, in the order given.
 */
public class TaskExecutor {

    private final ExecutorService thread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TaskExecutor");
            t.setDaemon(true);
            return t;
        }
    });

    public void submit(ThreadTask task) {
        thread.execute(task);
    }
}
