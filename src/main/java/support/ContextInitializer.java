package support;

import android.content.Context;

import app.tables.ContextHolder;

/**
 * Reached only by reflection, under the method name that the caller's decoder computes at run time:
 * KonyBootCompletedReceiver hands the receiver's Context here, which keeps it as the app context
 * (ContextHolder) for code that runs before the app has started.
 */
public class ContextInitializer {

    public static void b041C041C041C041C041C\u041C041C041C(Context context) {
        ContextHolder.initialize(context);
    }
}
