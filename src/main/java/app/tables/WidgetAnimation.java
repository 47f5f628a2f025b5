/*
 * Animates a LuaWidget frame by frame. One constructor sets up a translation along a single axis
 * and the other sets up an alpha fade. applyTransformation writes the linearly interpolated value
 * straight to the widget on each frame. Through AnimationTiming, the start delay maps onto
 * Animation's start offset, and a reverse interpolator is kept paired with the forward one. Until
 * setForwardInterpolator is called, both interpolator getters return null.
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

public class WidgetAnimation extends Animation implements AnimationTiming{

    private LuaWidget widget = null;
    private float fromY, fromX, toX, toY;
    /**
     * A mode of -1 means applyTransformation changes nothing.
     */
    private int mode = -1;

    private static int MODE_Y = 0;
    private static int MODE_X = 1;
    private static int MODE_VALUE = 2;

    private float startValue;
    private float endValue;

    private Interpolator interpolator;
    private Interpolator reverseInterpolator;

    public WidgetAnimation(LuaWidget widget, float fromY, float fromX, float toY, float toX)
    {
        this.toX = toX;
        this.toY = toY;
        this.fromX = fromX;
        this.fromY = fromY;

        // Whichever axis stays fixed at zero picks the mode; if both axes are zero, this second
        // check wins and MODE_X applies. For example, fromY 0, fromX 10, toY 0, toX 50 gives
        // MODE_X, while moving on both axes leaves mode -1.
        if((this.fromX == this.toX) && (this.fromX == 0))
            mode = MODE_Y;

        if((this.fromY == this.toY) && (this.fromY == 0))
            mode = MODE_X;

        this.widget = widget;
    }

    public WidgetAnimation(LuaWidget w, float sv, float ev) {
        startValue = sv;
        endValue = ev;
        mode = MODE_VALUE;
        widget = w;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if(mode == MODE_X)
        {
            // With fromX 10, toX 50 and an interpolatedTime of 0.5, this gives 30; the int cast
            // truncates any fraction toward zero.
            float transformX = (toX - fromX) * interpolatedTime + fromX;
            widget.setTranslationX((int)transformX);
        }

        if(mode == MODE_Y)
        {
            float transformY = (toY - fromY) * interpolatedTime + fromY;
            widget.setTranslationY((int)transformY);
        }

        if(mode == MODE_VALUE)
        {
            // Value mode drives only alpha; for example, 0 to 1 at an interpolatedTime of 0.25
            // sets alpha to 0.25.
            float val = startValue + ((endValue - startValue) * interpolatedTime);
            widget.setAlpha(val);
        }
    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public void setStartDelay(long length) {
        setStartOffset(length);
    }

    @Override
    public Interpolator getForwardInterpolator() {
        return interpolator;
    }

    @Override
    public Interpolator getTimeInterpolator() {
        return reverseInterpolator;
    }

    @Override
    public void setForwardInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // Each known interpolator is paired with one of the opposite curve. The checks use
        // instanceof, so a subclass takes the first listed parent's case, and a null interpolator
        // also falls through to the default.
        this.reverseInterpolator =
                this.interpolator instanceof LinearInterpolator ? new ReversedLinearInterpolator()
                        : this.interpolator instanceof AccelerateInterpolator ? new DecelerateInterpolator()
                        : this.interpolator instanceof  DecelerateInterpolator ? new AccelerateInterpolator()
                        : this.interpolator instanceof ReversedLinearInterpolator ? new LinearInterpolator()
                        : this.interpolator instanceof AccelerateDecelerateInterpolator ? new DecelerateAccelerateInterpolator()
                        : new ReversedLinearInterpolator(); // default to ReversedLinearInterpolator and always have a valid reverse interpolator
    }

    @Override
    public long getStartDelay() {
        return getStartOffset();
    }

    @Override
    public boolean willChangeBounds(){
        return true;
    }
}
