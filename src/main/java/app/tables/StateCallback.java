/*
 * Callback pair that reports when an animation begins and when it finishes.
 */
package app.tables;

public interface StateCallback {
    void onAnimationStart();
    void onAnimationEnd();
}
