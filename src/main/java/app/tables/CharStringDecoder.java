/*
 * Rebuilds a string one value at a time. Each value from StringCharIterator goes through the
 * BitCodec chosen for it, its width is offset by from plus its position minus to, and the decoded
 * results are joined into the output. The static fields and seed are compared and reassigned on
 * each call, but the characters depend only on the input values, from, to and the position.
 */
package app.tables;

public class CharStringDecoder extends StringReplacer {
    public static int base = 56;
    public static int step = 1;
    public static int mod = 2;
    public static int target = 0;

    public static int seed() {
        return 49;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String replace(String str, char from, char to) {
        StringCharIterator iter = new StringCharIterator(str);
        int encodeSyntaxFlag = seed() * (step + seed()) % mod;

        if ((base + step) * base % mod != target) {
            base = seed();
            target = 78;
        }
        if (encodeSyntaxFlag != 0) {
            step = 83;
        }

        int index = 0;
        int[] chars = new int[str.length()];
        while (true) {
            if (!iter.hasNext())
                break;
            int value = iter.nextChar();
            BitCodec codec = BitCodec.forFlags(value);
            // For example, with from 10 and to 3, the value at index 2 is decoded from its width
            // plus 12 minus 3, that is, its width plus 9.
            chars[index] = codec.decodeValue(codec.valueWidth(value) + (from + index) - to);
            index++;

        }
        String replacementString = new String(chars, 0, index);

        return replacementString;
    }
}
