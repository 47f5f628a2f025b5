/*
 * Provides one script-callable method that requires exactly one LuaTable argument, turns it into
 * strings with ValueConverter.tableToStrings and passes them to LogController.logLines, logging
 * before and after. Every execute call, whatever its index, then hands
 * ValueConverter.getCurrentIndex() to WidgetWaiter.sleepMillis before returning null.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableLibrary4 implements Library {

    private static String primaryText = "";
    private static String secondaryText = "";
    public static final String[] methods;

    static {
        primaryText = DecoderRegistry.decodeString(primaryText, (char) 23, (char) 188, (char) 3);
        secondaryText = DecoderRegistry.decodeChars(secondaryText, (char) 190, (char) 5);
        methods = new String[]{DecoderRegistry.decodeChars("", (char) 251, (char) 3)};
    }

    @Override
    public Object[] execute(int langId, Object[] params) {
        if (langId == 0) {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 196, (char) 25, (char) 0), DecoderRegistry.decodeString("", (char) 254, (char) 185, (char) 0));

            // A wrong argument count, nil, or a non-table raises LuaError 202 after logging; two
            // arguments fail even if the first is a table.
            if (params.length != 1 || params[0] == LuaNil.nil || !(params[0] instanceof LuaTable)) {
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 87, (char) 255, (char) 3), DecoderRegistry.decodeString("", (char) 95, (char) 167, (char) 0));
                throw new LuaError(202, DecoderRegistry.decodeChars("", (char) 175, (char) 4), DecoderRegistry.decodeChars("", (char) 180, (char) 4));
            }

            LogController.logLines(ValueConverter.tableToStrings(params[0]));

            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 93, (char) 5), DecoderRegistry.decodeChars("", (char) 125, (char) 1));
        }

        // Runs for every index, including nonzero ones that skip the table handling above.
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        // Returns null in all cases, so the script gets no values back.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", (char) 113, (char) 4);
    }
}
