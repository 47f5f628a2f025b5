/*
 * Classifies each fling that the GestureDetector reports on the touched view by its dominant axis
 * and fires one of four callbacks, which do nothing unless a subclass overrides them. A fling
 * counts only when its travel along that axis exceeds 100 px and its speed on that axis exceeds
 * 100 px/s. onTouch returns the detector's verdict to the view, which decides whether later events
 * of the gesture keep arriving.
 */
package com.zalvalix.pdfwtl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns flings on a view into swipes left, right, up (top) and down (bottom); subclasses override the
 * directions they handle.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true for it, so the view keeps
                // sending the moves and the up; without this no fling would be detected.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be missing when the detector never saw the down; with no
                // start point there is no distance to measure.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Example: dx = -150 and dy = 40, so the horizontal branch runs; |dx| > 100, and
                // if |velocityX| > 100, onSwipeLeft fires. When |dx| equals |dy| the vertical
                // branch is taken.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                        if (dx > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                } else if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    if (dy > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    return true;
                }
                // Short or slow flings return false, so they count as unhandled.
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
