package app.tables;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation implements android.view.animation.Animation.AnimationListener {
    public static String TAG = "ScanAnimation";
    public ClipImageView frontView;
    public ClipImageView backView;
    public ClipImageView firstView;
    public ClipImageView secondView;

    // -1 = cycle through all phases on each repeat
    // any other value = keep that phase and swap the views on each repeat
    public int direction = 0;

    public static final int PHASE_NONE = -1;
    public static final int PHASE_FORWARD_A = 0;
    public static final int PHASE_FORWARD_B = 1;
    public static final int PHASE_REVERSE_A = 2;
    public static final int PHASE_REVERSE_B = 3;

    //Keep track of which phase we're on.
    //only changes on repeat if direction == -1
    public int phase = PHASE_FORWARD_A;

    // Whether the first view is the one in front.
    public boolean isFirstFacing = true;

    public int maxWidth;

    public int maxHeight;

    /**
     * Construct a new animation to work on the two given views.
     * @param direction - -1 to cycle through all phases, otherwise the fixed phase
     * @param viewA - First view to animate
     * @param viewB - Second view to animate
     */
    public FlipAnimation(int direction, ClipImageView viewA, ClipImageView viewB) {
        setUpViews(direction, viewA, viewB);
    }

    /**
     * Construct a new animation to work on the two given views.
     * @param viewA - First view to animate
     * @param viewB - Second view to animate
     */
    public FlipAnimation(ClipImageView viewA, ClipImageView viewB) {
        setUpViews(-1, viewA, viewB);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The front shows everything above the boundary and the back everything below it. Both
        // share the same boundary, so together they cover the full maxWidth x maxHeight area. With
        // maxHeight 200 and time 0.25, the split is at row 50.
        if (phase == PHASE_FORWARD_A) {
            frontView.setClipRect(0, 0, maxWidth, (int)(maxHeight * interpolatedTime));
            backView.setClipRect(0, (int)(interpolatedTime * maxHeight), maxWidth, maxHeight);
        }
        else if (phase == PHASE_FORWARD_B) {
            frontView.setClipRect(0, 0, (int)(maxWidth * interpolatedTime), maxHeight);
            backView.setClipRect((int)(interpolatedTime * maxWidth), 0, maxWidth, maxHeight);
        }
        else if (phase == PHASE_REVERSE_A) {
            // The boundary moves back. Time 0.25 puts the split at row 150 of 200.
            interpolatedTime = 1.0f - interpolatedTime; //reverse the direction of the interpolation
            frontView.setClipRect(0, 0, maxWidth, (int)(maxHeight * interpolatedTime));
            backView.setClipRect(0, (int)(interpolatedTime * maxHeight), maxWidth, maxHeight);
        }
        else if (phase == PHASE_REVERSE_B) {
            interpolatedTime = 1.0f - interpolatedTime; //reverse the direction of the interpolation
            frontView.setClipRect(0, 0, (int)(maxWidth * interpolatedTime), maxHeight);
            backView.setClipRect((int)(interpolatedTime * maxWidth), 0, maxWidth, maxHeight);
        }
    }

    public void setUpViews(int direction, ClipImageView viewA, ClipImageView viewB) {
        this.direction = direction;
        if (this.direction != -1) {
            // Any value other than -1 is used directly as the phase. It must be 0 to 3, or
            // applyTransformation clips nothing.
            this.phase = direction;
        }

        firstView = viewA;
        secondView = viewB;

        Drawable drawableA = firstView.getDrawable();
        Drawable drawableB = secondView.getDrawable();

        // Both views need a drawable. The larger intrinsic size is used so the clip covers either
        // image.
        maxWidth  = Math.max(drawableA.getIntrinsicWidth(),  drawableB.getIntrinsicWidth());
        maxHeight = Math.max(drawableA.getIntrinsicHeight(), drawableB.getIntrinsicHeight());

        frontView = isFirstFacing ? firstView : secondView;
        backView = isFirstFacing ? secondView : firstView;

        // The animation listens to itself so each repeat advances the phase.
        setAnimationListener(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (direction == -1) {
            // Cycle: FORWARD_A, FORWARD_B, REVERSE_A, REVERSE_B, then back to FORWARD_A. The views
            // swap on entering FORWARD_B and REVERSE_B.
            if (phase == PHASE_FORWARD_A) {
                phase = PHASE_FORWARD_B;
                isFirstFacing = !isFirstFacing;
            }
            else if (phase == PHASE_FORWARD_B) {
                phase = PHASE_REVERSE_A;
            }
            else if (phase == PHASE_REVERSE_A) {
                phase = PHASE_REVERSE_B;
                isFirstFacing = !isFirstFacing;
            }
            else if (phase == PHASE_REVERSE_B) {
                phase = PHASE_FORWARD_A;
            }
        }
        else {
            isFirstFacing = !isFirstFacing;
        }
        // The front and back views must be recomputed after any flip, or the next pass clips the
        // old views.
        frontView = isFirstFacing ? firstView : secondView;
        backView = isFirstFacing ? secondView : firstView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
