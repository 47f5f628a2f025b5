package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class LibraryDispatcher3 implements Library {
    public static final String[] methodNames;
    private static Library delegate;
    private static HashMap<String, Integer> indexByName;
    public static String libraryName = "";

    static {
        libraryName = StringDecoder.decodeChars(libraryName, 'D', '\u0000');
        methodNames = new String[]{
                StringDecoder.decodeChars(
                        "",
                        'Ý',
                        '\u0000'),
                StringDecoder.decodeChars(
                        "",
                        'Y',
                        '\u0003'),
                StringDecoder.decodeChars(
                        "",
                        'D',
                        '\u0003'),
                StringDecoder.decodeString(
                        "",
                        'w',
                        '\u0003',
                        '\u0000'),
                StringDecoder.decodeString(
                        "",
                        'f',
                        'ó',
                        '\u0000'),
                StringDecoder.decodeChars(
                        "",
                        '£',
                        '\u0001'),
                StringDecoder.decodeChars(
                        "",
                        '¦',
                        '\u0002'),
                StringDecoder.decodeChars(
                        "",
                        '~',
                        '\u0002'),
                StringDecoder.decodeString(
                        "",
                        '\u0092',
                        'ë',
                        '\u0000'),
                StringDecoder.decodeChars(
                        "",
                        '®',
                        '\u0005'),
                StringDecoder.decodeString(
                        "",
                        'ð',
                        '\u00ad',
                        '\u0001'),
                StringDecoder.decodeString(
                        "",
                        'R',
                        '¶',
                        '\u0000'),
                StringDecoder.decodeString(
                        "",
                        'Ó',
                        'E',
                        '\u0001')
        };
    }

    public LibraryDispatcher3() {
        if (delegate == null) {
            delegate = LibraryFactory.createLibrary();
            indexByName = ArgConverter.buildMethodIndex(delegate);
        }
    }

    // Forwards each call to the delegate library method looked up by name.
    @Override
    public final Object[] execute(int id, Object[] args) {
        switch (id) {
            case 0:
                return delegate.execute(indexByName.get(StringDecoder.decodeString("", '4', 'j', '\u0002')).intValue(), args);
            case 1:
                return delegate.execute(indexByName.get(StringDecoder.decodeString("", '`', ']', '\u0003')).intValue(), args);
            case 2:
                return delegate.execute(indexByName.get(StringDecoder.decodeString("", 's', '$', '\u0000')).intValue(), args);
            case 3:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", 'c', '\u0000')).intValue(), args);
            case 4:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", 'W', '\u0004')).intValue(), args);
            case 5:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", 'P', '\u0002')).intValue(), args);
            case 6:
                return delegate.execute(indexByName.get(StringDecoder.decodeString("", '\u009e', '\u00bf', '\u0002')).intValue(), args);
            case 7:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", '$', '\u0004')).intValue(), args);
            case 8:
                return delegate.execute(indexByName.get(StringDecoder.decodeString("", 'T', '\u008d', '\u0000')).intValue(), args);
            case 9:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", '½', '\u0001')).intValue(), args);
            case 10:
                return delegate.execute(indexByName.get(StringDecoder.decodeString("", 'y', 'â', '\u0001')).intValue(), args);
            case 11:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", '½', '\u0001')).intValue(), args);
            case 12:
                return delegate.execute(indexByName.get(StringDecoder.decodeChars("", '`', '\u0004')).intValue(), args);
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
        return StringDecoder.decodeString("", '.', '\u0010', '\u0002');
    }
}
