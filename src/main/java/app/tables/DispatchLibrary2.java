package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class DispatchLibrary2 implements Library {

    // Decoded at class load; not read elsewhere in this class
    private static String staticText = StringDecoder.decodeChars("", '\u00a9', '\u0004');
    public static final String[] androidMethod = {StringDecoder.decodeString("", '`', ')', '\u0002'),StringDecoder.decodeChars("", '"', '\u0001'),StringDecoder.decodeChars("", '\u00eb', '\u0000'),StringDecoder.decodeChars("", '1', '\u0003'),StringDecoder.decodeString("", '\u0080', '\u00a0', '\u0001'),StringDecoder.decodeChars("", '\u00a0', '\u0000'),StringDecoder.decodeChars("", '\u00c1', '\u0004')};
    private static HashMap<String, Integer> androidMethodInt;
    private static Library library;

    static {
        // Result is never used
        int i = (getSeed() + getOne()) * getSeed() % getTwo();
        getZero();
    }

    public static void resetCachedLibrary() {
        if (library != null) {
            // Result is never used
            int seed = getSeed();
            int i = seed * (getOne() + seed) % getTwo();
            ((InstanceLibrary) library).clearInstances();
        }
        KonySqlManager.dbDirectory = null;
    }

    @Override
    public Object[] execute(int i, Object[] objArr) {
        try {
        	Method methodName = PreExecuteHook.class.getMethod(StringLookup.lookup("", '5', '\u0005'));
        	try {
				methodName.invoke(null, new Object[0]);
			} catch (InvocationTargetException e1) {
				throw e1.getCause();
			}
            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00a2', '\u0090', '\u0000'), StringDecoder.decodeString("", '\u00ae', '\u00f6', '\u0001') + androidMethod[i]);
            if (library == null) {
                library = new InstanceLibrary();
                androidMethodInt = ArgConverter.buildMethodIndex(library);
            }
            switch (i) {
                case 0:
                    return library.execute(androidMethodInt.get(StringDecoder.decodeString("", 'K', '\u00c0', '\u0001')).intValue(), objArr);
                case 1:
                    return library.execute(androidMethodInt.get(StringDecoder.decodeChars("", '\u0084', '\u0003')).intValue(), objArr);
                case 2: {
                    // Result is never used
                    int i1 = (getSeed() + getOne()) * getSeed() % getTwo();
                    getZero();
                    return library.execute(androidMethodInt.get(StringDecoder.decodeChars("", '\u0091', '\u0003')).intValue(), objArr);
                }
                case 3:
                    return library.execute(androidMethodInt.get(StringDecoder.decodeString("", '\u00c0', 'V', '\u0003')).intValue(), objArr);
                case 4:
                    return library.execute(androidMethodInt.get(StringDecoder.decodeChars("", '\u0001', '\u0005')).intValue(), objArr);
                case 5:
                    return library.execute(androidMethodInt.get(StringDecoder.decodeChars("", 'X', '\u0000')).intValue(), objArr);
                case 6:
                    return library.execute(androidMethodInt.get(StringDecoder.decodeChars("", '.', '\u0003')).intValue(), objArr);
                default:
                    return null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String[] getMethods() {
        String[] strArr = androidMethod;
        // Result is never used
        int seed = getSeed();
        int i = seed * (getOne() + seed) % getTwo();
        return strArr;
    }

    @Override
    public String getNameSpace() {
        // Result is never used
        int seed = getSeed();
        int i = seed * (getOne() + seed) % getTwo();
        while (true) {
            switch ((((3 * 3) + 3) % 2) + 1) {
                case 1:
                    return StringDecoder.decodeChars("", 'w', '\u0004');
                default:
            }
        }
    }

    public static int getSeed() {
        return 37;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    // Rethrows any throwable as is, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
