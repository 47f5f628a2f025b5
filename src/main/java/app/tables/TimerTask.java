/*
 * schedule posts the timer on a main-looper Handler. When run fires, a repeating timer reposts
 * itself, while a one-shot timer leaves TimerLibrary.timers. Either way the function is then
 * posted to the current dispatcher. cancel sets a flag and removes any pending post.
 */
package app.tables;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

/**
 * A script timer: after delay milliseconds its function runs on the script event thread (or the
 * main thread when none is running); a repeating timer then runs again every period.
 */
public class TimerTask implements Runnable {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public String name;
    public long delay;
    public long period;
    public boolean repeat;
    private volatile Function function;
    private volatile boolean cancelled;

    public void setFunction(Function function) {
        this.function = function;
    }

    public void schedule() {
        // A repeating timer with no period reuses its delay: delay 500 with period 0 fires at 500,
        // 1000, 1500 and so on.
        if (repeat && period <= 0) {
            period = delay;
        }
        // Cleared so that a cancelled timer can be scheduled again.
        cancelled = false;
        handler.postDelayed(this, delay);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (repeat) {
            handler.postDelayed(this, period);
        } else {
            // The entry is removed only while it still maps to this timer, so a newer timer under
            // the same name stays.
            synchronized (TimerLibrary.class) {
                if (TimerLibrary.timers.get(name) == this) {
                    TimerLibrary.timers.remove(name);
                }
            }
        }
        // The function is read when the timer fires, so setFunction affects only later runs.
        final Function target = function;
        KonyMain.getCurrentDispatcher().post(new Runnable() {
            @Override
            public void run() {
                try {
                    target.execute(new Object[0]);
                } catch (Exception e) {
                    com.solvavo.android.KonyApplication.getLogger().log(2, name, String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
