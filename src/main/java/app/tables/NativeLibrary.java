package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class NativeLibrary implements Library {
    public static final String[] methodNames;
    private static String prefix = "";
    private static String suffix = "";

    static {
        prefix = DecoderRegistry.decodeChars(prefix, 'p', '\u0001');
        suffix = DecoderRegistry.decodeChars(suffix, '0', '\u0003');

        methodNames = new String[]{
                DecoderRegistry.decodeChars("", 'X', '\u0003')
        };
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeString("", 'k', '\u00d7', '\u0001');
    }

    @Override
    public Object[] execute(int methodIndex, Object[] args) {
        switch (methodIndex) {
            case 0:
                if (args[0] != LuaNil.nil && args[0] instanceof LuaTable) {
                    KonyApplication.getLogger().log(1,
                            DecoderRegistry.decodeChars("", 'S', '\u0004'),
                            DecoderRegistry.decodeString("", '&', '\u00da', '\u0001'));
                    LogController.logLines(ValueConverter.tableToStrings(args[0]));
                    KonyApplication.getLogger().log(1,
                            DecoderRegistry.decodeString("", '\u00de', '\u0099', '\0'),
                            DecoderRegistry.decodeString("", '\u00e4', 'r', '\u0003'));
                    break;
                }
                KonyApplication.getLogger().log(1,
                        DecoderRegistry.decodeChars("", 'V', '\u0005'),
                        DecoderRegistry.decodeChars("", 'r', '\u0003'));
                throw new LuaError(202, DecoderRegistry.decodeString("", '\u0006', '\u00e8', '\u0001'), DecoderRegistry.decodeString("", '5', '\u0006', '\u0001'));
        }
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }
}
