package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;

import java.util.HashMap;

public class ProxyLibrary implements Library {
    
    public static final String[] methodNames;
    private static Library delegate = null;
    private static String stringBuffer = "";
    private static HashMap<String, Integer> methodIndex = null;

    static {
        stringBuffer = StringDecoder.decodeChars(stringBuffer, '\u00E9', '\u0004');
        methodNames = new String[]{StringDecoder.decodeString("", '\u00BD', '\u00AD', '\u0001'), StringDecoder.decodeChars("", '\u0016', '\u0004'), StringDecoder.decodeChars("", '\u00DB', '\u0005')};
    }

    @Override
    public Object[] execute(int i, Object[] args) {
        Library library;
        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '#', '\u0002'), StringDecoder.decodeChars("", '9', '\u0000') + getMethods()[i]);
        // The delegate and its method index are created once and shared by all instances
        if (delegate == null) {
            delegate = new ErrorCodeLibrary();
            methodIndex = ArgConverter.buildMethodIndex(delegate);
        }
        Object[] result;
        switch (i) {
            case 0:
                result = delegate.execute(methodIndex.get(StringDecoder.decodeChars("", 'Î', '\u0001')).intValue(), args);
                Logger logger = KonyApplication.getLogger();
                String tag = StringDecoder.decodeChars("", 'A', '\u0000');
                logger.log(1, tag, StringDecoder.decodeString("", '#', 'I', '\u0000') + getMethods()[i]);
                return result;
            case 1:
                library = delegate;
                result = library.execute(methodIndex.get(StringDecoder.decodeChars("", '\u008B', '\u0001')).intValue(), args);
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'Ó', '\u0002'), StringDecoder.decodeString("", '<', '\r', '\u0003') + getMethods()[i]);
                return result;
            case 2:
                library = delegate;
                result = library.execute(methodIndex.get(StringDecoder.decodeChars("", '\u0012', '\u0002')).intValue(), args);
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", ' ', '\u0001'), StringDecoder.decodeString("", '¢', '4', '\u0001') + getMethods()[i]);
                return result;
            default:
                return null;
        }
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", '\u00A0', '\u0001');
    }
}
