package app.tables;

import java.util.Vector;

/**
 * Loads still waiting to be handled; WidgetWaiter waits until one is there.
 */
public class HandlerReset {
    public static final Vector<Object> pending = new Vector<Object>();

    /**
     * The key under which ScriptLibrary2 puts a message's type for ScriptDelegate. Its name is not
     * in the code, so it is a key of its own that no script key equals.
     */
    public static final Object resetKey = new Object();
}
