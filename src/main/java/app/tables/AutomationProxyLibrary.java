package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;

import java.util.HashMap;

public class AutomationProxyLibrary implements Library {
    public static final String[] delegateMethods;
    private static Library delegate;
    private static HashMap<String, Integer> methodIndex;
    private static String decodedText;

    public AutomationProxyLibrary() {
    }

    @Override
    public Object[] execute(int methodId, Object[] args) {
        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'r', '\u0003'), (StringDecoder.decodeString("", '\u0081', '\u00bd', '\u0000') + delegateMethods[methodId]));
        if (delegate == null) {
            delegate = new NetBridge();
            methodIndex = ArgConverter.buildMethodIndex(delegate);
        }

        switch(methodId) {
            case 0:
                delegate.execute(methodIndex.get(StringDecoder.decodeString("", '\u008e', '\u00d6', '\u0001')), args);
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", 'Q', '\u000e', '\u0003'), (StringDecoder.decodeString("", 'J', '{', '\u0000') + delegateMethods[methodId]));
                return null;
            case 1:
                Object[] result = delegate.execute(methodIndex.get(StringDecoder.decodeChars("", '\b', '\u0004')), args);
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00c3', '\u0003'), (StringDecoder.decodeChars("", ')', '\u0003') + delegateMethods[methodId]));
                return result;
            case 2:
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00df', '\u0002'), (StringDecoder.decodeString("", '#', 'c', '\u0003') + delegateMethods[methodId]));
                delegate.execute(methodIndex.get(StringDecoder.decodeChars("", '\u00ec', '\u0000')), args);
                return null;
            case 3:
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00e6', '\u00ea', '\u0001'), (StringDecoder.decodeChars("", '{', '\u0004') + delegateMethods[methodId]));
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00b8', '\u008f', '\u0000'), (StringDecoder.decodeChars("", '\u0087', '\u0005') + delegateMethods[methodId]));
                delegate.execute(methodIndex.get(StringDecoder.decodeChars("", '?', '\u0002')), args);
                return null;
            case 4:
                delegate.execute(methodIndex.get(StringDecoder.decodeChars("", 'Y', '\u0005')), args);
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00e4', '\u0005'), (StringDecoder.decodeChars("", '\u00e0', '\u0004') + delegateMethods[methodId]));
                return null;
            case 5:
                delegate.execute(methodIndex.get(StringDecoder.decodeChars("", '\u00ff', '\u0002')), args);
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00bd', ']', '\u0002'), (StringDecoder.decodeChars("", 'H', '\u0001') + delegateMethods[methodId]));
                return null;
            default:
                return null;
        }
    }

    @Override
    public String[] getMethods() {
        return delegateMethods;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", '\u009d', '\u0001');
    }

    static {
        decodedText = "";
        decodedText = StringDecoder.decodeString(decodedText, '\u001e', '\u0082', '\u0002');
        delegateMethods = new String[]{
                StringDecoder.decodeChars("", '\u00ba', '\u0003'),
                StringDecoder.decodeChars("", '\u008a', '\u0005'),
                StringDecoder.decodeChars("", '\\', '\u0002'),
                StringDecoder.decodeChars("", '\u00fa', '\u0005'),
                StringDecoder.decodeString("", '\u00db', '\u00d4', '\u0001'),
                StringDecoder.decodeString("", '\u0080', 'c', '\u0003')};
    }
}
