package app.tables;

import java.util.concurrent.CountDownLatch;

/**
 * Work handed to a Dispatcher. start() returns once the work has run on the dispatcher's thread,
 * so the caller can read what it left behind.
 */
public class ThreadTask implements Runnable {

    private final Runnable action;
    private final CountDownLatch done = new CountDownLatch(1);

    public ThreadTask(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        try {
            action.run();
        } finally {
            done.countDown();
        }
    }

    public void start() {
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
