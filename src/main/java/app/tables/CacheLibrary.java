/*
 * Exposes one script-callable method and an instance factory to the script runtime, with all real
 * work going to XmlParser. createInstance wraps the native handle in a new XmlParser, and execute
 * with index 0 calls parseXml on that instance. Optional encoding and callback strings are taken
 * from the second and third arguments. The static initializer must run before getMethods, since it
 * fills methodNames.
 */
package app.tables;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaNil;

public class CacheLibrary extends JSLibrary {
    private static String libName = "";
    private static String libAlias = "";
    /**
     * Holds a single name, built once in the static initializer, and execute handles only index 0.
     */
    public static final String[] methodNames;

    public static int getSaltA() {
        return 71;
    }

    public static int getSaltOne() {
        return 1;
    }

    public static int getSaltTwo() {
        return 2;
    }

    public static int getSaltZero() {
        return 0;
    }

    static {
        libName = DecoderRegistry.decodeChars(libName, (char) 146, (char) 4);
        libAlias = DecoderRegistry.decodeChars(libAlias, (char) 185, (char) 0);

        int saltA = (getSaltA() + getSaltOne()) * getSaltA();
        int check = saltA % getSaltTwo();
        getSaltZero();

        methodNames = new String[] { DecoderRegistry.decodeString("", (char) 82, (char) 108,
                (char) 3) };
    }

    @Override
    public Object[] execute(int i, Object[] args) {
        Object[] result = null;
        // Any index other than 0 falls through and returns null, because result is never assigned.
        if (i == 0) {
            // A null or nil first argument returns null without touching the parser; otherwise
            // args must have at least three elements, or the reads of args[1] and args[2] throw.
            if (args[0] != null && args[0] != LuaNil.nil) {
                String encoding = null;
                // encoding stays null when the second argument is null or nil, and parseXml
                // receives that null.
                if (args[1] != null && args[1] != LuaNil.nil) {
                    encoding = (String) args[1];
                    int saltA = getSaltA();
                    int saltOne = getSaltOne();
                    int sum = saltOne + saltA;
                    int product = saltA * sum;
                    int saltTwo = getSaltTwo();
                    saltA = product % saltTwo;
                }

                String callback = null;
                if (args[2] != null && args[2] != LuaNil.nil) {
                    callback = (String) args[2];
                }

                // The first argument must be an XmlParser, or the cast throws ClassCastException;
                // the parse result is returned as the only element of a one-element array.
                result = new Object[]{((XmlParser) args[0]).parseXml(encoding, callback)};
                return result;
            }

            return null;
        }

        return result;
    }

    @Override
    public Object createInstance(Object[] args, long handle) {
        // The argument array is ignored; only the handle is passed to the new parser.
        return new XmlParser(handle);
    }

    @Override
    public String[] getMethods() {
        try {
            return methodNames;
        } finally {
            int saltA = getSaltA();
            int saltOne = getSaltOne();
            int sum = saltOne + saltA;
            int saltA1 = getSaltA();
            saltA = sum * saltA1;
            int saltTwo = getSaltTwo();
            saltA = saltA % saltTwo;
            getSaltZero();
        }
    }

    @Override
    public String getNameSpace() {
        int saltA = (getSaltA() + getSaltOne()) * getSaltA();
        int check = saltA % getSaltTwo();
        getSaltZero();
        // No namespace is reported: the method always returns null.
        return null;
    }
}
