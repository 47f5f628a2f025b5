package app.tables;

import android.os.Handler;
import android.os.Message;

/**
 * Hands work to the script event thread through the Handler that thread registers; what is
 * posted before the handler is there runs on the caller's thread.
 */
public class Dispatcher {

    private volatile Handler handler;

    /** Registers the event thread's handler. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public Thread getThread() {
        Handler h = handler;
        return h != null ? h.getLooper().getThread() : null;
    }

    public boolean isActive() {
        return handler != null;
    }

    public boolean isRunning() {
        Thread thread = getThread();
        return thread != null && thread.isAlive();
    }

    public void post(Runnable task) {
        Handler h = handler;
        if (h != null) {
            h.post(task);
        } else {
            task.run();
        }
    }

    public void dispatch(Runnable task) {
        post(task);
    }

    /** Hands a task to the event thread; the task's start() waits until it has run. */
    public void submit(ThreadTask task) {
        post(task);
    }

    public void sendMessage(Message message) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(message);
        }
    }
}
