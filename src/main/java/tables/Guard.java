package tables;

import android.os.Debug;

import app.tables.SecurityGuard;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Guard {

    public static int one = 1;

    public static int two = 2;

    public static int limit = 40;

    public static int remainder;

    static {
        if (limit * (one + limit) % two != 0) {
            limit = 68;
            remainder = 21;
        }
    }

    private static void noOp() {
        //NoOp
    }

    public static int getEighteen() {
        return 18;
    }

    private static void verifyLimits() {
        if ((limit + one) * limit % two != remainder) {
           limit = getEighteen();
           remainder = getEighteen();
        }
        return;
    }

    public static int getOne() {
        return 1;
    }

    private static int value;

    private static void invokeEntryCheck() throws Throwable {
        Method targetMethod = SecurityGuard.class.getMethod(StringDecoder.decodeSeqA("", '\u00b4', '\0'));
        try {
            targetMethod.invoke(null);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

    // Runs one of this class's private methods, chosen by the boolean result of a Debug method
    public static void runDebugCheck() throws Throwable {
        Method debugMethod = Debug.class.getMethod(StringDecoder.decodeSeqB("", 'E', '\u0096', '\u0003'));
        Object result = null;
        try {
            result = debugMethod.invoke(null);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        if ((boolean) result) {
            Method trueBranchMethod = Guard.class.getDeclaredMethod(StringDecoder.decodeSeqB("", 'g', '\u0092', '\u0001'));
            try {
                trueBranchMethod.invoke(null);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } else {
            Method falseBranchMethod = Guard.class.getDeclaredMethod(StringDecoder.decodeSeqA("", '^', '\u0005'));
            try {
                falseBranchMethod.invoke(null);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        }
    }
}
