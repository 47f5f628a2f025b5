package tables;

import android.view.animation.Interpolator;

/**
 * Delegating interpolator-
 * reverses the delegate's output (or the input when there is no delegate).
 */
public class DelegatingInterpolator implements Interpolator {

    private Interpolator delegate;

    public DelegatingInterpolator() {
    }

    public DelegatingInterpolator(final Interpolator interpolator) {
        this.delegate = interpolator;
    }

    @Override
    public float getInterpolation(final float interpolation) {
        float result = interpolation;
        // Without a delegate the raw input is reversed.
        if (delegate != null) {
            result = delegate.getInterpolation(interpolation);
        }
        // Maps 0.25 to 0.75; abs keeps overshoot positive, so 1.2 gives 0.2, not -0.2.
        return Math.abs((result - 1.0F));
    }
}
