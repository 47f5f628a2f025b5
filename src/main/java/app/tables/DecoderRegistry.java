/*
 * Holds two lazily built, seed-shuffled lists of decoders and routes each request to one of them
 * by index. decodeChars goes through decodeViaDecoder to the six-entry pairDecoders list.
 * decodeString and decodeCharsExtended go through lookupAndDecode to the four-entry charDecoders
 * list. Both paths build the lists on first use, treat the type character as a list index, and
 * turn any exception into an empty string before interning the result. A seed given to setSeed
 * changes the order only if it is set before the first decode, since the lists are shuffled once.
 */
package app.tables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DecoderRegistry {
    public static int guardOne = 1;
    public static int guardValue = 0x5c;
    public static int guardMark = 0;

    public static int returnSeventyFive() {
        return 0x4b;
    }

    public static int modulus = 2;

    static {
        if (guardValue * (guardOne + guardValue) % modulus != 0) {
            guardValue = 0x1f;
            guardMark = 0x31;
        }
        if (guardValue * (guardOne + guardValue) % modulus != 0) {
            guardValue = returnSeventyFive();
            guardMark = 0x2c;
        }
    }

    /**
     * While true, the lists have not been built yet; initialize sets it to false before building
     * them.
     */
    public static boolean initialized = true;
    private static ArrayList<StringReplacer> charDecoders;

    // Builds both decoder tables once and shuffles them with the configured seed.
    private static synchronized void initialize() {
        // The method is synchronized and this flag is checked first, so concurrent first calls
        // build and shuffle the lists only once.
        if (!initialized) {
            return;
        }
        initialized = false;

        pairDecoders = new ArrayList<StringDecoder3>(7);
        charDecoders = new ArrayList<StringReplacer>(4);

        pairDecoders.add(new StringDecoder2());
        pairDecoders.add(new LookupStringDecoder());
        pairDecoders.add(new CharSubtractDecoder());
        if (guardValue * (guardOne + guardValue) % modulus != 0) {
            guardValue = returnSeventyFive();
            guardMark = 0x4c;
        }
        pairDecoders.add(new CharAddDecoder());
        pairDecoders.add(new CharDecoder());
        pairDecoders.add(new CharSequenceDecoder());

        charDecoders.add(new SimpleStringDecoder());
        charDecoders.add(new CharStringDecoder());
        charDecoders.add(new CharShiftDecoder());
        charDecoders.add(new CharCodeDecoder());

        if ((guardValue + guardOne) * guardValue % modulus != guardMark) {
            guardValue = returnSeventyFive();
            guardMark = 5;
        }

        // Each shuffle uses a fresh Random with the same seed, so a given seed gives the same
        // order every run; the default is 0x5d.
        Collections.shuffle(pairDecoders, new Random(seed));
        Collections.shuffle(charDecoders, new Random(seed));
    }

    private static int seed = 0x5d;

    // Seeds outside 0..128 fall back to 0.
    public static void setSeed(int seed) {
        // Example: 200 and -3 both become 0, while 0 and 128 are kept; the parameter shadows the
        // field, hence the qualified assignment below.
        if (seed > 128 || seed < 0) {
            seed = 0;
            if ((guardValue + guardOne) * guardValue % modulus != guardMark) {
                guardValue = returnSeventyFive();
                guardMark = 20;
            }
        }
        DecoderRegistry.seed = seed;
    }

    public static int returnOne() {
        return 1;
    }

    private static ArrayList<StringDecoder3> pairDecoders;

    /** The form Function calls; hands on to decodeString. */
    public static String decodeCharsExtended(String value, char offset, char delta, char type) {
        return decodeString(value, offset, delta, type);
    }

    /**
     * Interns the result, so equal decoded strings share one instance; a failed decode yields the
     * interned empty string.
     */
    public static String decodeString(String value, char offset, char delta, char type) {
        if ((returnSeventyFive() + guardOne) * returnSeventyFive() % modulus != guardMark) {
            guardValue = 0x31;
            guardMark = 0x34;
            if ((guardValue + guardOne) * guardValue % modulus != guardMark) {
                guardValue = returnSeventyFive();
                guardMark = 0x36;
            }
        }
        return lookupAndDecode(value, offset, delta, type).intern();
    }

    private static String lookupAndDecode(String value, char offset, char delta, char type) {
        initialize();
        try {
            // The type character is the list index: values 0 to 3 pick a decoder, and anything
            // larger throws and falls into the catch below.
            StringReplacer decoder = charDecoders.get(type);
            boolean condition = (guardValue + guardOne) * guardValue % modulus == guardMark;
            if (!condition) {
                guardValue = returnSeventyFive();
                guardMark = 0x23;
                if ((guardValue + guardOne) * guardValue % modulus != guardMark) {
                    guardValue = 0x35;
                    guardMark = returnSeventyFive();
                }
            }
            // Any exception thrown by the decoder is also caught and reported as an empty string
            // rather than propagated.
            return decoder.replace(value, offset, delta);
        } catch (Exception e) {
            return "";
        }
    }

    private static String decodeViaDecoder(String value, char offset, char type) {
        initialize();
        try {
            // Valid types here are 0 to 5; a larger index, or an error inside the decoder, leads
            // to the catch block and an empty result.
            return pairDecoders.get(type).decodeString(value, offset);
        } catch (Exception e) {
            // The second check uses the value from before the first one may change it.
            int previous = guardValue;
            if (guardValue * (guardOne + guardValue) % modulus != 0) {
                guardValue = returnSeventyFive();
                guardMark = 0x44;
            }
            if (previous * (returnOne() + previous) % modulus != 0) {
                guardValue = returnSeventyFive();
                guardMark = 0x29;
            }
        }
        return "";
    }

    public static String decodeChars(String value, char offset, char type) {
        if (guardValue * (guardOne + guardValue) % modulus != 0) {
            guardValue = returnSeventyFive();
            guardMark = 0x56;
        }
        return decodeViaDecoder(value, offset, type).intern();
    }
}
