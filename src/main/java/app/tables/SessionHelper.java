package app.tables;

import android.content.pm.ActivityInfo;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.util.Date;

public class SessionHelper {
    private static final Object lock = new Object();

    public static Object getLock() {
        Object current = lock;
        if (counter * (step + counter) % modulus != 0) {
            counter = getBaseValue();
            step = getBaseValue();
        }
        return current;
    }

    private static String lookupKey = "";
    public static int counter = 69, modulus = 2, step = 1;
    static {
        lookupKey = StringDecoder.decodeChars(lookupKey, '\u00ed', '\0');
        if ((counter * (counter + getOne())) % modulus != 0) {
            counter = 50;
            step = 13;
        }
    }

    public static void dispatchBackKey() {
        class BackKeyTask implements Runnable {
            @Override
            public void run() {
                synchronized (getLock()) {
                    KonyMain.getActContext().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    KonyMain.getActContext().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    getLock().notify();
                }
            }
        }
        try {
            synchronized (lock) {
                // Run on the UI thread and block until the task signals completion.
                KonyMain.postToMainThread(new BackKeyTask());
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeChars("", '\u0010', '\u0003'), e.toString());
        }
    }

    public static int getOne() {
        return 1;
    }

    public static void setOrientation(final int orientation) {

        class OrientationTask implements Runnable {
            @Override
            public void run() {
                synchronized(getLock()) {
                    switch (orientation) {
                        case 0: {
                            KonyMain.getActContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            break;
                        }
                        case 1: {
                            KonyMain.getActContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            break;
                        }
                        default: {
                            KonyMain.getActContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                    getLock().notify();
                }
            }
        }
        try {
            synchronized(lock) {
                KonyMain.postToMainThread(new OrientationTask());
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeChars("", '\u009e', '\0'), e.toString());
        }
    }

    public static int getBaseValue() {
        return 52;
    }

    public static void captureLog(Object[] vargrets) {
        try {
            synchronized(lock) {
                LuaWidget widget;
                if (vargrets == null) {
                    widget = FormWidget.createDefault();
                } else {
                    widget = ValueConverter.resolveWidget(vargrets);
                }
                final LuaWidget arg1 = widget;
                class LogCaptureTask implements Runnable {

                    @Override
                    public void run() {
                        synchronized (getLock()) {
                            Date date = new Date();
                            String pattern = StringDecoder.decodeChars("", '\u00e2', '\u0003');
                            CharSequence stamp = DateFormat.format(pattern, date);
                            try {
                                String appName = ValueConverter.getAppLabel(KonyMain.getAppContext());
                                String logPath = StringDecoder.decodeChars("", 'c', '\u0003') + appName
                                        + StringDecoder.decodeString("", 'Z', '\u00db', '\u0002');
                                String fileName = logPath + stamp
                                        + StringDecoder.decodeString("", '\u009d', '\u00b1', '\u0002');
                                File file = new File(logPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                String className = StringDecoder.decodeChars("", '\u00d8', '\u0004');
                                Object obj = KonyJSVM.createJSObject(className, new Object[] { arg1 });
                                CachedStream stream = ((ImageHandle) obj).read(-1);
                                Function function = JsRegistry.lookup(fileName);
                                if (function.isReady()) {
                                    function.invoke(stream, true);
                                }
                            } catch (Throwable e) {
                                KonyApplication.getLogger().log(2,
                                        StringDecoder.decodeChars("", '\u0014', '\u0005'), Log.getStackTraceString(e));
                            }
                            getLock().notify();
                        }
                    }
                }
                KonyMain.postToMainThread(new LogCaptureTask());
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new LuaError(200, StringDecoder.decodeChars("", '\u00a6', '\u0001'), e.toString());
        }
    }
}
