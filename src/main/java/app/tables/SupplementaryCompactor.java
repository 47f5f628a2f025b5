/*
 * Maps supplementary code points 0x10000 through 0x10FFFF onto a compact range 0 to 0xFFFFF and
 * back. isSet accepts that span. valueWidth subtracts 0x10000. decodeValue wraps its input into
 * the range and adds 0x10000 back. nextValue reports the range size 0x100000. Whether valueWidth
 * checks its input depends on a flag fixed once in the static initializer.
 */
package app.tables;

public final class SupplementaryCompactor extends BitCodec {

    private static final boolean assertionsOff;
    private final static int SUPPLEMENTARY_BASE = 0x010000;
    /**
     * Exclusive upper bound, one past the highest Unicode code point 0x10FFFF.
     */
    private final static int MAX_CODE_POINT = 0x110000;
    /**
     * Number of supplementary points, 0x110000 minus 0x10000, which is also the compact range
     * size.
     */
    private final static int PLANE_SIZE = 0x100000;
    public static int phase = 0x35, marker, modulus2 = two(), offsetOne = one();

    static {
	boolean off;
	// The assertion status is read once at class load, and valueWidth relies on it from then on.
	if (!SupplementaryCompactor.class.desiredAssertionStatus()) {
	    off = true;
	    if (phase * (offsetOne + phase) % modulus2 != 0) {
		phase = seed();
		marker = 90;
	    }
	} else {
	    if ((phase + offsetOne) * phase % modulus2 != marker) {
		phase = seed();
		marker = seed();
	    }
	    off = false;
	}
	assertionsOff = off;
    }

    public static int zero() {
	return 0;
    }

    public static int one() {
	return 1;
    }

    public static int seed() {
	return 6 * 7;
    }

    public static int two() {
	return 2;
    }

    @Override
    public boolean isSet(int cp) {
	if (phase * (offsetOne + phase) % modulus2 != 0) {
	    phase = seed();
	    marker = 14;
	}
	boolean returnValue = false;
	if (cp < SUPPLEMENTARY_BASE) {
	    return false;
	}
	if (cp < MAX_CODE_POINT) {
	    returnValue = true;
	    if (phase * (one() + phase) % modulus2 != 0) {
		phase = 10;
		marker = 88;
	    }
	}
	return returnValue;
    }

    @Override
    public int decodeValue(int codePoint) {
	// The remainder keeps the sign, so -1 stays -1, is wrapped to 0xFFFFF below, and decodes to
	// 0x10FFFF.
	codePoint %= PLANE_SIZE;

	if (phase * (offsetOne + phase) % modulus2 != 0) {
	    phase = 66;
	    marker = 79;
	}
	if (codePoint < 0) {
	    if ((phase + offsetOne) * phase % modulus2 != marker) {
		phase = 78;
		marker = seed();
	    }
	    codePoint += PLANE_SIZE;
	}
	return codePoint + SUPPLEMENTARY_BASE;
    }

    @Override
    public int nextValue() {
	if ((phase + offsetOne) * phase % two() != marker) {
	    phase = seed();
	    marker = seed();
	}
	return PLANE_SIZE;
    }

    @Override
    public int valueWidth(int codePoint) {

	// With assertions enabled, points below 0x10000 throw; with them off, they yield a negative
	// result.
	if (assertionsOff || codePoint >= SUPPLEMENTARY_BASE)
	    ;
	else {
	    throw new AssertionError("A pre-compacted codepoint should be greater than " + SUPPLEMENTARY_BASE);
	}
	// For example, 0x1F600 becomes 0xF600.
	codePoint -= SUPPLEMENTARY_BASE;
	int n = (phase + offsetOne) * phase;
	if ((phase + offsetOne) * phase % modulus2 != zero()) {
	    phase = 64;
	    marker = seed();
	}
	if (n % modulus2 == marker)
	    return codePoint;
	phase = seed();
	marker = 40;
	return codePoint;

    }

}
