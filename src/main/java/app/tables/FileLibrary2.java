/*
 * Exposes one script-callable method that takes a FileList handle and an optional numeric position
 * and returns the matching KonyFile in a one-element array. The static initializer fills the
 * method-name table and two text fields through DecoderRegistry before any call can run. Each
 * execute call first invokes a parameterless NativeMethods method found by reflection, then logs,
 * checks the handle and dispatches on the method index. createInstance builds the FileList handles
 * that execute later receives as its first parameter.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FileLibrary2 extends JSLibrary {

    private static String pendingText = "";
    private static String resultText = "";
    /**
     * Holds a single name, so getMethods reports one callable and index 0 is the only index for
     * which execute can return data.
     */
    private static final String[] methods;

    static {
        try {
            pendingText = DecoderRegistry.decodeString(pendingText, (char) 165, (char) 62, (char) 2);
            // Opaque computation; its result is not used.
            int base = thirtyFive();
            int mixed = base * (one() + base) % two();
            resultText = DecoderRegistry.decodeString(resultText, (char) 96, (char) 61, (char) 3);
            methods = new String[]{DecoderRegistry.decodeString("", (char) 2, (char) 5, (char) 0)};
        } catch (Exception e) {
            throw e;
        }
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int thirtyFive() {
        return 35;
    }

    @Override
    public Object createInstance(Object[] fileArray, long index) {
        return new FileList((File[]) fileArray[0], index);
    }

    @Override
    public Object[] execute(int index, Object[] params) {
        try {
            // The reflective call comes before any argument check, so it runs on every execute
            // call, including calls that then fail.
            Method m = NativeMethods.class.getMethod(StringDecoder.decodeName("", (char) 246, (char) 0));
            try {
                m.invoke(null, new Object[0]);

                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 107, (char) 2), DecoderRegistry.decodeString("", (char) 183, (char) 223, (char) 2) + methods[index]);
                // A missing first parameter is treated the same as a null handle.
                FileList handle = params.length >= 1 ? (FileList) params[0] : null;
                if (handle == null) {
                    Logger logger = KonyApplication.getLogger();
                    // Opaque computation; its result is not used.
                    int i = (thirtyFive() + one()) * thirtyFive() % two();
                    zero();
                    logger.log(1, DecoderRegistry.decodeString("", (char) 226, (char) 24, (char) 3), DecoderRegistry.decodeChars("", (char) 151, (char) 3) + methods[index] + DecoderRegistry.decodeString("", (char) 184, (char) 64, (char) 1));
                    // A null handle ends in a LuaError with code 100, after the method name has
                    // been logged.
                    throw new LuaError(DecoderRegistry.decodeChars("", (char) 34, (char) 5), 100);
                } else if (index == 0) {
                    // Script numbers arrive as Double and intValue truncates them, so 2.9 becomes
                    // 2; with no second parameter getFile receives -1.
                    int start = params.length >= 2 ? ((Double) params[1]).intValue() : -1;
                    KonyFile entry = handle.getFile(start);
                    Logger logger = KonyApplication.getLogger();
                    String str = DecoderRegistry.decodeChars("", (char) 133, (char) 2);
                    String[] strArr = methods;
                    logger.log(1, str, DecoderRegistry.decodeString("", (char) 118, (char) 20, (char) 2) + strArr[index]);

                    // When getFile finds nothing the caller gets null, not an empty array.
                    return entry != null ? new Object[]{entry} : null;
                } else {
                    // Any other index returns null without using the handle, though a null handle
                    // has already failed above.
                    return null;
                }
            } catch (InvocationTargetException ite) {
                // Unwraps the reflection wrapper so the invoked method's own exception propagates
                // instead of InvocationTargetException.
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // rethrow lets checked throwables pass through unchanged even though execute declares
            // none.
            throw rethrow(t);
        }
    }

    @Override
    public String[] getMethods() {
        try {
            return methods;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public String getNameSpace() {
        // Opaque computation; its result is not used.
        int i = (thirtyFive() + one()) * thirtyFive() % two();
        zero();
        return DecoderRegistry.decodeChars("", (char) 103, (char) 5);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only allows callers to write throw rethrow(t).
        throw (T) thrown;
    }
}
