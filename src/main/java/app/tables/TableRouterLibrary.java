package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

/** Forwards each call to a delegate library, looking up the delegate's
    method index by a decoded method name. */
public class TableRouterLibrary implements Library {
    private static Library delegate;
    private static HashMap<String, Integer> methodIndex;
    public static String decodedText = "";
    static {
        decodedText = DecoderRegistry.decodeString(decodedText, (char) 174, (char) 100, '\u0002');
    }
    public static final String[] methodNames = {DecoderRegistry.decodeString("", (char) 244, (char) 240, '\u0002'), DecoderRegistry.decodeChars("", (char) 79, '\u0003'), DecoderRegistry.decodeString("", (char) 128, (char) 214, '\u0002'), DecoderRegistry.decodeString("", ';', 't', '\u0000'), DecoderRegistry.decodeChars("", (char) 132, '\u0005'), DecoderRegistry.decodeChars("", (char) 214, '\u0004'), DecoderRegistry.decodeChars("", (char) 135, '\u0005'), DecoderRegistry.decodeString("", (char) 148, 'H', '\u0003'), DecoderRegistry.decodeString("", (char) 191, (char) 173, '\u0002'), DecoderRegistry.decodeChars("", (char) 108, '\u0001'), DecoderRegistry.decodeString("", (char) 213, (char) 163, '\u0000'), DecoderRegistry.decodeString("", (char) 27, (char) 155, '\u0002'), DecoderRegistry.decodeChars("", (char) 187, '\u0000'), DecoderRegistry.decodeChars("", (char) 142, '\u0005'), DecoderRegistry.decodeString("", (char) 14, (char) 183, '\u0003')
    };

    public TableRouterLibrary() {
        if (delegate == null) {
            delegate = DelegateLibraries.createTableDelegate();
            methodIndex = StreamUtils.buildMethodIndex(delegate);
        }
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeString("", 'y', 'H', '\u0002');
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public Object[] execute(int methodIndexValue, Object[] args) {
        switch (methodIndexValue) {
            case 0:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", (char) 255, (char) 69, '\u0001')).intValue(), args);
            case 1:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", (char) 88, (char) 244, '\u0002')).intValue(), args);
            case 2:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 5, '\u0002')).intValue(), args);
            case 3:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 137, '\u0002')).intValue(), args);
            case 4:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 139, '\u0005')).intValue(), args);
            case 5:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", '\u00f7', '\u0003')).intValue(), args);
            case 6:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 155, '\u0001')).intValue(), args);
            case 7:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 226, '\u0005')).intValue(), args);
            case 8:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", '\u00b6', '\u0004')).intValue(), args);
            case 9:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", (char) 101, '\u0000')).intValue(), args);
            case 10:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", (char) 7, 'S', '\u0003')).intValue(), args);
            case 11:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", (char) 133, (char) 221, '\u0003')).intValue(), args);
            case 12:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", '4', '\u001e', '\u0001')).intValue(), args);
            case 13:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeChars("", '\u0004', '\u0002')).intValue(), args);
            case 14:
                return delegate.execute(methodIndex.get(DecoderRegistry.decodeString("", '&', '\u001b', '\u0002')).intValue(), args);
            default:
                return null;
        }
    }
}
