package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class LibraryDispatcher implements Library {

    public static String libraryName = "";
    private static HashMap<String, Integer> methodIndex;
    private static Library delegate;
    public static final String[] methodNames;

    static {
        libraryName = DecoderRegistry.decodeChars(libraryName, '\u0089', '\u0004');
        methodNames = new String[]{
                DecoderRegistry.decodeString("", '5', 'Æ', '\u0001'),
                DecoderRegistry.decodeString("", '\u0090', 't', '\u0000')
        };
    }

    public LibraryDispatcher() {
        if (delegate != null) {
            return;
        }

        delegate = LibraryFactory.createDelegateLibrary();
        methodIndex = StreamUtils.buildMethodIndex(delegate);
    }

    // Forwards each exported method to the delegate library by its registered name.
    @Override
    public final Object[] execute(int index, Object[] args) {
        Object[] result;
        switch (index) {
            case 0:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeString("", 'e', '[', '\u0003')),
                        args
                );
                break;
            case 1:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeString("", 'Z', 'á', '\u0003')),
                        args
                );
                break;
            default:
                result = null;
        }
        return result;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", '@', '\u0003');
    }
}
