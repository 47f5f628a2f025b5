/*
 * Static pass-throughs to DecoderRegistry with no logic or state of their own: every
 * three-argument method calls decodeChars and every four-argument method calls decodeString,
 * passing its arguments in the same order. The names differ but the results don't, so any two
 * methods with the same argument count return equal strings for equal arguments.
 */
package app.tables;

/** Hidden-string helper: each form hands on to the first commit's DecoderRegistry. */
public final class StringDecoder {

    /**
     * Private so no instance is made; every member is static.
     */
    private StringDecoder() {
    }

    /**
     * decode and decodeString each have a three- and a four-argument form; the number of char
     * arguments, not the name, picks the DecoderRegistry method.
     */
    public static String decode(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeA(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    /**
     * Sharing its name with DecoderRegistry.decodeChars, this returns that method's result
     * unchanged, and any exception it throws passes straight through.
     */
    public static String decodeChars(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeName(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodePair(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    /**
     * This three-argument decodeString goes to decodeChars, not to DecoderRegistry.decodeString;
     * only the four-argument overload does that.
     */
    public static String decodeString(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    public static String decodeTwoKeys(String value, char offset, char type) {
        return DecoderRegistry.decodeChars(value, offset, type);
    }

    /**
     * From here on each method takes an extra delta char and calls DecoderRegistry.decodeString
     * with offset, delta and type in that order.
     */
    public static String decode(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeB(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeCharsWithKey(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeExtended(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeKeyed(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeString(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeThreeKeys(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeTriple(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeWithKey(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    public static String decodeWithOffset(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }

    /**
     * Behaves exactly like the other four-argument forms here, whatever its name.
     */
    public static String decryptString(String value, char offset, char delta, char type) {
        return DecoderRegistry.decodeString(value, offset, delta, type);
    }
}
