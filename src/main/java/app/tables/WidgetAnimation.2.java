package app.tables;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.api.ui.LuaWidget;

public class WidgetAnimation extends Animation implements AnimationTiming {
    private Interpolator mirroredInterpolator;
    private Interpolator interpolator;
    private float startValue;
    private float endValue;
    private LuaWidget widget;

    public WidgetAnimation(LuaWidget w, float sv, float ev) {
        startValue = sv;
        endValue = ev;
        widget = w;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float val = startValue + ((endValue - startValue) * interpolatedTime);
        widget.b042E042EЮЮЮ042EЮЮ(val);
    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public void setDelay(long delayMillis) {
        setStartOffset(delayMillis);
    }

    @Override
    public Interpolator getForwardInterpolator() {
        return interpolator;
    }

    @Override
    public Interpolator getReverseInterpolator() {
        return mirroredInterpolator;
    }

    // Stores the interpolator and picks its counterpart for the opposite direction.
    @Override
    public void setForwardInterpolator(Interpolator value) {
        interpolator = value;
        if (interpolator instanceof LinearInterpolator) {
            mirroredInterpolator = new ReverseLinearInterpolator();
        } else if (interpolator instanceof AccelerateInterpolator) {
            mirroredInterpolator = new DecelerateInterpolator();
        } else if (interpolator instanceof DecelerateInterpolator) {
            mirroredInterpolator = new AccelerateInterpolator();
        } else if (interpolator instanceof ReverseLinearInterpolator) {
            mirroredInterpolator = new LinearInterpolator();
        } else if (interpolator instanceof AccelerateDecelerateInterpolator) {
            mirroredInterpolator = new ReverseAccelerateDecelerateInterpolator();
        } else {
            mirroredInterpolator = new ReverseLinearInterpolator();
        }
    }

    @Override
    public long getDelay() {
        return getStartOffset();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
