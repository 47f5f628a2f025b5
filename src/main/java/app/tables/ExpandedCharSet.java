/*
 * Character set for code points 1 through 0x7F, mapped to offsets 0 through 126; fromOffset wraps
 * any int offset into that range, so it never yields code point 0.
 */
package app.tables;

public final class ExpandedCharSet extends CharSet {
	private static final int MIN_CODEPOINT = 0x01;
	private static final int UPPER_LIMIT = 0x80;
	private static final int RANGE_SIZE = UPPER_LIMIT - MIN_CODEPOINT;

	@Override
	public int rangeSize() {
		return RANGE_SIZE;
	}
	
	@Override
	public boolean contains(int codePoint) {
		return codePoint >= MIN_CODEPOINT && codePoint < UPPER_LIMIT;
	}
	
	@Override
	public int toOffset(int codePoint) {
		return codePoint - MIN_CODEPOINT;
	}
	
	@Override
	public int fromOffset(int offset) {
		// Java's % keeps the dividend's sign, hence the fix-up: offset -1 stays -1, plus 127 is
		// 126, giving code point 0x7F.
		int wrappedValue = offset % RANGE_SIZE;
		
		if (wrappedValue < 0) {
			wrappedValue += RANGE_SIZE;
		}
		
		int convertedCodePoint = wrappedValue + MIN_CODEPOINT;
		assert convertedCodePoint > 0 : "An expanded codepoint is always expected to be > 0";
		return convertedCodePoint;
	}
}
