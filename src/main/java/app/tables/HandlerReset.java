package app.tables;

import java.util.Vector;

/**
 * Loads still waiting to be handled; WidgetWaiter waits until one is there.
 */
public class HandlerReset {
    public static final Vector<Object> pending = new Vector<Object>();
}
