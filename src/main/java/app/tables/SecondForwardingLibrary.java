/*
 * Re-exports ten operations of a library obtained from LibraryProvider.secondForwardingDelegate
 * under its own namespace and method names. The first constructor call stores that delegate and a
 * name-to-index map of its methods built by StreamUtils.indexMethods in static fields, and every
 * later instance shares them. execute translates an exported index into the delegate's index by
 * looking up a decoded name in the map, then forwards the untouched arguments and returns whatever
 * the delegate returns.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class SecondForwardingLibrary implements Library {
    private static HashMap<String, Integer> methodIndex = null;
    private static Library delegate = null;

    public static String seed = "";

    static {
        seed = StringDecoder.decodeChars(seed, (char) 44, (char) 2);
    }

    /**
     * Position i here is the exported name for case i in execute. The delegate-side name for the
     * same case is decoded separately inside the switch, so an exported name and its target can
     * differ.
     */
    public static final String[] methodNames = new String[]{
            StringDecoder.decodeChars("", (char) 70, (char) 5),
            StringDecoder.decodeChars("", (char) 152, (char) 2),
            StringDecoder.decodeString("", (char) 6, (char) 37, (char) 3),
            StringDecoder.decodeString("", (char) 214, (char) 233, (char) 3),
            StringDecoder.decodeChars("", (char) 108, (char) 1),
            StringDecoder.decodeChars("", (char) 137, (char) 3),
            StringDecoder.decodeString("", (char) 175, (char) 101, (char) 3),
            StringDecoder.decodeChars("", (char) 27, (char) 2),
            StringDecoder.decodeString("", (char) 41, (char) 122, (char) 0),
            StringDecoder.decodeString("", (char) 111, (char) 147, (char) 2)};


    /**
     * The null check on delegate makes setup run once per class load. execute relies on some
     * instance having been constructed first, or delegate stays null.
     */
    public SecondForwardingLibrary() {
        if (delegate != null) {
            return;
        }
        delegate = LibraryProvider.secondForwardingDelegate();
        methodIndex = StreamUtils.indexMethods(delegate);
    }


    @Override
    public String getNameSpace() {
        return StringDecoder.decodeString("", '=', (char) 198, (char) 1);
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    // Forwards each exported method to the delegate library, looked up by its name.
    @Override
    public final Object[] execute(int index, Object[] args) {
        switch (index) {
            case 0: {
                // A name missing from the delegate's method map yields null, and unboxing it for
                // the int index throws NullPointerException before the delegate is reached.
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 163, (char) 5)), args);
            }
            case 1: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 206, (char) 4)), args);
            }
            case 2: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeString("", (char) 93, (char) 121, (char) 1)), args);
            }
            case 3: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 74, (char) 0)), args);
            }
            case 4: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 107, (char) 4)), args);
            }
            case 5: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 86, (char) 3)), args);
            }
            case 6: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 130, (char) 3)), args);
            }
            case 7: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 202, (char) 5)), args);
            }
            case 8: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 13, (char) 3)), args);
            }
            case 9: {
                return delegate.execute(methodIndex.get(StringDecoder.decodeChars("", (char) 196, (char) 4)), args);
            }
        }
        // Only indices 0 to 9 are forwarded. Any other index returns null without touching the
        // delegate.
        return null;
    }
}
