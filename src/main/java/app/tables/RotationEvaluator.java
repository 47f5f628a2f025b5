/*
 * Animates a flip: each call sets the target view's Y scale and Y rotation from the animation
 * fraction, and returns the scale.
 */
package app.tables;

import android.animation.FloatEvaluator;
import android.view.View;

import com.solvavo.android.KonyApplication;

public class RotationEvaluator extends FloatEvaluator {
	private static final String logTag = "RotationEvaluator";
	private float minScale;
	public int startRotation;
	public int endRotation;
	public int rotationRange;
	public int currentRotation = 0;
	private View targetView;
	
	public RotationEvaluator(View targetView, int endRotation, float minScale){
		super();
		this.targetView=targetView;
		this.minScale = minScale;
		this.startRotation = 0;
		this.endRotation = endRotation;
		this.rotationRange = 90;
		this.currentRotation = 0;
	}
	@Override
	public Float evaluate(float fraction, Number startValue, Number endValue){
		
		float scale;
		float rotation;
		KonyApplication.getLogger().log(0, logTag, "Fraction is "+ fraction);
		// Each half of the animation scales and rotates the view through its own quarter turn
		if(fraction > 0.5f) {
			currentRotation = -rotationRange;
			scale = (fraction-0.5f)*2;
		 
			// The applied scale never drops below minScale, but the rotation and the return value
			// use the unclamped scale.
			if(!(scale > this.minScale)) {
				targetView.setScaleY(minScale);
			}else {
				targetView.setScaleY(scale);
			}
		}else {
			currentRotation = 0;
			scale = 2*fraction;
		 
			if(!(scale > this.minScale)) {
				targetView.setScaleY(minScale);
			}else {
				targetView.setScaleY(scale);
			}
		}
			// For fraction 0.25 the scale is 0.5, giving 45 degrees. For 0.75 the scale is also
			// 0.5, giving -90+45 = -45. At 0.5 the view is at 90 degrees, and just past that it
			// jumps to about -90.
			float degrees = currentRotation + (scale)*rotationRange;
		 KonyApplication.getLogger().log(0, logTag, "Degress is "+ degrees);
		 this.targetView.setRotationY(degrees);	
		return scale;
	}
}
