package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class KeyChainLibrary implements Library {

    private static Library library;
    private static HashMap<String, Integer> methodIndex;

    public KeyChainLibrary() {
        if (library == null) {
            library = LibraryProvider.getLibrary();
            methodIndex = StreamUtils.buildMethodIndex(library);
        }
    }

    /*
     * Forwards each call to the matching method of the underlying library.
     */
    @Override
    public Object[] execute(int i, Object[] objArr) {
        switch (i) {
            case 0:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '&', '@', '\u0001')).intValue(), objArr);
            case 1:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", 'z', '\u00c6', '\u0001')).intValue(), objArr);
            case 2:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", '\u00fe', '\u0001')).intValue(), objArr);
            case 3:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", '[', '\u0005')).intValue(), objArr);
            case 4:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u0004', 'R', '\u0001')).intValue(), objArr);
            case 5:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", 'r', '\u00fa', '\u0002')).intValue(), objArr);
            case 6:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", 'q', '\u0001')).intValue(), objArr);
            case 7:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", 'E', '\u00be', '\u0002')).intValue(), objArr);
            case 8:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u0099', 'g', '\u0002')).intValue(), objArr);
            case 9:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", 'r', '\u0004')).intValue(), objArr);
            case 10:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u00d9', '&', '\0')).intValue(), objArr);
            case 11:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", '5', '\u0001')).intValue(), objArr);
            case 12:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", '\u00a2', '\u0001')).intValue(), objArr);
            case 13:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", '\u00e3', '\u0003')).intValue(), objArr);
            case 14:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u009e', '\u0006', '\0')).intValue(), objArr);
            case 15:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u00e0', '\u001e', '\0')).intValue(), objArr);
            case 16:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", '2', '\u0002')).intValue(), objArr);
            case 17:
                return library.execute(methodIndex.get(DecoderRegistry.decodeString("", '\u00e6', '\u008d', '\u0003')).intValue(), objArr);
            case 18:
                return library.execute(methodIndex.get(DecoderRegistry.decodeChars("", 't', '\0')).intValue(), objArr);
            default:
                return null;
        }
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeString("", '[', 'S', '\u0002');
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    public static String prefix = DecoderRegistry.decodeString("", '\u00be', '\u00c4', '\u0001');

    public static final String[] methodNames = new String[]{DecoderRegistry.decodeChars("", '\u00fe', '\u0005'), DecoderRegistry.decodeString("", '*', 'A', '\u0002'), DecoderRegistry.decodeChars("", '\u00e0', '\u0003'), DecoderRegistry.decodeChars("", '\u00ba', '\u0001'), DecoderRegistry.decodeString("", '\u009c', '\u009d', '\u0003'), DecoderRegistry.decodeChars("", '\u00db', '\u0002'), DecoderRegistry.decodeChars("", '\u00db', '\u0002'), DecoderRegistry.decodeString("", '\u009c', 'L', '\u0002'), DecoderRegistry.decodeChars("", '\u00c7', '\u0005'), DecoderRegistry.decodeChars("", '\u00ec', '\u0003'), DecoderRegistry.decodeChars("", '\u00b8', '\u0001'), DecoderRegistry.decodeChars("", '\u00c9', '\u0002'), DecoderRegistry.decodeChars("", '3', '\u0002'), DecoderRegistry.decodeChars("", '\u00b2', '\0'), DecoderRegistry.decodeString("", 'o', '\u00b2', '\u0002'), DecoderRegistry.decodeChars("", '\u00e1', '\u0004'), DecoderRegistry.decodeString("", '\u00e8', '~', '\0'), DecoderRegistry.decodeChars("", '\u00d1', '\u0005'), DecoderRegistry.decodeChars("", 'D', '\u0003')};
}
