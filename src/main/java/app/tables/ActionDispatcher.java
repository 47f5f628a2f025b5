package app.tables;

import android.content.Context;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;

import java.io.IOException;

/**
 * The media library that the player libraries hand their delegated action to: its one function
 * opens the media file at the given path and starts playing it, returning the player handle.
 */
public class ActionDispatcher implements Library {

    private static final String[] methods = { StringDecoder.decodeChars("", '5', '\u0003') };
    private final Context context;

    public ActionDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", 'p', '\u0005');
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public Object[] execute(int index, Object[] args) {
        if (args == null || args.length < 1 || !(args[0] instanceof String)) {
            throw new LuaError(100, "", "");
        }
        try {
            PlayerHandle player = new PlayerHandle(context, (String) args[0]);
            player.play();
            return new Object[] { player };
        } catch (IOException e) {
            throw new LuaError(101, "", String.valueOf(e.getMessage()));
        }
    }
}
