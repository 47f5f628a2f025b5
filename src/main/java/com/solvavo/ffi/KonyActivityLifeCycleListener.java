package com.solvavo.ffi;

import android.content.Intent;
import android.os.Bundle;

/** Told of the app activity's lifecycle events; LifecycleDispatcher keeps the registered ones. */
public interface KonyActivityLifeCycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
