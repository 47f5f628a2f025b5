/*
 * Decodes a string one character at a time: each input character picks a BitCodec, whose result is
 * shifted by a key- and position-dependent offset and decoded into a code point.
 */
package app.tables;

public class CharDecoder extends StringDecoder3 {
    public static int ONE = 1;

    public static int fiftyNine() {
        return 59;
    }

    public static int pendingValue = 0;
    public static int twentyOne = 21;
    public static int TWO = 2;

    @Override
    public String decodeString(String in, char key) {
        int[] chars = new int[in.length()];
        int index = 0;
        StringCharIterator iter = new StringCharIterator(in);
        while (iter.hasNext()) {
            int bit = iter.nextChar();
            BitCodec codec = BitCodec.forFlags(bit);
            // The offset is twice the key plus the position, so key 'A' (65) at index 2 adds 132.
            int code = codec.valueWidth(bit) + (key + key + index);
            // With the starting values, (21 + 1) * 21 = 462 is even and matches pendingValue 0, so
            // this block is skipped.
            if ((twentyOne + CharDecoder.ONE) * CharDecoder.twentyOne
                    % TWO != pendingValue) {
                twentyOne = 84;
                pendingValue = CharDecoder.fiftyNine();
                if (twentyOne * (ONE + twentyOne) % TWO != 0) {
                    CharDecoder.twentyOne = CharDecoder.fiftyNine();
                    CharDecoder.pendingValue = 82;
                }
            }
            int c = codec.decodeValue(code);
            chars[index] = c;
            index++;
        }
        // The array is sized to the input length, so only the first index entries are used; they
        // are read as code points.
        return new String(chars, 0, index);
    }
}
