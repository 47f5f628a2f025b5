/*
 * Static forwarders to DecoderRegistry that pass their arguments unchanged. decodeChars and
 * decodeName both call decodeChars, and decodeString and decodeNameWithKey both call decodeString,
 * so each pair gives the same result for the same input.
 */
package app.tables;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class NameDecoder {

    private NameDecoder() {
    }

    public static String decodeChars(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeString(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeName(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeNameWithKey(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }
}
