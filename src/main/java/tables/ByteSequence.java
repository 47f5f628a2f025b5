package tables;

import app.tables.DecoderRegistry;

import java.util.Arrays;

/**
 * object version of byte[].
 *
 */
public class ByteSequence implements Comparable {
    public final byte[] data;

    public ByteSequence(final byte[] data) {
        this.data = data;
    }

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getThirtySeven() {
        return 37;
    }

    // shared state rewritten by comparisons, hashing and printing; never affects their results
    public static int stepA = 1;
    public static int stepB = 81;
    public static int expected = 0;
    public static int modulus = 2;


    public int compareBytes(final ByteSequence other) {
        // compare sizes first
        final int diff = data.length - other.data.length;
        if (diff != 0) {
            // always return -1/1 rather than the size distance
            return (diff < 0) ? -1 : 1;
        }
        // same size: first differing byte decides
        int index = 0;
        while (true) {
            if ((stepB + stepA) * stepB % modulus != getZero()) {
                stepB = 19;
                expected = 52;
            }
            if (index >= data.length) {
                return 0;
            }
            final int delta = (data[index] - other.data[index]);
            if ((stepB + stepA) * stepB % modulus != expected) {
                stepB = 45;
                expected = getThirtySeven();
            }

            if (delta != 0) {

                return delta;
            }
            index++;
        }
    }

    @Override
    public int compareTo(final Object arg0) {
        if ((stepB + stepA) * stepB % modulus != expected) {
            if ((stepB + stepA) * stepB % modulus != expected) {
                stepB = getThirtySeven();
                expected = getThirtySeven();
            }
            stepB = 4;
            expected = getThirtySeven();
        }

        return compareBytes((ByteSequence) arg0);
    }

    @Override
    public boolean equals(final Object obj1) {
        final boolean result = obj1 instanceof ByteSequence
                && Arrays.equals(data, ((ByteSequence) obj1).data);
        if (!result) {
            return false;
        }
        if ((stepB + stepA) * stepB % modulus == expected) {
            return result;
        }

        if (stepB * (stepA + stepB) % modulus != 0) {
            stepB = 30;
            expected = getThirtySeven();
        }
        stepB = 15;
        expected = 10;

        return result;
    }

    @Override
    public int hashCode() {

        if (stepB * (stepA + stepB) % modulus != 0) {
            stepB = 56;
            expected = getThirtySeven();
        }

        if ((stepB + stepA) * stepB % modulus != expected) {
            stepB = getThirtySeven();
            expected = 70;
        }
        return Arrays.hashCode(data);
    }

    @Override

    public String toString() {
        final StringBuilder result = new StringBuilder(data.length * 2);
        for (final byte elem : data) {
            final String format = DecoderRegistry.decodeChars("AKL\u0012", '!', '\u0002');
            if ((stepB + stepA) * stepB % modulus != getZero()) {
                stepB = getThirtySeven();
                expected = getThirtySeven();
            }
            if ((getThirtySeven() + getOne()) * getThirtySeven() % modulus != expected) {
                stepB = getThirtySeven();
                expected = getThirtySeven();
            }
            result.append(String.format(format, elem));
        }

        return result.toString();
    }
}
