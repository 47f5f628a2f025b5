package app.tables;

import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pinch handler of a widget: the script's callback Function and settings table (under KEY_ID),
 * and native callbacks told of each pinch phase (1 start, 2 change, 3 end) with the scale factor.
 */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final Integer KEY_ID = 6;

    public interface Callback {
        void onScaleEvent(RootWidget target, float scaleFactor, int phase);
    }

    public final HashMap<Integer, Object> functions = new HashMap<Integer, Object>();
    public final HashMap<Integer, Object> tables = new HashMap<Integer, Object>();
    private final ArrayList<Callback> callbacks = new ArrayList<Callback>();
    private RootWidget target;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** A listener with the same handlers, bound to the widget. */
    public ScaleListener bindTarget(RootWidget target) {
        ScaleListener bound = new ScaleListener();
        bound.functions.putAll(functions);
        bound.tables.putAll(tables);
        bound.callbacks.addAll(callbacks);
        bound.target = target;
        return bound;
    }

    private void report(ScaleGestureDetector detector, int phase) {
        for (Callback callback : callbacks) {
            callback.onScaleEvent(target, detector.getScaleFactor(), phase);
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        report(detector, 1);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        report(detector, 2);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        report(detector, 3);
    }
}
