package app.tables;

/**
 * Cipher that shifts each code point by the start index plus its position, within its character set's range.
 */
public class OffsetTextCipher extends CharMapperBase {

    @Override
    public String mapChars(String text, char startIndex) {
        int ch_in;
        CharSet charSet;
        final int[] buffer = new int[text.length()];
        final CharReader iterator = new CharReader(text);
        int idx = 0;
        while (iterator.hasNext()) {
            ch_in = iterator.nextChar();
            charSet = CharSet.forCodePoint(ch_in);
            final int offset = charSet.toOffset(ch_in) + (int)(startIndex + idx);
            int ch_out = charSet.fromOffset(offset);
            buffer[idx++] = ch_out;
        }

        return new String(buffer, 0, idx);
    }

}
