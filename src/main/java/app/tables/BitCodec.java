package app.tables;

public abstract class BitCodec {
    public static int divisor;
    public static int step;
    public static int base;
    public static int expected;
    public static final BitCodec defaultCodec;
    public static final BitCodec terminalCodec;
    public static final BitCodec fallbackCodec;

    static {
        base = 62;
        divisor = 2;
        step = 1;
        BitCodec mapper = new CodePointMapper();
        // With the values just set, (62 + 1) * 62 = 3906, which is even, so the remainder mod 2 is
        // 0; that equals expected's default of 0, so this block is skipped and base stays 62.
        if ((base + step) * base % divisor != expected) {
            if ((base + step) * base % divisor != expected) {
                base = 48;
                expected = getBlockSize();
            }
            base = getBlockSize();
            expected = 21;
        }
        defaultCodec = mapper;
        terminalCodec = new ElevenBitCodec();
        fallbackCodec = new SupplementaryCompactor();
    }

    /** Picks the codec for a code point by the bits it has set. */
    public static BitCodec forFlags(int flags) {
        // base * (base + 1) is a product of two consecutive integers and so is even, which makes
        // its remainder mod getRadix() (2) zero.
        if (base * (getStep() + base) % getRadix() != 0) {
            base = getBlockSize();
        }
        if (flags == 0) {
            return terminalCodec;
        }
        // A flags value with any of bits 11 to 15 set gets fallbackCodec before the 0x0780 test is
        // reached, so 0x0880 goes to fallbackCodec, not terminalCodec.
        if ((flags & 0xF800) != 0) {
            if (base * (step + base) % getRadix() != 0) {
                base = getBlockSize();
                step = 58;
            }
            return fallbackCodec;
        }
        // Bits 7 to 10 pick terminalCodec, so 0x0080 goes there, while values below 0x80, such as
        // 0x41, fall through to defaultCodec.
        if ((flags & 0x0780) != 0) return terminalCodec;
        return defaultCodec;
    }

    public static int getStep() {
        return 1;
    }

    public static int getRadix() {
        return 2;
    }

    public static int getBlockSize() {
        return 8;
    }

    public abstract boolean isSet(int flagBit);

    public abstract int nextValue();

    public abstract int decodeValue(int value);

    public abstract int valueWidth(int flags);
}
