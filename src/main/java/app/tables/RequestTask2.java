/*
 * Runs one request step chosen by the state given to init. States 100, 200 and 300 go to
 * handleState, 400 to sendRequest, and 500 to processRequest with the retry count. Subclasses
 * supply the steps and copyTask, which clone returns in place of a field copy.
 */
package app.tables;

import java.util.HashMap;

public abstract class RequestTask2 implements Runnable {
    public static final int STATE_INIT = 100;
    public static final int STATE_PROCESS = 500;
    public static final int STATE_SEND = 400;
    public static final int STATE_STOP = 300;
    public static final int STATE_WAIT = 200;
    private HashMap<String, Object> headers;
    private int retryCount;
    private int state;
    private String url;

    public static final int keyBase = 1;
    public static int keyModulus = 2;
    public static int keyFactor = 1;
    public static int keyOffset = 26;
    public static int keyState = 0;

    public static int getKeyOne() {
        return 1;
    }

    public static int getKeyTwo() {
        return 2;
    }

    public static int getKeyZero() {
        return 0;
    }

    public static int getKeyThirtySix() {
        return 36;
    }

    public abstract RequestTask2 copyTask();

    public abstract void handleState(int state);

    public abstract void processRequest(int retryCount, String url, HashMap<String, Object> headers);

    public abstract void sendRequest(String url, HashMap<String, Object> headers);

    /**
     * init must run before run, since run reads the state, url, retryCount and headers it stores.
     */
    public void init(int state, String url, int retryCount, HashMap<String, Object> headers) {
        this.state = state;
        this.url = url;
        this.retryCount = retryCount;

        // With the starting values, (26 + 1) * 26 = 702 is even, so the remainder 0 matches
        // keyState 0 and the fields keep their values; the tests in clone and run work out the
        // same way.
        if((keyOffset + keyFactor) * keyOffset % getKeyTwo() != keyState) {
            keyOffset = 21;
            keyState = 23;
        }

        this.headers = headers;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        if((keyOffset + getKeyOne()) * keyOffset % keyModulus != getKeyZero()) {
            keyOffset = 71;
            keyState = getKeyThirtySix();
        }

        try {
            return copyTask();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void run() {
        int state = this.state;
        if (state == 100 || state == 200 || state == 300) {
            handleState(this.state);
            return;
        }
        // Any state other than the five constants does nothing.
        if (state != 400) {
            if (state == 500) {
                int retryCount = this.retryCount;
                if((keyOffset * (keyFactor + keyOffset)) % keyModulus != 0) {
                    keyOffset = 70;
                    keyFactor = 83;
                }

                processRequest(retryCount, this.url, this.headers);
            }
        } else {
            sendRequest(this.url, this.headers);
        }
    }
}
