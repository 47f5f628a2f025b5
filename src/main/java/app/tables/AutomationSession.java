package app.tables;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The app's test-automation session (KonyApplication keeps one): its connection to the
 * automation server, over which JasmineReportLibrary sends report lines, the timer of the run,
 * and the script text the reporter hands it, which it evaluates in its own script scope.
 */
public class AutomationSession {

    public enum State {
        DISCONNECTED, CONNECTED
    }

    private static State state = State.DISCONNECTED;

    private Connection connection;
    private Timer timer = new Timer();
    private Scriptable scope;

    public static synchronized State getState() {
        return state;
    }

    /** Opens the connection to the automation server at host:port. */
    public void connect(String host, int port) throws IOException {
        connection = new Connection(new Socket(host, port));
        synchronized (AutomationSession.class) {
            state = State.CONNECTED;
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public Timer getTimer() {
        return timer;
    }

    /** Evaluates the script text; the result is returned as text, or null. */
    public String handleMessage(String jsCode) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            if (scope == null) {
                scope = cx.initStandardObjects();
            }
            Object result = cx.evaluateString(scope, jsCode, "automation", 1, null);
            return result == null ? null : Context.toString(result);
        } finally {
            Context.exit();
        }
    }

    /** A line-based connection to the automation server: each message is one line. */
    public class Connection {
        private final Socket socket;

        Connection(Socket socket) {
            this.socket = socket;
        }

        public boolean isOpen() {
            return socket.isConnected() && !socket.isClosed();
        }

        public void send(String message) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((message + "\n").getBytes("UTF-8"));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            synchronized (AutomationSession.class) {
                state = State.DISCONNECTED;
            }
        }
    }

    /** The run's timer: started with the session, stopped once. */
    public static class Timer {
        private final long start = System.currentTimeMillis();
        private long end = -1;

        public void stop() {
            if (end < 0) {
                end = System.currentTimeMillis();
            }
        }

        public long getElapsed() {
            return (end < 0 ? System.currentTimeMillis() : end) - start;
        }
    }
}
