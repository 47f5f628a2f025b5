/*
 * Turns each character of a string into a new code point: the BitCodec chosen from the character
 * yields a width value, the offset, the character's position and delta are all subtracted from it,
 * and the codec decodes what remains.
 */
package app.tables;

public class CharShiftDecoder extends StringReplacer {

    public static int returnZero() {
        return 0;
    }

    public static int returnTwo() {
        return 2;
    }

    public static int sentinelOne = 1;
    public static int sentinelTwo = 2;
    public static int sentinelValue = 42;
    public static int sentinelMark = 0;

    @Override
    public String replace(String value, char offset, char delta) {
        int[] buffer = new int[value.length()];
        StringCharIterator iterator = new StringCharIterator(value);
        int index = 0;
        while (iterator.hasNext()) {
            int current = iterator.nextChar();
            BitCodec codec = BitCodec.forFlags(current);
            int encodedValueBits = codec.valueWidth(current);
            int adjustedCharacters = offset + index;
            int decodedValues = encodedValueBits - adjustedCharacters;
            // For example, with offset 3, delta 1 and index 2, the width value is lowered by 6 in
            // total.
            int finalValue = decodedValues - delta;
            int decoded = codec.decodeValue(finalValue);
            buffer[index] = decoded;
            index++;

            if (((sentinelValue + sentinelOne) * sentinelValue) % sentinelTwo != sentinelMark) {
                if (((returnTwo() + sentinelOne) * returnTwo()) % sentinelTwo != returnZero()) {
                    sentinelValue = 34;
                    sentinelMark = 0x63;
                }
                sentinelValue = 0x5b;
                sentinelMark = returnTwo();
            }
        }
        // Only the filled slots of the buffer become code points of the result.
        return new String(buffer, 0, index);
    }
}
