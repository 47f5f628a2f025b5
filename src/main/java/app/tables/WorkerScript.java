package app.tables;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The starting script's handle of a worker: new Worker(scriptName) starts a WorkerThread
 * running that script. Messages posted here go to the worker; the worker's messages and
 * errors reach the listeners added here, on the thread that created the worker.
 */
public class WorkerScript extends KonyJSObject implements WorkerChannel {

    // the same names WorkerLibrary checks listeners against
    public static final String MESSAGE_SUFFIX = StringDecoder.decodeChars("", '\u00b5', '\0');
    public static final String ERROR_EVENT = StringDecoder.decodeChars("", 'F', '\u0005');

    private final Hashtable<String, ArrayList<Function>> listeners = new Hashtable<String, ArrayList<Function>>();
    private final Handler handler;
    private final WorkerThread worker;

    public WorkerScript(Object[] args, long id) {
        setJSObject(id);
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        this.worker = new WorkerThread((String) args[0], this);
        this.worker.start();
    }

    @Override
    public void postMessage(Object message) {
        this.worker.deliver(message);
    }

    @Override
    public void addEventListener(String eventName, Function listener) {
        WorkerChannel.addListener(this.listeners, eventName, listener);
    }

    @Override
    public void removeEventListener(String eventName, Function listener) {
        WorkerChannel.removeListener(this.listeners, eventName, listener);
    }

    @Override
    public void terminate() {
        this.worker.end();
    }

    /** Hands the script names after the worker (args[1..]) to the worker to load. */
    @Override
    public void importScripts(Object[] args) {
        this.worker.importScripts(args);
    }

    /** A message from the worker: to the message listeners, on the creating thread. */
    public void onWorkerMessage(Object message) {
        dispatch(false, message);
    }

    /** An error in the worker: to the error listeners, on the creating thread. */
    public void onWorkerError(Object error) {
        dispatch(true, error);
    }

    private void dispatch(final boolean error, final Object value) {
        Runnable task = new Runnable() {
            public void run() {
                // listeners are taken when the event is handled on the creating thread
                ArrayList<Function> targets = new ArrayList<Function>();
                synchronized (listeners) {
                    for (String name : listeners.keySet()) {
                        if (error ? name.equals(ERROR_EVENT) : name.endsWith(MESSAGE_SUFFIX)) {
                            targets.addAll(listeners.get(name));
                        }
                    }
                }
                for (Function listener : targets) {
                    try {
                        listener.execute(new Object[]{value});
                    } catch (Exception e) {
                        Log.e(WorkerScript.class.getSimpleName(), String.valueOf(e));
                    }
                }
            }
        };
        if (this.handler != null) {
            this.handler.post(task);
        } else {
            task.run();
        }
    }
}
