/*
 * Covers code points from 0x800 up to 0xFFFF, mapping them to offsets counted from 0x800 and
 * wrapping any offset back into that span.
 */
package app.tables;

public final class PrivateUseCharSet extends CharSet {

    private static final int RANGE_START = 0x800;
    private static final int RANGE_END = 0x10000;
    private static final int RANGE_SIZE = RANGE_END - RANGE_START;

    /**
     * Unlike plain %, the result stays in 0 to y-1 for negative x.
     */
    private static int floorMod(int x, int y) {
        int mod = x % y;
        if (mod < 0) {
            mod += y;
        }
        return mod;
    }

    @Override
    public int toOffset(int ch) {
        return ch - RANGE_START;
    }

    @Override
    public boolean contains(int ch) {
        if (ch < RANGE_START) {
            return false;
        }
        return ch < RANGE_END;
    }

    @Override
    public int fromOffset(int offset) {
        // For example, offset -0x100 becomes 0xF700 + 0x800 = 0xFF00.
        return floorMod(offset, RANGE_SIZE) + RANGE_START;
    }

    @Override
    public int rangeSize() {
        return RANGE_SIZE;
    }

}
