package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class CoordinateLibrary implements Library {
    public static final String[] methodNames = new String[]{DecoderRegistry.decodeString("", '\u0083', '\\', '\u0003'), DecoderRegistry.decodeString("", '\u00c5', ';', '\u0002'), DecoderRegistry.decodeString("", '\u00a8', '\u00fa', '\u0002'), DecoderRegistry.decodeChars("", 'S', '\u0001'), DecoderRegistry.decodeString("", '\u00af', '\u00dc', '\u0001')};
    private static String unusedTextA = "";
    private static String unusedTextB = "";
    private static String unusedTextC = "";
    private static String unusedTextD = "";
    private static String unusedTextE = "";
    private static String unusedTextF = "";

    @Override
    public Object[] execute(int methodIndex, Object[] args) {
        if (args.length < 1 || !(args[0] instanceof LuaTable)) {
            throw new LuaError(202, DecoderRegistry.decodeChars("", '\u00f3', '\u0005'), DecoderRegistry.decodeString("", '(', '\u0011', '\u0000'));
        }
        String[] locators = ValueConverter.tableToStrings(args[0]);
        switch (methodIndex) {
            case 0:
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00d6', '\u0002'), DecoderRegistry.decodeChars("", '\u00bd', '\u0005'));
                if (!(args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof LuaTable))) {
                    if (((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u0015', '\u0004')) != LuaNil.nil && ((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u00cf', '\u0000')) == LuaNil.nil) {
                        ArgumentActions.performAtPoint(locators, (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", ')', '0', '\u0000')).toString()), (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\'', '\u0000')).toString()));
                        KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'f', '\u00ef', '\u0001'), DecoderRegistry.decodeChars("", 'n', '\u0000'));
                        break;
                    }
                    throw new LuaError(206, DecoderRegistry.decodeString("", '\u00aa', 'x', '\u0001'), DecoderRegistry.decodeString("", '\u0017', 's', '\u0001'));
                }
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u008a', '\u0003'), DecoderRegistry.decodeChars("", '\u009b', '\u0002'));
                throw new LuaError(202, DecoderRegistry.decodeString("", '\u001d', '\u00e3', '\u0002'), DecoderRegistry.decodeChars("", '\u0088', '\u0002'));
            case 1:
                if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof Double)) {
                    throw new LuaError(202, DecoderRegistry.decodeChars("", ',', '\u0000'), DecoderRegistry.decodeChars("", '\u009a', '\u0005'));
                }
                ArgumentActions.performWithCount(locators, ((Double) args[1]).intValue());
                break;
            case 2:
                if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof LuaTable)) {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '.', '\u009e', '\u0000'), DecoderRegistry.decodeChars("", '\u00e2', '\u0000'));
                    throw new LuaError(202, DecoderRegistry.decodeChars("", '\u00b0', '\u0000'), DecoderRegistry.decodeString("", '\u00d5', 'G', '\u0001'));
                }
                if (((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u0017', '\u0005')) != LuaNil.nil && ((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", '\u000b', '\u00a3', '\u0003')) == LuaNil.nil) {
                    ArgumentActions.moveByOffset(locators, (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", 'q', '\u00a3', '\u0002')).toString()), (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", '\u0080', '\u0084', '\u0003')).toString()));
                    break;
                }
                throw new LuaError(206, DecoderRegistry.decodeString("", '\r', '\u00cd', '\u0003'), DecoderRegistry.decodeChars("", '\u00c8', '\u0001'));
            case 3:
                if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof LuaTable)) {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'N', '\u00eb', '\u0002'), DecoderRegistry.decodeChars("", '\u00b2', '\u0004'));
                    throw new LuaError(202, DecoderRegistry.decodeString("", 'a', '\u00a4', '\u0000'), DecoderRegistry.decodeString("", '5', '\u0014', '\u0002'));
                }
                if (((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", '\u009e', '\u00c8', '\u0000')) != LuaNil.nil && ((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u00fd', '\u0001')) == LuaNil.nil) {
                    ArgumentActions.dragByOffset(locators, (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '5', '\u0005')).toString()), (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u0010', '\u0004')).toString()));
                    break;
                }
                throw new LuaError(206, DecoderRegistry.decodeChars("", '\u00af', '\u0002'), DecoderRegistry.decodeChars("", '\u00ad', '\u0005'));
            case 4:
                if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof LuaTable)) {
                    throw new LuaError(202, DecoderRegistry.decodeString("", '\u00c1', 'k', '\u0003'), DecoderRegistry.decodeChars("", 's', '\u0003'));
                } else if (((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u0085', '\u0003')) == LuaNil.nil || ((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", '\u0003', '\u00b4', '\u0003')) != LuaNil.nil) {
                    throw new LuaError(206, DecoderRegistry.decodeChars("", '\u00f0', '\u0003'), DecoderRegistry.decodeChars("", 'm', '\u0000'));
                } else {
                    ArgumentActions.scrollByOffset(locators, (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeChars("", '\u00ad', '\u0003')).toString()), (float) Double.parseDouble(((LuaTable) args[1]).getTable(DecoderRegistry.decodeString("", '\u009f', '\u008d', '\u0000')).toString()));
                    break;
                }
        }
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeString("", '\u00ce', '\u0099', '\u0003');
    }

    static {
        unusedTextA = DecoderRegistry.decodeString(unusedTextA, '\u00f2', '\u008f', '\u0000');
        unusedTextB = DecoderRegistry.decodeString(unusedTextB, 'V', '-', '\u0003');
        unusedTextC = DecoderRegistry.decodeString(unusedTextC, '\u00ba', 'B', '\u0000');
        unusedTextD = DecoderRegistry.decodeChars(unusedTextD, '\u00eb', '\u0001');
        unusedTextE = DecoderRegistry.decodeChars(unusedTextE, 'T', '\u0000');
        unusedTextF = DecoderRegistry.decodeString(unusedTextF, '\u001a', '\u0018', '\u0001');
    }
}
