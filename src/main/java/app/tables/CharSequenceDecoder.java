/*
 * Decodes a string with a single seed: each iterated item goes to the BitCodec that forFlags
 * selects, its width is added to three times the seed plus the item's position, and the decoded
 * values become the result's code points. The guard fields are checked once per item but never
 * reach the output.
 */
package app.tables;

public class CharSequenceDecoder extends StringDecoder3 {
    // Counters read and rewritten by the guard checks below
    public static int guardStep;
    public static int guardValue;
    public static int guardResult;
    public static int guardModulus;
    
    static {
        guardStep = 1;
        guardValue = 36;
        guardModulus = 2;
    }

    public static int guardResetValue() {
        return 53;
    }

    @Override
    public String decodeString(String input, char seed) {
        int firstWord = input.length();
        int[] output = new int[firstWord];
        StringCharIterator iterator = new StringCharIterator(input);
        int idx = 0;
        while (iterator.hasNext()) {
            int flags = iterator.nextChar();
            BitCodec codec = BitCodec.forFlags(flags);
            int width = codec.valueWidth(flags);
            if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
                guardValue = guardResetValue();
                guardResult = 42;
            }
            int doubledSeed = seed + seed;
            if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
                guardValue = 34;
                guardResult = 50;
            }
            // With seed 'A' (65), doubledSeed is 130, so at idx 2 with a width of 10 the argument
            // is 10 + 195 + 2 = 207.
            output[idx] = codec.decodeValue(width + (doubledSeed + seed + idx));
            idx++;
        }
        return new String(output, 0, idx);
    }
}
