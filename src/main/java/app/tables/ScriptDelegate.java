package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaTable;

/**
 * The library ScriptLibrary2 hands a message to: function 8 shows the table's message in a
 * dialog of the table's type (0, a plain message), as ScriptLibrary2's own dialog code does.
 * It has no functions of its own for scripts: ScriptLibrary2 calls it by index.
 */
public class ScriptDelegate implements Library {

    @Override
    public Object[] execute(int index, Object[] args) {
        if (index == 8 && args.length > 0 && args[0] instanceof LuaTable) {
            LuaTable table = (LuaTable) args[0];
            final String message = String.valueOf(table.getTable(DecoderRegistry.decodeChars("", (char) 122, (char) 1)));
            final int type = ((Double) table.getTable(HandlerReset.resetKey)).intValue();
            final KonyMain activity = KonyMain.getActContext();
            if (activity != null) {
                KonyMain.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialog dialog = new WaitDialog(activity);
                        dialog.setMessage(message);
                        dialog.setType(type);
                        dialog.show();
                    }
                });
            }
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return new String[0];
    }

    @Override
    public String getNameSpace() {
        return null;
    }
}
