package com.solvavo.api.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's foreground service. An intent that carries the extra named by the field below was sent
 * from it (IntentRouter classifies such an intent as its own kind).
 */
public class KonyForegroundService extends Service {

    /** Name of the intent extra that marks an intent sent from this service. */
    public static String intentExtraKey = KonyForegroundService.class.getName() + ".intent";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
