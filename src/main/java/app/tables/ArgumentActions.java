package app.tables;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;

/**
 * Test-automation gestures on the widget a locator path names: taps at a point, repeated taps,
 * moves, drags and scrolls, a slider moved and a list scrolled to an item, each sent to the
 * widget's view on the UI thread; the caller waits until it is done.
 */
public final class ArgumentActions {

    private static final Object lock = new Object();
    private static int level;

    private ArgumentActions() {
    }

    public static Object getLock() {
        return lock;
    }

    /** The log level of the automation messages. */
    public static void setLevel(int value) {
        level = value;
    }

    public static int getLevel() {
        return level;
    }

    interface Gesture {
        void run(View view);
    }

    /** Runs the gesture on the UI thread on the view of the widget the locators name, and waits. */
    static void onView(String[] locators, final Gesture gesture) {
        LuaWidget widget = ValueConverter.resolveWidget(locators);
        final View view = widget != null ? widget.getWidget() : null;
        if (view == null) {
            return;
        }
        runAndWait(new Runnable() {
            @Override
            public void run() {
                gesture.run(view);
            }
        });
    }

    /** Runs task on the UI thread and waits until it has run. */
    static void runAndWait(final Runnable task) {
        final boolean[] done = new boolean[1];
        synchronized (lock) {
            KonyMain.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        synchronized (lock) {
                            done[0] = true;
                            lock.notifyAll();
                        }
                    }
                }
            });
            while (!done[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static void send(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void stroke(View view, float dx, float dy, int steps) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, x, y, down);
        for (int i = 1; i <= steps; i++) {
            send(view, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, down);
        }
        send(view, MotionEvent.ACTION_UP, x + dx, y + dy, down);
    }

    public static void performAtPoint(String[] locators, final float x, final float y) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                long down = SystemClock.uptimeMillis();
                send(view, MotionEvent.ACTION_DOWN, x, y, down);
                send(view, MotionEvent.ACTION_UP, x, y, down);
            }
        });
    }

    public static void performWithCount(String[] locators, final int count) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                for (int i = 0; i < count; i++) {
                    view.performClick();
                }
            }
        });
    }

    public static void moveByOffset(String[] locators, final float dx, final float dy) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                stroke(view, dx, dy, 1);
            }
        });
    }

    public static void dragByOffset(String[] locators, final float dx, final float dy) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                stroke(view, dx, dy, 10);
            }
        });
    }

    /** Moves a slider or progress bar to the value. */
    public static void setEntry(String[] locators, final Object value) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof ProgressBar && value instanceof Double) {
                    ((ProgressBar) view).setProgress(((Double) value).intValue());
                }
            }
        });
    }

    /** Scrolls a list until the item at index is shown. */
    public static void apply(String[] locators, final int index) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setSelection(index);
                }
            }
        });
    }

    public static void scrollByOffset(String[] locators, final float dx, final float dy) {
        onView(locators, new Gesture() {
            @Override
            public void run(View view) {
                view.scrollBy((int) dx, (int) dy);
            }
        });
    }
}
