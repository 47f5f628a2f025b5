package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;

import java.util.HashMap;

public class CallbackLibrary implements Library {
    
    public static final String[] methodNames;
    private static HashMap<String, Integer> methodIndex = null;
    private static Library delegate = null;
    public static String stringBuffer = "";

    static {
        stringBuffer = StringDecoder.decodeString(stringBuffer, '5', '\u0085', '\u0003');
        methodNames = new String[]{StringDecoder.decodeString("", 'Ï', '_', '\u0003'), StringDecoder.decodeString("", '\u0092', 'ç', '\u0001'), StringDecoder.decodeChars("", '\u009F', '\u0005'), StringDecoder.decodeString("", 'ç', 'W', '\u0000'), StringDecoder.decodeChars("", 'Û', '\u0000'), StringDecoder.decodeString("", '\u0099', 'C', '\u0001'), StringDecoder.decodeChars("", '>', '\u0004'), StringDecoder.decodeString("", 'b', '\u00BF', '\u0003')};
    }

    public CallbackLibrary() {
        if (delegate == null) {
            delegate = new ContextLibrary(KonyMain.getAppContext());
            methodIndex = ArgConverter.buildMethodIndex(delegate);
        }
    }

    @Override
    public Object[] execute(int i, Object[] args) {
        Object[] result = null;
        Logger logger;
        String str;
        String message;
        Library library;
        switch (i) {
            case 0:
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u009D', 'o', '\u0002'), StringDecoder.decodeChars("", 'ý', '\u0004'));
                result = delegate.execute(methodIndex.get(StringDecoder.decodeString("", '%', '2', '\u0003')).intValue(), args);
                logger = KonyApplication.getLogger();
                str = StringDecoder.decodeChars("", '\u0093', '\u0005');
                message = StringDecoder.decodeChars("", '\u00FC', '\u0004');
                break;
            case 1:
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", ';', '\u0003'), StringDecoder.decodeString("", '\u007F', 'U', '\u0001'));
                result = delegate.execute(methodIndex.get(StringDecoder.decodeChars("", 'õ', '\u0004')).intValue(), args);
                logger = KonyApplication.getLogger();
                str = StringDecoder.decodeChars("", '~', '\u0005');
                message = StringDecoder.decodeChars("", '\u0018', '\u0003');
                break;
            case 2:
                library = delegate;
                return library.execute(methodIndex.get(StringDecoder.decodeString("", 'j', 'U', '\u0000')).intValue(), args);
            case 3:
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u0098', '=', '\u0003'), StringDecoder.decodeChars("", ' ', '\u0004'));
                result = delegate.execute(methodIndex.get(StringDecoder.decodeString("", '\u0010', '¸', '\u0002')).intValue(), args);
                logger = KonyApplication.getLogger();
                str = StringDecoder.decodeString("", 'e', 'c', '\u0002');
                message = StringDecoder.decodeChars("", 'F', '\u0002');
                break;
            case 4:
            default:
                return null;
            case 5:
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'd', '\u0002'), StringDecoder.decodeString("", 'å', '¬', '\u0001'));
                result = delegate.execute(methodIndex.get(StringDecoder.decodeChars("", 'ñ', '\u0002')).intValue(), args);
                logger = KonyApplication.getLogger();
                str = StringDecoder.decodeChars("", 'b', '\u0001');
                message = StringDecoder.decodeString("", '\u001E', '\u008E', '\u0001');
                break;
            case 6:
                if (args.length > 0) {
                    boolean isFunction = args[0] instanceof Function;
                    if (isFunction) {
                        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\'', '\u0002'), StringDecoder.decodeChars("", 'z', '\u0003'));
                        Function function = (Function) args[0];
                        Object argument = null;
                        if (args.length > 1) {
                            argument = args[1];
                        }
                        LuaCallbackBridge.postCall(function, argument);
                        return null;
                    }
                }
                return null;
            case 7:
                if (args.length > 0) {
                    boolean isFunction = args[0] instanceof Function;
                    if (isFunction) {
                        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '²', '\u0002'), StringDecoder.decodeString("", 'B', 'C', '\u0003'));
                        Function function = (Function) args[0];
                        Object argument = null;
                        if (args.length > 1) {
                            argument = args[1];
                        }
                        LuaCallbackBridge.invokeNow(function, argument);
                        return null;
                    }
                }
                return null;
        }
        logger.log(1, str, message);
        return result;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", '^', '\u0000');
    }
}
