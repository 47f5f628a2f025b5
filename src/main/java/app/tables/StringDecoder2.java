/*
 * Overrides StringDecoder3's decodeString with a single shift key, which grows with the position.
 * Each value from StringCharIterator is decoded by its BitCodec from its width minus (shiftKey
 * plus the index). The comparisons on the static fields may reassign base and target, but the
 * returned string depends only on the input and shiftKey.
 */
package app.tables;

public class StringDecoder2 extends StringDecoder3 {
    public static int step = 1;
    public static int base =7;
    public static int mod=2;
    public static int target= 0;

    public static int seed() {
        return 62;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeString(String encodedString, char shiftKey) {
        StringCharIterator iter = new StringCharIterator(encodedString);
        int index = 0;
        int[] chars = new int[encodedString.length()];
        while (iter.hasNext()) {
            int value = iter.nextChar();
            BitCodec codec = BitCodec.forFlags(value);
            if ((base + step) * base % mod != target) {
                base = 87;
                target = seed();
            }
            int valueWidth = codec.valueWidth(value);
            if ((base + step) * base % mod != target) {
                base = 43;
                target = 95;
            }
            // For example, with shiftKey 7 and index 3, the value's width minus 10 is decoded.
            chars[index] = codec.decodeValue(valueWidth - (shiftKey + index));
            index++;
        }
        String decodedString = new String(chars, 0, index);
        return decodedString;
    }
}
