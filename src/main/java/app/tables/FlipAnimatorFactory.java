/*
 * Builds an AnimatorSet holding one ValueAnimator that runs from 0 to 90 through a
 * RotationEvaluator made from the given view, orientation and depth; the caller starts the set.
 */
package app.tables;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

public class FlipAnimatorFactory {
    public static AnimatorSet createFlipAnimatorSet(View view, int orientation, float depth) {
        ValueAnimator hideAnimator = ValueAnimator.ofObject(new RotationEvaluator(view, orientation, depth),
                0,
                90);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(hideAnimator);
        return  animatorSet;
    }

}
