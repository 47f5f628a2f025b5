/*
 * Contract for a task given a ScriptLauncher callback, reset, completion and index changes.
 */
package app.tables;

public interface ScriptTask {
    void setCallback(ScriptLauncher scriptLauncher);

    void reset();

    void onComplete();

    void onIndexChanged(int i);
}
