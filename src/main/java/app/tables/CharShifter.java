/*
 * Shifts each char of the text backward within its CharSet's offset range by three times the key
 * char plus the char's index.
 */
package app.tables;

public class CharShifter extends CharMapperBase {
	@Override
	public String mapChars(String keyText, char keyChar) {
		int length = keyText.length();
		int codePoints[] = new int[length];
		CharReader reader = new CharReader(keyText);
		int i = 0;
		
		while (reader.hasNext()) {
			int originalCp = reader.nextChar();
			CharSet charSet = CharSet.forCodePoint(originalCp);
			int offsetValue = charSet.toOffset(originalCp);
			// Example: key 'A' (65) at index 2 subtracts 197, and fromOffset then maps the result
			// back to a code point.
			offsetValue = offsetValue - (keyChar + keyChar + keyChar + i);
			codePoints[i] = charSet.fromOffset(offsetValue);
			i++;
		}

		String result = new String(codePoints, 0, i);
		return result;
	}
}
