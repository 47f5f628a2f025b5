/*
 * Adapts a TranslateAnimation to the AnimationTiming interface so callers can drive it through
 * that interface. It hands back itself as the Animation and maps start delay onto the start
 * offset. It also stores a forward interpolator together with a derived mirrored one for the
 * opposite direction.
 */
package app.tables;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class InterpolatingTranslateAnimation extends TranslateAnimation implements AnimationTiming{
    private Interpolator interpolator;
    /**
     * Derived counterpart, set only in setForwardInterpolator; both interpolator fields stay null
     * until that method is called.
     */
    private Interpolator mirroredInterpolator;
    public InterpolatingTranslateAnimation(float fromXDelta, float toXDelta,
            float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);

    }

	@Override
	public Animation getAnimation() {
		return this;
	}

	@Override
	public void setStartDelay(long offset) {
		this.setStartOffset(offset);	
	}

	@Override
	public Interpolator getForwardInterpolator() {
		return interpolator;
	}

	@Override
	public Interpolator getTimeInterpolator() {
		return mirroredInterpolator;
	}

	/**
	 * Chooses the mirror by instanceof checks on the given interpolator, e.g.
	 * AccelerateInterpolator pairs with DecelerateInterpolator and the reverse. Any unmatched
	 * type, including null, falls back to MirroredLinearInterpolator. The value is only stored
	 * here, not applied as this Animation's own interpolator.
	 */
	@Override
	public void setForwardInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		// pick the counterpart interpolator for the mirrored direction
		if(interpolator instanceof LinearInterpolator) {
            mirroredInterpolator = new MirroredLinearInterpolator();
        } else if (interpolator instanceof AccelerateInterpolator) {
            mirroredInterpolator = new DecelerateInterpolator();
        } else if (interpolator instanceof DecelerateInterpolator) {
            mirroredInterpolator = new AccelerateInterpolator();
        } else if (interpolator instanceof MirroredLinearInterpolator) {
            mirroredInterpolator = new LinearInterpolator();        
        } else if (interpolator instanceof AccelerateDecelerateInterpolator) {
        	mirroredInterpolator = new MirroredAccelerateDecelerateInterpolator();        
        } else {
        	mirroredInterpolator = new MirroredLinearInterpolator();
        }
	}

	@Override
	public long getStartDelay() {
		return this.getStartOffset();
	}

}
