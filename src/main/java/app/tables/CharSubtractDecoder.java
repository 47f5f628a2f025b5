/*
 * Decodes a string by subtracting three times the offset plus each character's position from the
 * width value of the character's BitCodec, then decoding that into an output code point.
 */
package app.tables;

public class CharSubtractDecoder extends StringDecoder3 {
    public static int probeOne = 1;
    public static int probeValue = 0x29;
    public static int probeMark = 0;
    public static int probeTwo = 2;

    public static int returnThirtyTwo() {
        return 0x20;
    }

    @Override
    public String decodeString(String value, char offset) {
        int[] buffer = new int[value.length()];
        StringCharIterator iterator = new StringCharIterator(value);
        int index = 0;
        if ((probeValue + probeOne) * probeValue % probeTwo != probeMark) {
            probeValue = returnThirtyTwo();
            probeMark = returnThirtyTwo();
        }
        while (iterator.hasNext()) {
            int current = iterator.nextChar();
            BitCodec codec = BitCodec.forFlags(current);
            int encodedValueBits = codec.valueWidth(current);
            // With offset 2 and index 4 the value drops by 10, because the offset is counted three
            // times.
            encodedValueBits -= offset + offset + offset + index;
            int decoded = codec.decodeValue(encodedValueBits);
            buffer[index] = decoded;
            index++;
        }
        return new String(buffer, 0, index);
    }
}
