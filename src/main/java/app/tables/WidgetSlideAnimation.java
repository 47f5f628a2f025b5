package app.tables;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.api.ui.LuaWidget;

/**
 * Animation which moves the LuaWidget's offset along one axis between a start
 * and an end position
 */
public class WidgetSlideAnimation extends Animation implements AnimationTiming {

    /**
     * The constructor to create an instance of this animation class
     *
     * @params luawidget, x offset start and end. y offset start and end
     */
    public WidgetSlideAnimation(LuaWidget luawidget, int startX, int startY, int endX, int endY) {

        this.endX = endX;
        this.endY = endY;
        this.startX = startX;
        this.startY = startY;
        if (this.startX == this.endX && this.startX == 0) {
            activeAxis = axisY;
        }

        if (this.startY == this.endY && this.startY == 0) {
            activeAxis = axisX;
        }

        widget = luawidget;
    }

    /**
     * Moves the LuaWidget to the offset for the given point of the animation
     *
     * @params interpolated time and the transformation
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation interPolatedTransformation) {
        if (activeAxis == axisX) {
            widget.setScrollX(-(startX + (int) ((endX - startX) * interpolatedTime)));
        }
        if (activeAxis == axisY) {
            widget.setScrollY(-(startY + (int) ((endY - startY) * interpolatedTime)));
        }
    }

    /**
     * @return this animation
     */
    @Override
    public Animation getAnimation() {
        return this;
    }

    /**
     * Sets the start offset of the animation
     *
     * @param delay the start offset to be set
     */
    @Override
    public void setStartDelay(long delay) {
        this.setStartOffset(delay);
    }

    /**
     * @return the interpolator set on this spec
     */
    @Override
    public Interpolator getForwardInterpolator() {
        return interpolator;
    }

    /**
     * @return the inverse of the interpolator set on this spec
     */
    @Override
    public Interpolator getTimeInterpolator() {
        return inverseInterpolator;
    }

    /**
     * Sets the interpolator and picks a matching inverse interpolator
     *
     * @param interpolator the interpolator to be set
     */
    @Override
    public void setForwardInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator instanceof LinearInterpolator) {
            this.inverseInterpolator = new ReverseLinearInterpolator();
        } else if (this.interpolator instanceof AccelerateInterpolator) {
            this.inverseInterpolator = new DecelerateInterpolator();
        } else if (this.interpolator instanceof DecelerateInterpolator) {
            this.inverseInterpolator = new AccelerateInterpolator();
        } else if (this.interpolator instanceof ReverseLinearInterpolator) {
            this.inverseInterpolator = new LinearInterpolator();
        } else if (this.interpolator instanceof AccelerateDecelerateInterpolator) {
            this.inverseInterpolator = new ReverseAccelerateDecelerateInterpolator();
        } else {
            this.inverseInterpolator = new ReverseLinearInterpolator();
        }
    }

    /**
     * @return the start offset of the animation
     */
    @Override
    public long getStartDelay() {
        return this.getStartOffset();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    private Interpolator interpolator;

    private Interpolator inverseInterpolator;

    private LuaWidget widget;

    private int startX;
    private int startY;
    private int endX;
    private int endY;

    private static int axisX = 0;
    private static int axisY = 1;
    private int activeAxis = -1;
}
