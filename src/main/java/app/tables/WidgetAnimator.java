package app.tables;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;

/**
 * A script's animator (WidgetAnimationLibrary): runs an animation (args[1], an Animation such as
 * the project's widget, slide, flip or skew animations) on a widget (args[0], a LuaWidget or a
 * View). The repeat count is the number of runs, -1 for endless. The start, end and repeat
 * callbacks get the animator.
 */
public class WidgetAnimator implements Animation.AnimationListener {
    private final Object target;
    private final Animation animation;
    private final long instanceId;
    private Object onStart;
    private Object onEnd;
    private Object onRepeat;

    public WidgetAnimator(Object[] args, long instanceId) {
        this.target = args[0];
        this.animation = (Animation) args[1];
        this.instanceId = instanceId;
        animation.setAnimationListener(this);
    }

    private View getView() {
        return target instanceof LuaWidget ? ((LuaWidget) target).getWidget() : (View) target;
    }

    public void setRepeatCount(int count) {
        animation.setRepeatCount(count < 0 ? Animation.INFINITE : Math.max(0, count - 1));
    }

    public void setOffset(int offsetMillis) {
        animation.setStartOffset(offsetMillis);
    }

    public void play() {
        getView().startAnimation(animation);
    }

    public void stop() {
        animation.cancel();
        getView().clearAnimation();
    }

    public void reset() {
        stop();
        animation.reset();
    }

    public void setCallbacks(Object onStart, Object onEnd, Object onRepeat) {
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onRepeat = onRepeat;
    }

    private void call(Object callback) {
        if (callback instanceof Function) {
            try {
                ((Function) callback).execute(new Object[]{this});
            } catch (Exception e) {
                KonyApplication.getLogger().log(2, "WidgetAnimator", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onAnimationStart(Animation a) {
        call(onStart);
    }

    @Override
    public void onAnimationEnd(Animation a) {
        call(onEnd);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
        call(onRepeat);
    }
}
