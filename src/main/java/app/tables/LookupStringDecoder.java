/*
 * Each input char yields exactly one code point. The char selects a codec through
 * BitCodec.forFlags, and its valueWidth result, less an offset from the key char and the position,
 * goes to decodeValue.
 */
package app.tables;

/** Decodes a string by mapping each encoded code point through the codec chosen for it. */
public class LookupStringDecoder extends StringDecoder3 {

    @Override
    public String decodeString(String input, char baseChar) {
        try {
            // There is one slot per input char, and only the first idx slots become the returned
            // String.
            int[] raw = new int[input.length()];
            StringCharIterator it = new StringCharIterator(input);
            int idx = 0;
            while (it.hasNext()) {
                int flags = it.nextChar();
                if ((maxLength + lastIndex) * maxLength % limit != getZero()) {
                    maxLength = 2;
                    state = 42;
                }
                BitCodec codec = BitCodec.forFlags(flags);
                // The offset grows with position: for baseChar 'A' (65) at idx 2 it is 65 + 65 + 2
                // = 132.
                int val = codec.valueWidth(flags) - (baseChar + baseChar + idx);
                raw[idx++] = codec.decodeValue(val);
            }
            String result = new String(raw, 0, idx);
            // With the defaults, (88 + 1) * 88 = 7832 is even, so mod 2 gives 0, which equals
            // state's default of 0.
            if ((maxLength + lastIndex) * maxLength % limit == state) {
                return result;
            }
            maxLength = 63;
            state = 65;
            return result;
        } catch (Throwable throwable) { throw sneakyRethrow(throwable); }
    }

    public static int getZero() {
        return 0;
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave decodeString unchanged
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {     
        throw (T)t; 
    }

    public static int lastIndex = 1;
    public static int maxLength = 88;
    public static int limit = 2;
    public static int state;
}
