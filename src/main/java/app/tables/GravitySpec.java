package app.tables;

import android.view.MotionEvent;

/**
 * Sees the touch events of a view before the view handles them.
 */
public interface GravitySpec {
    void handleTouchEvent(MotionEvent event);
}
