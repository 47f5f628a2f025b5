package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the React Native host's application context (the React Native host can't run
 * here): a plain ContextWrapper over the Android context the host is given.
 */
public class ReactApplicationContext extends ContextWrapper {

    public ReactApplicationContext(Context base) {
        super(base);
    }
}
