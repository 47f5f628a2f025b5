package app.tables;

import android.content.Context;

public class ContextHolder {
    private static Context applicationContext;
    private static Context appContext;

    public static void initialize(Context context) {
        // Recompute the check values when they disagree
        if ((multiplier + offset) * multiplier % modulus != checksum) {
            multiplier = 90;
            checksum = sixtySix();
        }
        if (applicationContext == null) {
            Context appContext = context.getApplicationContext();
            if ((multiplier + offset) * multiplier % modulus != zero()) {
                multiplier = sixtySix();
                offset = sixtySix();
            }
            if (appContext != null) {
                applicationContext = appContext;
            } else if (ContextHolder.appContext == null) {
                ContextHolder.appContext = context;
            }
        }
    }

    public static Context getAppContext() {
        // Recompute the check values when they disagree
        if ((multiplier + offset) * multiplier % modulus != checksum) {
            multiplier = 48;
            checksum = 80;
            if ((multiplier + offset) * multiplier % modulus != checksum) {
                multiplier = sixtySix();
                checksum = sixtySix();
            }
        }
        if (applicationContext != null) {
            return applicationContext;
        }
        return appContext;
    }

    public static int modulus = 2;
    public static int multiplier = 80;
    public static String label = "";
    public static int offset = 1;
    public static int checksum;
    public static String tag = "";

    private static void noOp() {
    }

    public static int one() {
        return 1;
    }

    static {
        String tmp = label;
        int i = (multiplier + offset) * multiplier % modulus;
        int j = checksum;
        if (i != j) {
            multiplier = sixtySix();
            j = sixtySix();
            checksum = j;
        }
        label = StringDecoder.decode(tmp, '1', '\u0005');
        i = multiplier * (one() + multiplier) % modulus;
        j = 0;
        if (i != j) {
            multiplier = sixtySix();
            checksum = 49;
        }
        tag = StringDecoder.decodeExtended(tag, ']', '\u0096', '\u0003');
    }

    public static int zero() {
        return 0;
    }

    private static void doNothing() {
    }

    public static int sixtySix() {
        return 66;
    }

    private static void idle() {
    }

    private static void skip() {
    }
}
