/*
 * Re-exports six operations of a library obtained from LibraryProvider.forwardingDelegate under
 * its own namespace and method names. The first constructor call fetches the delegate and builds a
 * name-to-index map of its methods with StreamUtils.indexMethods. Both values are static, so later
 * instances reuse them. execute maps an exported index to the delegate's own index by looking up a
 * decoded name in that map, then passes the arguments through unchanged.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class ForwardingLibrary implements Library {
    private static Library delegate = null;
    private static HashMap<String, Integer> methodIndex = null;

    public static String seed = "";

    static {
        seed = StringDecoder.decodeString(seed, (char) 228, (char) 154, (char) 0);
    }

    public static final String[] methodNames = new String[]{
            StringDecoder.decodeChars("", (char) 208, (char) 4),
            StringDecoder.decodeChars("", (char) 229, (char) 2),
            StringDecoder.decodeString("", (char) 38, (char) 253, (char) 0),
            StringDecoder.decodeChars("", (char) 111, (char) 5),
            StringDecoder.decodeChars("", (char) 206, (char) 2),
            StringDecoder.decodeString("", (char) 183, (char) 223, (char) 1)
    };

    /**
     * Only the first construction sets up the shared static state, and execute on any instance
     * needs at least one prior construction to have a delegate.
     */
    public ForwardingLibrary() {
        if (delegate != null) {
            return;
        }
        delegate = LibraryProvider.forwardingDelegate();
        methodIndex = StreamUtils.indexMethods(delegate);

    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeString("", (char) 134, (char) 211, (char) 3);
    }


    @Override
    public String[] getMethods() {
        return methodNames;
    }


    // Forwards each exported method to the delegate library, looked up by its name.
    @Override
    public Object[] execute(int index, Object[] args) {
        switch (index) {
            case 0: {
                // If the delegate has no method under this name, methodIndex.get returns null, and
                // unboxing it to the int parameter throws NullPointerException.
                return delegate.execute(methodIndex.get(StringDecoder.decodeString("", (char) 105, (char) 93, (char) 0)), args);
            }
            case 1: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeString("", (char) 58, (char) 150, (char) 0)), args);
            }
            case 2: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeString("", (char) 11, (char) 132, (char) 0)), args);
            }
            case 3: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 46, (char) 3)), args);
            }
            case 4: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 42, (char) 2)), args);
            }
            case 5: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeString("", (char) 49, (char) 59, (char) 3)), args);
            }
        }
        // Indices outside 0 to 5 return null without calling the delegate.
        return null;
    }
}
