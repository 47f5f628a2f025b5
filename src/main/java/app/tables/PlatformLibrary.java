package app.tables;

import android.os.Build;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaTable;

public class PlatformLibrary implements Library {
    public static final String[] methods;
    private static String seed = "";

    static {
        seed = StringDecoder.decodeString(seed, 'Ã', 'z', '\u0003');
        methods = new String[]{StringDecoder.decodeString("", '\u008a', '\f', '\u0000'), StringDecoder.decodeChars("", 'H', '\u0003'), StringDecoder.decodeChars("", 'U', '\u0005')};
    }

    private int readCode(Object args) {
        if (!(args instanceof LuaTable)) {
            return -50;
        }
        Object value = ((LuaTable) args).getTable(StringDecoder.decodeString("", '/', '\t', '\u0003'));
        if (value instanceof String) {
            return KeyChainManager.remove((String) value);
        }
        return -50;
    }

    private int readPairCode(Object args) {
        if (!(args instanceof LuaTable)) {
            return -50;
        }
        LuaTable argsTable = (LuaTable) args;
        Object value = argsTable.getTable(StringDecoder.decodeChars("", '\u0087', '\u0000'));
        if (!(value instanceof String)) {
            return -50;
        }
        Object key = argsTable.getTable(StringDecoder.decodeChars("", '\u0099', '\u0000'));
        if (key instanceof String) {
            return KeyChainManager.storeValue((String) key, (String) value);
        }
        return -50;
    }

    private Object readLookup(Object args) {
        if (!(args instanceof LuaTable)) {
            return -50;
        }
        Object value = ((LuaTable) args).getTable(StringDecoder.decodeString("", '3', '\r', '\u0001'));
        if (value instanceof String) {
            return KeyChainManager.getSecureTable((String) value);
        }
        return -50;
    }

    // Returns -4 below API level 18 and -50 when no argument is given.
    @Override
    public Object[] execute(int id, Object[] args) {
        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u008d', 'q', '\u0002'), new StringBuilder().append(StringDecoder.decodeString("", 'M', 'i', '\u0001')).append(getMethods()[id]).toString());
        if (Build.VERSION.SDK_INT < 18) {
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'ù', '\u0005'), new StringBuilder().append(StringDecoder.decodeChars("", '\u0019', '\u0001')).append(getMethods()[id]).append(StringDecoder.decodeChars("", '9', '\u0000')).toString());
            return new Object[]{Integer.valueOf(-4)};
        } else if (args.length < 1) {
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'Û', '\u0001'), new StringBuilder().append(StringDecoder.decodeChars("", '5', '\u0001')).append(getMethods()[id]).append(StringDecoder.decodeChars("", 'o', '\u0005')).toString());
            return new Object[]{Integer.valueOf(-50)};
        } else {
            Object[] returnObj = null;
            switch (id) {
                case 0:
                    returnObj = new Object[]{Integer.valueOf(readPairCode(args[0]))};
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'À', '\u0003'), new StringBuilder().append(StringDecoder.decodeChars("", '.', '\u0004')).append(getMethods()[id]).toString());
                    break;
                case 1:
                    returnObj = new Object[]{readLookup(args[0])};
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'V', '\u0002'), new StringBuilder().append(StringDecoder.decodeChars("", 'Ì', '\u0003')).append(getMethods()[id]).toString());
                    break;
                case 2:
                    returnObj = new Object[]{Integer.valueOf(readCode(args[0]))};
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", 'j', 'þ', '\u0003'), new StringBuilder().append(StringDecoder.decodeString("", '»', 'W', '\u0001')).append(getMethods()[id]).toString());
                    break;
            }
            return returnObj;
        }
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeString("", '\u0099', 'X', '\u0001');
    }
}
