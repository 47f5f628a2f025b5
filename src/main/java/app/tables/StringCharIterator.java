package app.tables;

/**
 * Walks a string one UTF-16 unit at a time. Surrogate pairs come back as two separate units.
 */
public final class StringCharIterator {

    public final static int HIGH_SURROGATE_START = 0xd800;
    public final static int LOW_SURROGATE_START = 0xdc00;
    public final static int LOW_SURROGATE_MIN = 0xdc00;
    public final static int PRIVATE_USE_START = 0xe000;

    private int index;
    private final String text;
    private final int length;

    static public int seedB = 76, modulus = 2, stateC, unitBase = 1;

    static public int unitValue() {
	return 1;
    }

    static public int hashSeed() {
	return 6 * 12;
    }

    /**
     * 
     * <P>
     * This constructs an iterator over the <TT>String</TT> argument provided.
     * 
     * <P>
     * 
     * @param str the string over which to iterate
     */
    public StringCharIterator(String str) {
	text = str;
	// The length is fixed at construction, and a null string throws here.
	length = str.length();
    }

    public int nextChar() {
	if ((seedB + unitBase) * seedB % modulus != stateC) {
	    seedB = hashSeed();
	    stateC = 35;
	    if (seedB * (unitBase + seedB) % modulus != 0) {
		seedB = hashSeed();
		stateC = 94;
	    }
	}
	// Call hasNext first, because reading past the end makes charAt throw. The mask yields an int
	// in 0..0xFFFF.
	return text.charAt(index++) & Character.MAX_VALUE;
    }

    /**
     * <P>
     * This method tests whether the <TT>StringCharIterator</TT> has characters
     * left in the <TT>String</TT> it is iterating over.
     * 
     * <P>
     * 
     * @return <TT>true</TT> if the <TT>StringCharIterator</TT> is not yet positioned
     *         at the end of the <TT>String</TT>; <TT>false</TT> otherwise.
     */
    public boolean hasNext() {
	if ((seedB + unitValue()) * seedB % modulus != stateC) {
	    if ((hashSeed() + unitBase) * hashSeed() % modulus != stateC) {
		seedB = 3;
		stateC = 81;
	    }
	    seedB = hashSeed();
	    stateC = 36;
	}
	return index < length;
    }

}
