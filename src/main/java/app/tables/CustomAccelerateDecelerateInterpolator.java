package app.tables;

import android.view.animation.AccelerateDecelerateInterpolator;

import tables.DelegatingInterpolator;

/**
 * AccelerateDecelerateInterpolator played backwards: 1 - f(t). Its counterpart for the reverse
 * direction.
 */
public class CustomAccelerateDecelerateInterpolator extends DelegatingInterpolator {
    public CustomAccelerateDecelerateInterpolator() {
        super(new AccelerateDecelerateInterpolator());
    }
}
