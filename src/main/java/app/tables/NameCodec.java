package app.tables;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class NameCodec {

    private NameCodec() {
    }

    public static String decode(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }
}
