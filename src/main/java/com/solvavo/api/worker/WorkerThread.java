package com.solvavo.api.worker;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vmintf.KonyJavaScriptVM;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;

import app.tables.WorkerChannel;
import app.tables.WorkerScript;

/**
 * The thread of one worker: runs the worker's script (from the app's files, else its assets)
 * in a scope of its own, then handles the messages posted to it until it is ended. Messages
 * it posts and errors in it go to the WorkerScript that started it.
 */
public class WorkerThread extends Thread implements WorkerChannel {

    private static final ArrayList<WorkerThread> workers = new ArrayList<WorkerThread>();

    private final String scriptName;
    private final WorkerScript owner;
    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
    private final Hashtable<String, ArrayList<Function>> listeners = new Hashtable<String, ArrayList<Function>>();
    private volatile boolean ended = false;
    private Context context;
    private Scriptable scope;

    public WorkerThread(String scriptName, WorkerScript owner) {
        this.scriptName = scriptName;
        this.owner = owner;
        synchronized (workers) {
            workers.add(this);
        }
    }

    public static void terminateAllWorkerThreads() {
        ArrayList<WorkerThread> all;
        synchronized (workers) {
            all = new ArrayList<WorkerThread>(workers);
        }
        for (WorkerThread worker : all) {
            worker.end();
        }
    }

    @Override
    public void run() {
        this.context = Context.enter();
        try {
            this.context.setOptimizationLevel(-1);
            this.scope = this.context.initStandardObjects();
            KonyJavaScriptVM.defineLibraries(this.scope);
            runScript(this.scriptName);
            while (!this.ended) {
                Runnable task;
                try {
                    task = this.tasks.take();
                } catch (InterruptedException e) {
                    continue;
                }
                task.run();
            }
        } finally {
            Context.exit();
            synchronized (workers) {
                workers.remove(this);
            }
        }
    }

    private void runScript(String name) {
        try {
            String source = readScript(name);
            this.context.evaluateString(this.scope, source, name, 1, null);
        } catch (IOException e) {
            reportException(e);
        } catch (RhinoException e) {
            reportException(e);
        }
    }

    private static String readScript(String name) throws IOException {
        File file = new File(KonyMain.getAppContext().getFilesDir(), name);
        InputStream in = file.isFile() ? new FileInputStream(file) : KonyMain.getAppContext().getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** A message from the starting script: handed to this worker's message listeners on this thread. */
    public void deliver(final Object message) {
        this.tasks.add(new Runnable() {
            public void run() {
                ArrayList<Function> targets = new ArrayList<Function>();
                synchronized (listeners) {
                    for (String name : listeners.keySet()) {
                        if (name.endsWith(WorkerScript.MESSAGE_SUFFIX)) {
                            targets.addAll(listeners.get(name));
                        }
                    }
                }
                for (Function listener : targets) {
                    try {
                        listener.execute(new Object[]{message});
                    } catch (Exception e) {
                        reportException(e);
                    }
                }
            }
        });
    }

    /** Posted from the worker: goes to the starting script. */
    @Override
    public void postMessage(Object message) {
        this.owner.onWorkerMessage(message);
    }

    @Override
    public void addEventListener(String eventName, Function listener) {
        WorkerChannel.addListener(this.listeners, eventName, listener);
    }

    @Override
    public void removeEventListener(String eventName, Function listener) {
        WorkerChannel.removeListener(this.listeners, eventName, listener);
    }

    /** The worker closes itself. */
    @Override
    public void terminate() {
        end();
    }

    /** Runs the named scripts in this worker's scope (the worker handle, if first, is skipped). */
    @Override
    public void importScripts(final Object[] args) {
        Runnable task = new Runnable() {
            public void run() {
                for (Object arg : args) {
                    if (arg instanceof String) {
                        runScript((String) arg);
                    }
                }
            }
        };
        if (Thread.currentThread() == this) {
            task.run();
        } else {
            this.tasks.add(task);
        }
    }

    /** Stops the worker after the task it is running. */
    public void end() {
        this.ended = true;
        this.tasks.add(new Runnable() {
            public void run() {
            }
        });
    }

    /** An error in the worker: goes to the starting script's error listeners. */
    public void reportException(Exception e) {
        this.owner.onWorkerError(e);
    }
}
