package com.solvavo.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;

import support.BootTasks;
import support.ContextInitializer;
import app.tables.StringDecoder;

public class KonyBootCompletedReceiver extends BroadcastReceiver {
    private static final String TAG = "KonyBootCompletedReceiver";
    public static boolean isBootCompleted = false;

    public void onReceive(Context context, Intent intent) {
        try {
            try {
                ContextInitializer.class.getMethod(StringDecoder.decode("wFKI\\JOM`NSQdRWUhV[Yl\u0446[`^q_dbu", '\u0007', '\u0003'), new Class[]{Context.class}).invoke(null, new Object[]{context});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (intent.getAction().matches("android.intent.action.BOOT_COMPLETED")) {
                KonyApplication.getLogger().log(4, TAG, "Boot Completed");
                isBootCompleted = true;
                try {
                    BootTasks.getInstance().run();
                } catch (NoClassDefFoundError e) {
                } catch (Exception e) {
                    // Only a missing class is ignored; anything else is passed on.
                    if (!(e instanceof ClassNotFoundException)) {
                        throw e;
                    }
                }
            }
        } catch (Throwable t) {
            throw KonyBootCompletedReceiver.<RuntimeException>sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
