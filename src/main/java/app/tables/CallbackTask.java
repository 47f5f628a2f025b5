package app.tables;

/**
 * Posted to the dispatcher that owns a native script handle once the Java object holding it is
 * collected. The native engine that frees such handles is not part of this build, so running the
 * task only lets go of the handle on the Java side.
 */
public class CallbackTask implements Runnable {
    private long handle;

    public CallbackTask(long handle) {
        this.handle = handle;
    }

    public void run() {
        handle = 0;
    }
}
