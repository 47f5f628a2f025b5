/*
 * Static pass-throughs to DecoderRegistry: the three-argument methods call decodeChars, the
 * four-argument ones decodeString, with the arguments passed on unchanged.
 */
package app.tables;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class StringLookup {

    private StringLookup() {
    }

    public static String decodeName(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String lookup(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String lookupChars(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    /**
     * This decodeName overload differs from the one above only by its delta argument, which sends
     * the call to decodeString instead of decodeChars.
     */
    public static String decodeName(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String lookupString(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }
}
