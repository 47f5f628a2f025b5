package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

public class LogLevelLibrary implements Library {
    private static String logLevelFunctionName = "";
    private static String secondaryLabel = "";
    public static final String[] methodNames;

    static {
        logLevelFunctionName = DecoderRegistry.decodeChars(logLevelFunctionName, 'x', '\u0001');
        secondaryLabel = DecoderRegistry.decodeString(secondaryLabel, '\u00de', 'Í', '\u0003');
        methodNames = new String[]{DecoderRegistry.decodeChars("", '7', '\u0003')};
    }

    @Override
    public Object[] execute(int jsIdx, Object[] luaParams) {
        if (jsIdx == 0) {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '£', '\\', '\u0002'), DecoderRegistry.decodeString("", '\u0018', 'µ', '\u0003'));
            if (luaParams.length == 1 && luaParams[0] != LuaNil.nil && luaParams[0] instanceof Double) {
                ArgumentActions.setLevel(((Double) luaParams[0]).intValue());
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\f', '\u0005'), DecoderRegistry.decodeString("", '%', 'O', '\u0000'));
            } else {
                if (luaParams.length != 0) {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'I', '\u0001'), DecoderRegistry.decodeChars("", 'a', '\u0003'));
                    throw new LuaError(202, DecoderRegistry.decodeChars("", '#', '\u0005'), DecoderRegistry.decodeChars("", 'Ë', '\u0003'));
                }
                // No argument resets the level to 0
                ArgumentActions.setLevel(0);
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00b4', '\u0003'), DecoderRegistry.decodeChars("", '~', '\u0003'));
            }
        }
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeString("", 'w', 'ç', '\u0002');
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }
}
