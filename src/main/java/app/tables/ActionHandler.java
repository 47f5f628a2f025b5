package app.tables;

import java.util.HashMap;

/**
 * Gesture handlers a script set on a widget: per gesture type, the callback Function (functions)
 * and the settings table it was given (tables).
 */
public class ActionHandler {
    public static final Integer ACTION_CLICK = 1;
    public static final Integer ACTION_STATE = 2;
    public static final Integer ACTION_BOUNDS = 3;
    public static final Integer ACTION_SWIPE = 4;
    public static final Integer ACTION_PRESS = 5;

    public final HashMap<Integer, Object> functions = new HashMap<Integer, Object>();
    public final HashMap<Integer, Object> tables = new HashMap<Integer, Object>();
}
