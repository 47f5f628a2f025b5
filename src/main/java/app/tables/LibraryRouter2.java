/*
 * Routes script calls to a FileLibrary created on first use: execute turns its own index 0–2 into
 * a name, looks that name up in an index built from the delegate, and forwards the parameters
 * unchanged. The delegate and the name index are static, so every instance shares them after the
 * first execute call.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class LibraryRouter2 implements Library {
    public static String libraryName = "";
    private static Library delegate = null;
    private static HashMap<String, Integer> methodIndex;

    static {
        libraryName = DecoderRegistry.decodeChars(libraryName, (char) 206, (char) 5);
    }

    public static final String[] methodNames = {
            DecoderRegistry.decodeString("", (char) 115, (char) 172, (char) 0),
            DecoderRegistry.decodeChars("", (char) 224, (char) 5),
            DecoderRegistry.decodeChars("", (char) 205, (char) 2)
    };

    @Override
    public Object[] execute(int methodIndex, Object[] params) {
        // The index is built right after the delegate is created, so the lookups in the switch
        // below always find a built map.
        if (delegate == null) {
            delegate = new FileLibrary();
            this.methodIndex = StreamUtils.buildMethodIndex(delegate);
        }

        switch (methodIndex) {
            case 0:
                return delegate.execute(this.methodIndex.get(DecoderRegistry.decodeChars("", (char) 41, (char) 4)), params);

            case 1:
                return delegate.execute(this.methodIndex.get(DecoderRegistry.decodeChars("", (char) 73, (char) 3)), params);

            case 2:
                return delegate.execute(this.methodIndex.get(DecoderRegistry.decodeChars("", (char) 44, (char) 4)), params);
        }

        // Indexes outside 0–2 return null without creating or calling anything on the delegate
        // beyond setup.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", (char) 162, (char) 5);
    }
}
