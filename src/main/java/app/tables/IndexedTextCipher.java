/*
 * Shifts each char within its CharSet's offset range by offsetB minus offsetA, and by one more
 * step back per position.
 */
package app.tables;

public class IndexedTextCipher extends TextCipher {
	@Override
	public String shiftText(String keyText, char offsetA, char offsetB) {
		int length = keyText.length();
		int codePoints[] = new int[length];
		CharReader reader = new CharReader(keyText);
		int i = 0;
		
		while (reader.hasNext()) {
			int originalCp = reader.nextChar();
			CharSet charSet = CharSet.forCodePoint(originalCp);
			int offsetValue = charSet.toOffset(originalCp);
			// Example: offsetA 5 and offsetB 2 at index 3 give a net shift of -6 before fromOffset
			// maps it back.
			offsetValue = offsetValue - (offsetA + i) + offsetB;
			codePoints[i] = charSet.fromOffset(offsetValue);
			i++;
		}

		String result = new String(codePoints, 0, i);
		return result;
	}
}
