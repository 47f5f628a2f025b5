package app.tables;

import android.os.SystemClock;

/**
 * A one-shot timer: setTimerValue gives its length in seconds, start (re)starts it, reset stops it.
 */
public class TimerReset {
    private static final TimerReset instance = new TimerReset();

    private long lengthMillis;
    private long startedAt = -1;

    public static TimerReset getInstance() {
        return instance;
    }

    public synchronized void setTimerValue(String seconds) {
        lengthMillis = (long) (Double.parseDouble(seconds) * 1000);
    }

    public synchronized void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    public synchronized void reset() {
        startedAt = -1;
    }
}
