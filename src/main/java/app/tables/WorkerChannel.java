package app.tables;

import com.solvavo.vm.Function;

import java.util.ArrayList;
import java.util.Hashtable;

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

    /** Adds a listener to an end's table of listeners by event name, once. */
    static void addListener(Hashtable<String, ArrayList<Function>> listeners, String eventName, Function listener) {
        synchronized (listeners) {
            ArrayList<Function> list = listeners.get(eventName);
            if (list == null) {
                list = new ArrayList<Function>();
                listeners.put(eventName, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    static void removeListener(Hashtable<String, ArrayList<Function>> listeners, String eventName, Function listener) {
        synchronized (listeners) {
            ArrayList<Function> list = listeners.get(eventName);
            if (list != null) {
                list.remove(listener);
            }
        }
    }
}
