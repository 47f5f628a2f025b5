package app.tables;

import android.util.Log;

/**
 * The runtime's log: {@code log(level, tag, message)} writes to {@link android.util.Log} by level
 * (0 debug, 1 info, 2 and 3 error, any other level verbose).
 */
public class Logger {

    public void log(int level, String tag, String message) {
        switch (level) {
            case 0:
                Log.d(tag, message);
                break;
            case 1:
                Log.i(tag, message);
                break;
            case 2:
            case 3:
                Log.e(tag, message);
                break;
            default:
                Log.v(tag, message);
                break;
        }
    }
}
