/*
 * A BitCodec that works in the code point range 1 to 127. isSet accepts values in that range,
 * valueWidth subtracts one, decodeValue wraps any int back into 1..127, and nextValue reports the
 * range size. The guard counters are only read and rewritten around these steps and never change a
 * returned value. The static block also records whether assertions are disabled, for the check in
 * decodeValue.
 */
package app.tables;

public final class CodePointMapper extends BitCodec {
    public static int guardModulus = 2;
    private static final int CODE_POINT_RANGE = 127;
    private static final int MIN_CODE_POINT = 1;
    public static int guardStep;
    private static final int CODE_POINT_LIMIT = 128;
    // Counters read and rewritten by the guard checks below
    public static int guardValue;
    public static int guardResult;
    private static final boolean $assertionsDisabled;
    
    static {
        guardValue = 33;
        guardStep = 1;
        // With guardValue 33, (33 + 1) * 33 = 1122 is even, so % 2 gives 0. That equals
        // guardBaseValue, so this branch is skipped when the class loads.
        if ((guardValue + guardStepValue()) * guardValue % guardModulus != guardBaseValue()) {
            guardValue = 17;
            int value = guardValue;
            if (value * (guardStep + value) % guardModulus != 0) {
                guardValue = guardResetValue();
                guardResult = 81;
            }
            guardResult = 10;
        }
        boolean test = !CodePointMapper.class.desiredAssertionStatus();
        $assertionsDisabled = test;
    }

    public static int guardStepValue() {
        return 1;
    }

    public static int guardResetValue() {
        return 17;
    }

    public static int guardBaseValue() {
        return 0;
    }

    @Override // app.tables.BitCodec
    public boolean isSet(int flagBits) {
        // Zero and negative values are rejected before the upper bound is checked, so isSet is
        // true only for 1 through 127.
        if (flagBits < MIN_CODE_POINT) {
            return false;
        }
        if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
            if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
                guardValue = 68;
                guardResult = guardResetValue();
            }
            guardValue = guardResetValue();
            guardResult = 77;
        }
        return flagBits < CODE_POINT_LIMIT;
    }

    @Override // app.tables.BitCodec
    public int nextValue() {
        if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
            guardValue = 29;
            guardResult = guardResetValue();
        }
        int value = guardValue;
        if (value * (guardStep + value) % guardModulus != 0) {
            guardValue = guardResetValue();
            guardStep = guardResetValue();
        }
        return CODE_POINT_RANGE;
    }

    @Override // app.tables.BitCodec
    public int decodeValue(int value) {
        // Java's % keeps the sign of the dividend, so negative input needs the correction below:
        // -5 % 127 is -5, which becomes 122 and then 123 after the increment.
        int expanded = value % CODE_POINT_RANGE;
        if (expanded < 0) {
            int current = guardValue;
            if (current * (guardStep + current) % guardModulus != 0) {
                guardValue = guardResetValue();
                guardResult = guardResetValue();
            }
            expanded += CODE_POINT_RANGE;
        }
        // The increment shifts 0..126 to 1..127; for example, 130 gives 3 and then 4.
        expanded++;
        if (!$assertionsDisabled && expanded <= 0) {
            if ((guardValue + guardStep) * guardValue % guardModulus != guardResult) {
                guardValue = 67;
                guardResult = 93;
            }
            throw new AssertionError("An expanded codepoint is always expected to be > 0");
        }
        return expanded;
    }

    @Override // app.tables.BitCodec
    public int valueWidth(int codePoint) {
        // This undoes the increment in decodeValue, so decodeValue(valueWidth(c)) returns c for
        // any c from 1 to 127.
        int width = codePoint - 1;
        int value = guardValue;
        if (value * (guardStep + value) % guardModulus != 0) {
            guardValue = 0;
            guardResult = 24;
            int current = guardValue;
            if (current * (guardStepValue() + current) % guardModulus != 0) {
                guardValue = 9;
                guardResult = guardResetValue();
            }
        }
        return width;
    }
}
