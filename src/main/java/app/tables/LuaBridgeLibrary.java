package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class LuaBridgeLibrary extends JSLibrary {

    // Decoded once at class load and never read afterwards
    private static String decodedValue;

    static {
        decodedValue = "";
        decodedValue = DecoderRegistry.decodeString(decodedValue, '`', '\u0002', '\u0003');
    }

    public static final String[] methodNames = {
            DecoderRegistry.decodeChars("", ';', (char) 0),
            DecoderRegistry.decodeChars("", 'W', (char) 2),
            DecoderRegistry.decodeChars("", '?', (char) 2),
            DecoderRegistry.decodeChars("", '\u008f', (char) 3),
            DecoderRegistry.decodeString("", '\u00ba', '\u0014', (char) 0),
            DecoderRegistry.decodeString("", '2', '\u00e7', (char) 2),
            DecoderRegistry.decodeString("", '\u00d9', '\u0083', (char) 1),
            DecoderRegistry.decodeChars("", (char) 1, (char) 4),
            DecoderRegistry.decodeChars("", 'c', (char) 0),
            DecoderRegistry.decodeChars("", 'H', (char) 0),
            DecoderRegistry.decodeChars("", '\u00d2', (char) 4),
            DecoderRegistry.decodeChars("", '\u00bb', (char) 3),
            DecoderRegistry.decodeChars("", '\u00ca', (char) 0),
            DecoderRegistry.decodeChars("", '\u00fb', (char) 3)
    };

    @Override
    public Object createInstance(Object[] arrayList, long pointer) {
        Object hostObject = null;
        try {
            hostObject = new AppConfig(arrayList);
            ((KonyJSObject) hostObject).setJSObject(pointer);
            return hostObject;

        } catch (Exception e) {
            KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u00d5', '{', (char) 2), DecoderRegistry.decodeString("", '\u00a6', '#', (char) 0) + e.getMessage());
            throw new LuaError(103, DecoderRegistry.decodeString("", '\u00e3', '\u00d3', (char) 0), e.getMessage());
        }
    }

    @Override
    public Object[] execute(int methodId, Object[] params) {
        switch (methodId) {
            case 0:
                MessageDispatcher.dispatchMessage(0, params);
                return null;
            case 1:
                if (params.length < 2) {
                    throw new LuaError(100, DecoderRegistry.decodeString("", 'o', (char) 5, (char) 2), DecoderRegistry.decodeString("", 'o', 'A', (char) 3));
                }
                if (!(params[1] instanceof String)) {
                    throw new LuaError(101, DecoderRegistry.decodeString("", 'G', 'T', (char) 0), DecoderRegistry.decodeString("", '\u00ef', '\n', (char) 1));
                }
                MessageDispatcher.dispatchMessage(1, params);
                return null;
            case 2:
                if (params.length < 2) {
                    throw new LuaError(100, DecoderRegistry.decodeChars("", '\u00a6', (char) 0), DecoderRegistry.decodeChars("", '3', (char) 2));
                }
                if (!(params[1] instanceof String)) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '\u00ac', (char) 5), DecoderRegistry.decodeString("", '\u00da', '\u0086', (char) 2));
                }
                if (!((String) params[1]).equalsIgnoreCase(DecoderRegistry.decodeString("", 'o', '\u00c0', (char) 1))
                        && !((String) params[1]).equalsIgnoreCase(DecoderRegistry.decodeString("", '\u009c', '\u00a6', (char) 2))) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '{', (char) 2), DecoderRegistry.decodeString("", 't', 'X', (char) 3));
                }
                if (params.length > 2 && !(params[2] instanceof Double)) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '\u00c6', (char) 3), DecoderRegistry.decodeChars("", '?', (char) 1));
                }
                if (params.length > 3 && !(params[3] instanceof Double)) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '+', (char) 1), DecoderRegistry.decodeChars("", '\u00f8', (char) 1));
                }
                MessageDispatcher.dispatchMessage(2, params);
                return null;
            case 3:
                if (params.length < 2) {
                    throw new LuaError(100, DecoderRegistry.decodeString("", '\u009e', '\u0086', (char) 0), DecoderRegistry.decodeString("", '\u00b4', 'u', (char) 1));
                }
                if (params[1] == LuaNil.nil || !((AppConfig) params[0]).hasKey(params[1].toString())) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '\u001a', (char) 5), DecoderRegistry.decodeChars("", '\u00df', (char) 1));
                }
                MessageDispatcher.dispatchMessage(3, params);
                return null;
            case 4:
                if (params.length < 2) {
                    throw new LuaError(100, DecoderRegistry.decodeChars("", '\u00ba', (char) 2), DecoderRegistry.decodeChars("", '\u0018', (char) 5));
                }
                if (!(params[1] instanceof String)) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '\u00fe', (char) 5), DecoderRegistry.decodeString("", '9', 'p', (char) 3));
                }
                MessageDispatcher.dispatchMessage(4, params);
                return null;
            case 5:
                MessageDispatcher.dispatchMessage(6, params);
                return null;
            case 6:
                return new Object[]{MessageDispatcher.dispatchMessage(5, params)};
            case 7:
                if (params.length < 5) {
                    throw new LuaError(100, DecoderRegistry.decodeChars("", '\u00dd', (char) 4), DecoderRegistry.decodeChars("", '4', (char) 0));
                }
                MessageDispatcher.dispatchMessage(7, params);
                return null;
            case 8:
                if (params.length < 5) {
                    throw new LuaError(100, DecoderRegistry.decodeChars("", '\u00ff', (char) 0), DecoderRegistry.decodeString("", '5', 'P', (char) 3));
                }
                MessageDispatcher.dispatchMessage(8, params);
                return null;
            case 9:
                if (params.length < 2) {
                    throw new LuaError(100, DecoderRegistry.decodeString("", '\u00d5', '\u00c4', (char) 2), DecoderRegistry.decodeChars("", '\u00fd', (char) 5));
                }
                if (params[1] != LuaNil.nil && !(params[1] instanceof LuaTable)) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '\u008a', (char) 2), DecoderRegistry.decodeChars("", '\u008d', (char) 2));
                }
                MessageDispatcher.dispatchMessage(9, params);
                return null;
            case 10:
                return new Object[]{MessageDispatcher.dispatchMessage(10, params)};
            case 11:
                MessageDispatcher.dispatchMessage(11, params);
                return null;
            case 12:
                if (params.length < 3) {
                    throw new LuaError(100, DecoderRegistry.decodeChars("", 'L', (char) 3), DecoderRegistry.decodeString("", 'b', '\'', (char) 0));
                }
                if (!(params[1] instanceof String) || !(params[2] instanceof LuaTable)) {
                    throw new LuaError(101, DecoderRegistry.decodeString("", '\u00a2', '\u00eb', (char) 2), DecoderRegistry.decodeString("", 'V', '\u00db', (char) 1));
                }
                MessageDispatcher.dispatchMessage(12, params);
                return null;
            case 13:
                if (params.length < 2) {
                    throw new LuaError(100, DecoderRegistry.decodeChars("", '\u0085', (char) 3), DecoderRegistry.decodeString("", 'c', '\u00f6', (char) 2));
                }
                if (!(params[1] instanceof Double)) {
                    throw new LuaError(101, DecoderRegistry.decodeChars("", '\u00f6', (char) 1), DecoderRegistry.decodeChars("", '\u00f2', (char) 3));
                }
                MessageDispatcher.dispatchMessage(16, params);
                return null;
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

}
