package support;

import java.util.ArrayList;

/**
 * Work to run once the device has booted: KonyBootCompletedReceiver runs every task added here when
 * the boot broadcast arrives.
 */
public class BootTasks {

    private static BootTasks instance;

    private final ArrayList<Runnable> tasks = new ArrayList<Runnable>();

    public static synchronized BootTasks getInstance() {
        if (instance == null) {
            instance = new BootTasks();
        }
        return instance;
    }

    public synchronized void addTask(Runnable task) {
        tasks.add(task);
    }

    public void run() {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            toRun = new ArrayList<Runnable>(tasks);
        }
        for (Runnable task : toRun) {
            task.run();
        }
    }
}
