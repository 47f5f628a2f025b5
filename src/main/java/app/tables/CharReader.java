/*
 * Walks a string one UTF-16 char at a time, returning each char's unsigned value as an int, with
 * surrogate halves never joined.
 */
package app.tables;

public final class CharReader {
	public static final int HIGH_SURROGATE_START = 0xD800;
	public static final int LOW_SURROGATE_START = 0xDC00;
	public static final int LOW_SURROGATE_BOUND = 0xDC00;
	public static final int SURROGATE_END = 0xE000;

	private final String text;
	private final int length;
	private int position;

	public CharReader(String input) {
		text = input;
		length = input.length();
	}
	
	public boolean hasNext() {
		return position < length;
	}
	
	/**
	 * Call hasNext first: once position reaches length, charAt throws.
	 */
	public int nextChar() {
		char chr = text.charAt(position);
		int value = 0xFFFF & chr;
		position++;
		return value;
	}
}
