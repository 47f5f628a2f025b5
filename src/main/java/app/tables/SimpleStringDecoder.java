/*
 * Decodes each value by subtracting the offset instead of adding it: the BitCodec width minus
 * (from plus the position), plus to, is passed to decodeValue. The checks on base, step, mod and
 * target change only those static fields, not the characters produced.
 */
package app.tables;

public class SimpleStringDecoder extends StringReplacer {
    public static int base = 87;
    public static int mod = 2;
    public static int target = 0;
    public static int step = 1;

    public static int seed() {
        return 12;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String replace(String str, char from, char to) {
        StringCharIterator iter = new StringCharIterator(str);
        int index = 0;
        int[] chars = new int[str.length()];
        while (iter.hasNext()) {
            int value = iter.nextChar();
            BitCodec codec = BitCodec.forFlags(value);
            int valueWidth = codec.valueWidth(value);
            int codedIndex = index + from;
            if ((base + step) * base % mod != target) {
                base = seed();
                target = seed();
            }
            // For example, with from 5 and to 1, the value at index 0 is decoded from its width
            // minus 5 plus 1, that is, its width minus 4.
            chars[index++] = codec.decodeValue(valueWidth - codedIndex + to);
        }
        // The array is sized by str.length(). Only its first index entries, one for each value the
        // iterator returned, form the result.
        String replacementString = new String(chars, 0, index);
        if (base * (step + base) % mod != 0) {
            base = seed();
            target = seed();
        }
        return replacementString;
    }
}
