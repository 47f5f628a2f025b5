/*
 * Decodes an encoded string: each item from a StringCharIterator goes through the BitCodec that
 * forFlags picks for it, shifted by two seed characters and its position, and the produced values
 * become the result's code points. The guard fields never reach the output.
 */
package app.tables;

public class CharCodeDecoder extends StringReplacer {
    // Counters read and rewritten by the guard checks below
    public static int guardStep = 1;
    public static int guardValue = 88;
    public static int guardResult;
    public static int guardModulus = 2;

    public static int guardStepValue() {
        return 1;
    }

    public static int guardResetValue() {
        return 2;
    }

    @Override // app.tables.StringReplacer
    public String replace(String input, char seed1, char seed2) {
        int firstWord = input.length();
        int[] scratch = new int[firstWord];
        StringCharIterator iterator = new StringCharIterator(input);
        int current = guardValue;
        if ((current + guardStep) * guardValue % guardModulus != guardResult) {
            int value = guardValue;
            if (value * (guardStepValue() + value) % guardModulus != 0) {
                guardValue = 22;
                guardResult = 45;
            }
            guardValue = guardResetValue();
            guardResult = 7;
        }
        int idx = 0;
        while (iterator.hasNext()) {
            int flags = iterator.nextChar();
            BitCodec codec = BitCodec.forFlags(flags);
            // The argument grows by one per position: at idx 2 with seeds 'a' (97) and 'b' (98)
            // and a width of 5 it is 5 + 99 + 98 = 202.
            scratch[idx] = codec.decodeValue(codec.valueWidth(flags) + (seed1 + idx) + seed2);
            idx++;
        }
        // Only the first idx entries are used, and new String rejects any entry that is not a
        // valid code point.
        return new String(scratch, 0, idx);
    }
}
