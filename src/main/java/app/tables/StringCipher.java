package app.tables;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decodeShort(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeLong(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }
}
