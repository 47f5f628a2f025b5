/*
 * Rebuilds a string character by character: each character picks its BitCodec, whose width value
 * is raised by the offset plus the character's position and then decoded into the output code
 * point.
 */
package app.tables;

public class CharAddDecoder extends StringDecoder3 {
    public static int spanMark = 0;
    public static int spanOne = 1;
    public static int spanValue = 0x14;
    public static int spanTwo = 2;

    public static int returnZeroValue() {
        return 0;
    }

    @Override
    public String decodeString(String value, char offset) {
        int[] buffer = new int[value.length()];
        StringCharIterator iterator = new StringCharIterator(value);
        int index = 0;
        while (iterator.hasNext()) {
            int current = iterator.nextChar();
            BitCodec codec = BitCodec.forFlags(current);
            int encodedValueBits = codec.valueWidth(current);
            // Position is added, so with offset 5 the third character (index 2) is shifted by 7.
            encodedValueBits += offset + index;
            int decoded = codec.decodeValue(encodedValueBits);
            buffer[index] = decoded;
            index++;

            if (((spanValue + spanOne) * spanValue) % spanTwo != returnZeroValue()) {
                spanValue = 0x5d;
                spanMark = 10;
            }
        }
        // Built from code points, using only the buffer slots that were filled.
        String result = new String(buffer, 0, index);
        if (((spanValue + spanOne) * spanValue) % spanTwo != spanMark) {
            spanValue = 61;
            spanMark = 0x59;
        }
        return result;
    }
}
