/*
 * Callback contract for start, stop and percentage-progress events.
 */
package app.tables;

public interface LifecycleListener2 {
    void onStart();

    void onStop();

    void onProgress(int percent);
}
