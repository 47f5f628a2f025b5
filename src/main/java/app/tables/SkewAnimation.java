/*
 * Skews a view over the animation's duration. It interpolates a value linearly from fromSkew to
 * toSkew and writes it into the transformation matrix, about a pivot or about the origin. It also
 * exposes itself through the AnimationTiming accessors, mapping start delay onto the Animation
 * start offset and keeping a forward and a paired reverse interpolator.
 */
package app.tables;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class SkewAnimation extends Animation implements AnimationTiming {
	
	/**
	 * Matches neither branch in applyTransformation, so in this mode the matrix is left as it was.
	 */
	public static int MODE_THIRD = 0x2;

	public static int SKEW_X = 0x0;

	
	public static int SKEW_Y = 0x1;

	
	private Interpolator interpolator;
	private Interpolator inverseInterpolator;

	private int pivotX;
	private int pivotY;
	public int skewMode = SKEW_Y;


	public int fromSkew;
	public int toSkew;


	/**
	 * The last argument becomes skewMode; animViewRef is not stored.
	 */
	public SkewAnimation(View animViewRef, int fromSkew, int toSkew, int centerX, int centerY, int count) {
		this.fromSkew = fromSkew;
		this.toSkew = toSkew;
		this.skewMode = count;
		pivotX = centerX;
		pivotY = centerY;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		// For example, fromSkew 0, toSkew 10 and interpolatedTime 0.5 give 5. The result is passed
		// to Matrix.setSkew as the skew factor.
		float skewDegrees = fromSkew + ((toSkew - (float) fromSkew) * interpolatedTime);

		Matrix matrix = t.getMatrix();
		if (skewMode == SKEW_Y) {
			// When both pivot coordinates are -1, the skew is about the origin; otherwise it is
			// about (pivotX, pivotY).
			if (pivotX == -1 && pivotY == -1)
				matrix.setSkew(0, skewDegrees);
			else
				matrix.setSkew(0, skewDegrees, pivotX, pivotY);
		} else if (skewMode == SKEW_X) {
			if (pivotX == -1 && pivotY == -1)
				matrix.setSkew(skewDegrees, 0);
			else
				matrix.setSkew(skewDegrees, 0, pivotX, pivotY);
		}
	}

	@Override
	public Animation getAnimation() {
		return this;
	}

	@Override
	public void setStartDelay(long delayMillis) {
		setStartOffset(delayMillis);
	}

	@Override
	public Interpolator getForwardInterpolator() {
		return interpolator;
	}

	@Override
	public Interpolator getTimeInterpolator() {
		// Stays null until setForwardInterpolator is called.
		return inverseInterpolator;
	}

	@Override
	public void setForwardInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;

		// Pairs each known forward interpolator with its opposite, for example accelerate with
		// decelerate. Any unrecognised type falls back to CustomLinearInterpolator.
		inverseInterpolator = (this.interpolator instanceof LinearInterpolator ? new CustomLinearInterpolator() :
				(this.interpolator instanceof AccelerateInterpolator ? new DecelerateInterpolator() :
						(this.interpolator instanceof DecelerateInterpolator ? new AccelerateInterpolator() :
								(this.interpolator instanceof CustomLinearInterpolator ? new LinearInterpolator() :
										(this.interpolator instanceof AccelerateDecelerateInterpolator ? new CustomAccelerateDecelerateInterpolator() :
												new CustomLinearInterpolator())))));
	}

	@Override
	public long getStartDelay() {
		return getStartOffset();
	}
}
