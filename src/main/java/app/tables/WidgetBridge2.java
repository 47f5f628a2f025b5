/*
 * Declares the operations an engine offers the host: attaching and detaching widgets and their
 * children, sending and handling JSON strings, adding and removing Dispatcher events, setting an
 * ErrorHandler chunk, registering libraries, looking up functions and handling Android messages.
 * Only the two default methods have bodies.
 */
package app.tables;

import android.os.Message;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;

import java.util.ArrayList;

public interface WidgetBridge2 {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public void attachWidget(final LuaWidget luaWidget, final LuaWidget luaWidget2);

    public void detachWidget(final LuaWidget luaWidget, final LuaWidget luaWidget2);

    public void addChildren(final LuaWidget luaWidget, final ArrayList<LuaWidget> list);
    public void removeChildren(final LuaWidget luaWidget, final ArrayList<LuaWidget> list);

    public void sendJson(final KonyJSONString KonyJSONString);

    public boolean handleJson(final KonyJSONString KonyJSONString);

    public boolean isReady();

    public void dispatchEvent(final Dispatcher dispatcher);

    public void removeEvent(final Dispatcher dispatcher);

    public void setChunk(final ErrorHandler errorHandler);

    public long getWidgetTag(final LuaWidget luaWidget, final String s, final boolean b);

    public void registerLibrary(final Library library, final int n, final boolean b);

    public Function findFunction(final String s);

    /** Obfuscated twin of registerLibrary, called on the current engine. */
    public default void bх0445044504450445х0445х(final Library library, final int n, final boolean b) {
        // Forwards all three arguments unchanged, so implementers override registerLibrary and
        // this entry point follows it.
        registerLibrary(library, n, b);
    }

    /** Obfuscated twin of findFunction, called on the current engine. */
    public default Function bх0445х04450445х0445х(final String s) {
        // Returns findFunction's result for the same string, unchanged.
        return findFunction(s);
    }

    public void handleMessage(final Message message);
}
