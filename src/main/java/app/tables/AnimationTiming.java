/*
 * Declares access to an Android Animation and its timing: duration, start delay and three
 * interpolator slots, with setters for all of them except the time interpolator.
 */
package app.tables;

import android.view.animation.Animation;
import android.view.animation.Interpolator;

public interface AnimationTiming {
    public abstract Animation getAnimation();

    public abstract long getDuration();

    public abstract Interpolator getInterpolator();

    /**
     * This interpolator has no matching setter here, so each implementation decides where its
     * value comes from.
     */
    public abstract Interpolator getTimeInterpolator();

    public abstract void setDuration(long duration);

    public abstract void setInterpolator(Interpolator interpolator);

    public abstract void setStartDelay(long delay);

    public abstract long getStartDelay();

    public abstract Interpolator getForwardInterpolator();

    public abstract void setForwardInterpolator(Interpolator interpolator);
}
