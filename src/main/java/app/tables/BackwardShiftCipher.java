/*
 * Shifts each character backward by shiftAmount inside the character set it belongs to, after
 * adding startIndex and its position, then returns the shifted text.
 */
package app.tables;

public class BackwardShiftCipher extends TextCipher {

    @Override
    public String shiftText(String text, char startIndex, char shiftAmount) {
        int ch_in;
        CharSet charSet;
        final int[] buffer = new int[text.length()];
        final CharReader iterator = new CharReader(text);
        int idx = 0;
        while (iterator.hasNext()) {
            ch_in = iterator.nextChar();
            charSet = CharSet.forCodePoint(ch_in);
            // Shift grows with the position in the text, reduced by shiftAmount
            final int offset = charSet.toOffset(ch_in) + (startIndex + idx) - shiftAmount;
            // The offset goes negative when shiftAmount is larger than the rest, so fromOffset
            // must wrap it back into the set's range.
            int ch_out = charSet.fromOffset(offset);
            buffer[idx++] = ch_out;
        }

        return new String(buffer, 0, idx);
    }

}
