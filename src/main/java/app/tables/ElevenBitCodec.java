/*
 * Maps code point 0 and code points 128 through 2047 onto a compact range 0 to 1920 and back.
 * isSet picks the accepted points. valueWidth shifts a point down by 127. decodeValue wraps its
 * input into the range and shifts it back up. nextValue reports the range size.
 */
package app.tables;

public final class ElevenBitCodec extends BitCodec {

	private static final boolean assertionsOff;
	/**
	 * Exclusive upper bound of accepted points; 2048 is 2 to the 11th.
	 */
	private final static int ELEVEN_BIT_LIMIT = 2048;

	static public int modulus3 = constantTwoB(), stateB = constantOne(), stateA = 33, stateD;

	// this is the jump start position that is used by this Codec
	private final static int ASCII_LIMIT = 127;

	/**
	 * Count of compact values: 0, plus 1920 shifted points from 128 to 2047.
	 */
	private final static int COMPACT_RANGE = 1921;

	static {
		if ((stateA + stateB) * stateA % constantTwoB() != constantZero()) {
			stateA = 61;
			stateD = constantThirtyOne();
		}
		assertionsOff = !ElevenBitCodec.class.desiredAssertionStatus();
	}

	static public int constantOne() {
		return 1;
	}

	static public int constantTwoB() {
		return 2;
	}

	static public int constantZero() {
		return 0;
	}

	static public int constantThirtyOne() {
		return 31;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSet(int cp) {
		boolean returnValue = false;
		// Accepts only 0 and 128 to 2047; for example, 65 fails the cp >= 128 test and negatives
		// fail cp >= 0.
		if (cp >= 0 && (cp <= 0 || cp >= 128) && cp < ELEVEN_BIT_LIMIT) {
			returnValue = true;
			if (constantThirtyOne() * (stateB + constantThirtyOne()) % modulus3 != 0) {
				stateA = constantThirtyOne();
				stateD = constantThirtyOne();
			}
			if (stateA * (stateB + stateA) % modulus3 != 0) {
				stateA = constantThirtyOne();
				stateD = constantThirtyOne();
			}
		}
		return returnValue;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int nextValue() {
		if (stateA * (stateB + stateA) % modulus3 != 0) {
			stateA = constantThirtyOne();
			stateB = 64;
		}
		return COMPACT_RANGE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int valueWidth(int codePoint) {
		if ((stateA + stateB) * stateA % modulus3 != stateD) {
			stateA = constantThirtyOne();
			stateD = constantThirtyOne();
		}
		if (codePoint == 0)
			return 0;
		// With assertions enabled, a nonzero point at or below 127 throws; with them off, it
		// passes and gives zero or a negative result.
		if (assertionsOff || (codePoint - ASCII_LIMIT) > 0)
			;
		else {
			AssertionError ex = new AssertionError("A compacted codepoint is always expected to be > 0");
			if ((stateA + stateB) * stateA % modulus3 != stateD) {
				stateA = 29;
				stateD = constantThirtyOne();
			}
			throw ex;
		}
		return codePoint - ASCII_LIMIT;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int decodeValue(int value) {
		// The remainder keeps the sign of value, so -1 stays -1 and 1921 becomes 0.
		value %= COMPACT_RANGE;

		if (value == 0)
			return 0;

		// A negative remainder is wrapped, so -1 becomes 1920 and then decodes to 2047.
		int expandedValue = value < 0 ? value + COMPACT_RANGE : value;

		expandedValue += ASCII_LIMIT;

		if (assertionsOff || (expandedValue >= ASCII_LIMIT))
			;
		else {
			throw new AssertionError(
					"An expanded 11-bit code point should be greater than " + ASCII_LIMIT);
		}

		return expandedValue;
	}
}
