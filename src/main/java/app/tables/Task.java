package app.tables;

/** A runnable handed to another thread whose poster can wait until it has run. */
public class Task implements Runnable {
    private final Runnable body;
    private boolean done;

    public Task(Runnable body) {
        this.body = body;
    }

    @Override
    public void run() {
        try {
            body.run();
        } finally {
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }

    public synchronized void waitForCompletion() {
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
