package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableLibrary5 implements Library {

    // Decoded at class load; not read elsewhere in this class
    private static String primaryText = StringDecoder.decodeString("", 'O', '\u00b2', '\u0002');
    private static String secondaryText = StringDecoder.decodeChars("", '\u00bc', '\u0001');
    public static final String[] androidMethod = {StringDecoder.decodeChars("", '\u00d9', '\u0002')};

    @Override
    public Object[] execute(int method, Object[] args) {
        if (method == 0) {
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00a5', '\u0001'), StringDecoder.decodeString("", '\u0095', 'p', '\u0002'));
            if (args.length != 2 || args[0 ] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof Double)) {
            	KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00e9', '\u0017', '\u0002'), StringDecoder.decodeChars("", '\u00d2', '\u0001'));
                throw new LuaError(202, StringDecoder.decodeString("", '\u00ca', '/', '\u0002'), StringDecoder.decodeChars("", '\u00d0', '\u0005'));
            }
            ArgumentActions.apply(ValueConverter.tableToStrings(args[0]), ((Double) args[1]).intValue());
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'E', '\u0002'), StringDecoder.decodeChars("", '\u008c', '\u0004'));
        }
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override // com.solvavo.libintf.Library
    public String[] getMethods() {
        return androidMethod;
    }

    @Override // com.solvavo.libintf.Library
    public String getNameSpace() {
        return StringDecoder.decodeChars("", '3', '\u0003');
    }
}
