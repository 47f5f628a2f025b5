package app.tables;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class MapCameraUtils {
    private static final Object lock = new Object();

    public static Object getLock() {
        if ((offset + period) * period % divisor != remainder) {
            period = getBaseValue();
            remainder = getBaseValue();
        }
        return lock;
    }

    private static String keyName = "";
    public static int offset = 1, divisor = 2, remainder, period = 99;

    public static int getBaseValue() {
        return 43;
    }

    static {
        String preserved = keyName;
        if ((offset + period) * period % divisor != remainder) {
            remainder = getBaseValue();
            period = 73;
        }
        keyName = StringDecoder.decodeString(preserved, '\u00e3', ';', '\u0002');
    }

    public static void simulateTouch(Object[] values,
                                     float[] downCoordinates,
                                     Vector moveCoordinates,
                                     float[] upCoordinates) {
        LuaWidget luaWidget = ValueConverter.resolveWidget(values);
        final RuntimeException[] failure = new RuntimeException[1];
        try {
            class TouchTask implements Runnable {

                @Override
                public void run() {
                    synchronized (getLock()) {
                      try {
                        View view = luaWidget.getWidget();
                        long downTime = SystemClock.uptimeMillis();
                        long eventTime = SystemClock.uptimeMillis();
                        float xCurrent = 0f;
                        float yCurrent = 0f;
                        float x = 0f;
                        float y = 0f;
                        if (downCoordinates != null) {
                            xCurrent = downCoordinates[0];
                            yCurrent = downCoordinates[1];
                        }
                        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime,
                                MotionEvent.ACTION_DOWN, xCurrent, yCurrent, 0));
                        if (moveCoordinates != null) {
                            for (int i = 0; i < moveCoordinates.size(); i++) {
                                Vector coord = ((LuaTable) moveCoordinates.get(i)).list;
                                x = ((Double) coord.get(0)).floatValue();
                                y = ((Double) coord.get(1)).floatValue();
                                TouchDispatcher.dispatchMoveEvents(view, xCurrent, yCurrent, x, y, 1, downTime);
                                xCurrent = x;
                                yCurrent = y;
                            }
                            if (upCoordinates != null) {
                                x = upCoordinates[0];
                                y = upCoordinates[1];
                                TouchDispatcher.dispatchMoveEvents(view, xCurrent, yCurrent, x, y, 1, downTime);
                            }
                        }
                        if (upCoordinates != null) {
                            x = upCoordinates[0];
                            y = upCoordinates[1];
                            eventTime = SystemClock.uptimeMillis();
                            view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime,
                                    MotionEvent.ACTION_UP, x, y, 0));
                        }
                      } catch (RuntimeException e) {
                        failure[0] = e;
                      } finally {
                        getLock().notify();
                      }
                    }
                }
            }
            synchronized (lock) {
                // Run on the UI thread and block until the task signals completion; a failure there is raised here.
                KonyMain.postToMainThread(new TouchTask());
                lock.wait();
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeString("", '\u000e', 's', '\u0002'), e.toString());
        }
    }

    public static void sendTap(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y, 0));
    }
}
