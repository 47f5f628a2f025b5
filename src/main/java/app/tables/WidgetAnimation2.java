/*
 * An Android Animation that applies no transformation of its own. Its one effect is to stamp the
 * widget with the operation's callback id when the animation reaches its end. It also serves as
 * its AnimationTiming: the start delay is stored as the Animation start offset, and setting a
 * forward interpolator derives a matching reverse one.
 */
package app.tables;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.api.ui.LuaWidget;

public class WidgetAnimation2 extends Animation implements AnimationTiming {

	private LuaWidget widget;
	private Interpolator interpolator;
	private Interpolator reverseInterpolator;
	private int callbackId;
	
	public WidgetAnimation2(LuaWidget widgetObj, int operationId) {
		widget = widgetObj;
		callbackId = operationId;
	}

	/**
	 * The Transformation is never modified. The id is set only when the interpolated time is
	 * exactly 1.0f, so an interpolator that finishes on any other value never sets it.
	 */
	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		
	    // Invoke the completion callback once the animation has finished
		if (interpolatedTime == 1.0f) {
			widget.setAnimationCallbackId(callbackId);
		} 
		
	}

	@Override
	public Animation getAnimation() {
		return this;
	}

	@Override
	public void setStartDelay(long duration) {
		// Stored as the start offset, which getStartDelay reads back.
		this.setStartOffset(duration);
		
	}

	@Override
	public Interpolator getForwardInterpolator() {
		
		return interpolator;
	}

	@Override
	public Interpolator getTimeInterpolator() {
		// Null until setForwardInterpolator has been called.
		return reverseInterpolator;
	}

	@Override
	public void setForwardInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		// Each known type is paired with its opposite, for example Accelerate with Decelerate. Any
		// other type, including null, falls back to ReverseLinearInterpolator. Neither
		// interpolator is passed to Animation.setInterpolator here.
		this.reverseInterpolator = 
			(this.interpolator instanceof LinearInterpolator) ? new ReverseLinearInterpolator() : 
			(this.interpolator instanceof AccelerateInterpolator) ? new DecelerateInterpolator() : 
			(this.interpolator instanceof DecelerateInterpolator) ? new AccelerateInterpolator() :
			(this.interpolator instanceof ReverseLinearInterpolator) ? new LinearInterpolator() :
			(this.interpolator instanceof AccelerateDecelerateInterpolator) ? new ReverseAccelerateDecelerateInterpolator() : new ReverseLinearInterpolator();
	}

	@Override
	public long getStartDelay() {
		
		return this.getStartOffset();
		
	}

}
