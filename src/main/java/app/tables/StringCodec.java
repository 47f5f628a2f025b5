/*
 * Static pass-throughs to DecoderRegistry: the three-argument form calls decodeChars, and the two
 * four-argument forms both call decodeString with the same arguments, so they return equal
 * results.
 */
package app.tables;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeExtended(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeWithKey(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }
}
