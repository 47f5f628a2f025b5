package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

/** Forwards each call to a delegate library, looking up the delegate's
    method index by a decoded method name. */
public class IndexRouterLibrary implements Library {
    private static Library delegate;
    private static HashMap<String, Integer> methodIndex;
    public static String decodedText = "";
    static {
        decodedText = DecoderRegistry.decodeString(decodedText, 'a', '\u0093', '\u0003');
    }
    public static final String[] methodNames = {DecoderRegistry.decodeString("", 'e', '\u00c2', '\u0001'), DecoderRegistry.decodeString("", '\t', '\u0006', '\u0001'), DecoderRegistry.decodeChars("", (char) 240, '\u0002'), DecoderRegistry.decodeChars("", (char) 111, '\u0003'), DecoderRegistry.decodeChars("", (char) 232, '\u0000')
    };

    public IndexRouterLibrary() {
        if (delegate == null) {
            delegate = DelegateLibraries.createIndexDelegate();
            methodIndex = StreamUtils.buildMethodIndex(delegate);
        }
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", 'k', '\u0004');
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public Object[] execute(int methodIndexValue, Object[] args) {
        switch (methodIndexValue) {
            case 0:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u00e6', '\u00fe', '\u0001')).intValue(), args);
            case 1:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 177, '\u0000')).intValue(), args);
            case 2:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 251, '\u0005')).intValue(), args);
            case 3:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 111, '\u0002')).intValue(), args);
            case 4:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 123, '\u0000')).intValue(), args);
            default:
                return null;
        }
    }
}
