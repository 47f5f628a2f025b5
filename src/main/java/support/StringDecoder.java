package support;

import app.tables.DecoderRegistry;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeString(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }
}
