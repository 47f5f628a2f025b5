package app.tables;

import com.solvavo.vm.Function;

/**
 * One end of a worker: the script's handle of a worker it started (WorkerScript), or the
 * worker thread itself. Messages posted to one end reach the listeners of the other.
 */
public interface WorkerChannel {

    void postMessage(Object message);

    void addEventListener(String eventName, Function listener);

    void removeEventListener(String eventName, Function listener);

    void terminate();

    void importScripts(Object[] args);
}
