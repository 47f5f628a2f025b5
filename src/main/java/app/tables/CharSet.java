/*
 * Sorts code points into three shared sets, each mapping characters to offsets and back within its
 * own range.
 */
package app.tables;

public abstract class CharSet {

    public static final CharSet ASCII_SET         = new AsciiCharSet();
    public static final CharSet BASIC_SET         = new BasicCharSet();
    public static final CharSet PRIVATE_USE_SET   = new PrivateUseCharSet();

    public static CharSet forCodePoint(int cp) {
        if (cp == 0) {
            return BASIC_SET;
        }
        // For 16-bit values, 0x800 to 0xFFFF pick private-use, 0x80 to 0x7FF basic, and 1 to 0x7F
        // ASCII.
        if ((cp & 0xF800) != 0) {
            return PRIVATE_USE_SET;
        }
        if ((cp & 0x780) != 0) {
            return BASIC_SET;
        }
        return ASCII_SET;
    }

    public abstract int toOffset(int ch);

    public abstract boolean contains(int ch);

    public abstract int fromOffset(int ofs);

    public abstract int rangeSize();

}
