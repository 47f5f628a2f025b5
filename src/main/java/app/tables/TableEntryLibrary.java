package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableEntryLibrary implements Library {
    private static String primaryLabel = "";
    private static String secondaryLabel = "";
    public static final String[] methodNames;

    static {
        primaryLabel = DecoderRegistry.decodeString(primaryLabel, 'X', '+', '\u0000');
        secondaryLabel = DecoderRegistry.decodeChars(secondaryLabel, '\u009b', '\u0000');
        methodNames = new String[]{DecoderRegistry.decodeChars("", '×', '\u0005')};
    }

    @Override
    public Object[] execute(int jsIdx, Object[] luaParams) {
        if (jsIdx == 0) {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0092', '\u0005'), DecoderRegistry.decodeChars("", ':', '\u0000'));
            if (luaParams.length != 2 || luaParams[0] == LuaNil.nil || !(luaParams[0] instanceof LuaTable) || luaParams[1] == LuaNil.nil) {
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0097', '\u0005'), DecoderRegistry.decodeChars("", 'å', '\u0004'));
                throw new LuaError(202, DecoderRegistry.decodeChars("", 'Z', '\u0005'), DecoderRegistry.decodeChars("", 'W', '\u0002'));
            } else {
                ArgumentActions.setEntry(ValueConverter.tableToStrings(luaParams[0]), luaParams[1]);
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'Ë', '\u0005'), DecoderRegistry.decodeString("", 'Ô', '\u001a', '\u0000'));
            }
        }
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", 'v', '\u0005');
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }
}
