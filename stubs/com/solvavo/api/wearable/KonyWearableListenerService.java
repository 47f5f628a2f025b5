package com.solvavo.api.wearable;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

/**
 * Stand-in for the wearable data layer's listener service (Play Services Wearable and a paired
 * watch can't be had here): messages are delivered in process. A message given to
 * onMessageReceived is posted to the script thread to the message listener with its path and
 * its data as text; a failure to the failure listener with its text.
 */
public class KonyWearableListenerService {

    private static Function messageListener;
    private static Function failureListener;

    /** Sets the message listener; null clears it. */
    public static synchronized void bЧ0427042704270427ЧЧЧ(Function callback) {
        messageListener = callback;
    }

    /** Sets the failure listener; null clears it. */
    public static synchronized void b04270427042704270427ЧЧЧ(Function callback) {
        failureListener = callback;
    }

    public static void onMessageReceived(String path, byte[] data) {
        Function listener;
        synchronized (KonyWearableListenerService.class) {
            listener = messageListener;
        }
        post(listener, path, data != null ? new String(data) : null);
    }

    public static void onFailure(String path, String error) {
        Function listener;
        synchronized (KonyWearableListenerService.class) {
            listener = failureListener;
        }
        post(listener, path, error);
    }

    private static void post(Function callback, String first, String second) {
        if (callback == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = callback;
        Bundle args = new Bundle(2);
        args.putSerializable("key0", first);
        args.putSerializable("key1", second);
        message.setData(args);
        KonyMain.getHandler().sendMessage(message);
    }
}
