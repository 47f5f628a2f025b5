package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ModuleRouter implements Library {
    public static final String[] methodNames;
    public static String lookupKey;
    public static String sourceText;
    public static String libraryPath;
    public static String bufferText;
    public static String formatPattern;
    public static String resolvedName;
    public static String moduleName;
    public static String tagText;

    private static Library target;
    private static HashMap<String, Integer> opIndex;

    static {
        try {
            moduleName = "";
            lookupKey = "";
            libraryPath = "";
            formatPattern = "";
            resolvedName = "";
            sourceText = "";
            bufferText = "";
            tagText = "";
            try {
                lookupKey = StringDecoder.decodeChars(lookupKey, 'Ë', '\u0005');
                sourceText = StringDecoder.decodeChars(sourceText, 'Þ', '\u0005');
                libraryPath = StringDecoder.decodeChars(libraryPath, '\u0005', '\u0000');
                bufferText = StringDecoder.decodeChars(bufferText, 'N', '\u0003');
                try {
                    formatPattern = StringDecoder.decodeString(formatPattern, 'Ù', 'Ý', '\u0003');
                    String str = resolvedName;
                    // Opaque value; the result is never used.
                    int ignored = (seventyOneValue() + oneValue()) * seventyOneValue() % twoValue();
                    zeroValue();
                    resolvedName = StringDecoder.decodeString(str, '\u0019', 'É', '\u0001');
                    moduleName = StringDecoder.decodeChars(moduleName, 'â', '\u0004');
                    tagText = StringDecoder.decodeChars(tagText, '2', '\u0002');
                    methodNames = new String[]{StringDecoder.decodeChars("", '³', '\u0003'), StringDecoder.decodeString("", '\u0001', 'Ä', '\u0002')};
                } catch (Exception exception) {
                    throw exception;
                }
            } catch (Exception exception) {
                throw exception;
            }
        } catch (Throwable throwable) {
            throw ModuleRouter.rethrow(throwable);
        }
    }

    public ModuleRouter() {
        if (target != null) {
            return;
        }
        target = new LuaNetworkLibrary(KonyMain.getAppContext());
        opIndex = ArgConverter.buildMethodIndex(target);
    }

    public static int zeroValue() {
        return 0;
    }

    public static int oneValue() {
        return 1;
    }

    public static int twoValue() {
        return 2;
    }

    public static int seventyOneValue() {
        return 71;
    }

    @Override
    public final Object[] execute(int n, Object[] object) {
        HashMap<String, Integer> hashMap;
        try {
            // Runs the integrity check, looked up by name, before dispatching.
            Method method = IntegrityChecks.class.getMethod(StringLookup.lookupString("", 'Î', '¦', '\u0001'), new Class[0]);
            try {
                method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Object[] objects = null;
            try {
                Integer index;
                switch (n) {
                    default: {
                        return null;
                    }
                    case 7: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeString("", '!', '\u0092', '\u0002')), object);
                        int ignored = (seventyOneValue() + oneValue()) * seventyOneValue() % twoValue();
                        zeroValue();
                        return objects;
                    }
                    case 14: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeString("", '\u000e', 'Ü', '\u0002')), object);
                        return objects;
                    }
                    case 2: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeChars("", 'Á', '\u0005')), object);
                        return objects;
                    }
                    case 3: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeString("", '_', 'î', '\u0000')), object);
                        return objects;
                    }
                    case 15: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeChars("", '\u00ad', '\u0000')), object);
                        return objects;
                    }
                    case 16: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeChars("", '\u001b', '\u0000')), object);
                        return objects;
                    }
                    case 9: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeChars("", 'Í', '\u0003')), object);
                        return objects;
                    }
                    case 8: {
                        target.execute((Integer)opIndex.get(StringDecoder.decodeString("", '}', 'ä', '\u0000')), object);
                        return objects;
                    }
                    case 1: {
                        hashMap = opIndex;
                        String str = StringDecoder.decodeChars("", '\u0090', '\u0001');
                        index = hashMap.get(str);
                        break;
                    }
                    case 0: {
                        hashMap = opIndex;
                        String str = StringDecoder.decodeString("", 'o', '/', '\u0003');
                        index = hashMap.get(str);
                        break;
                    }
                    case 13: {
                        return target.execute((Integer)opIndex.get(StringDecoder.decodeString("", '\u0080', 'ø', '\u0001')), object);
                    }
                    case 11: {
                        return target.execute((Integer)opIndex.get(StringDecoder.decodeChars("", '\r', '\u0005')), object);
                    }
                    case 10: {
                        hashMap = opIndex;
                        String str = StringDecoder.decodeChars("", '\u0011', '\u0003');
                        index = hashMap.get(str);
                        break;
                    }
                    case 12: {
                        hashMap = opIndex;
                        String str = StringDecoder.decodeChars("", '0', '\u0001');
                        index = hashMap.get(str);
                    }
                }
                return target.execute((Integer)index, object);
            } catch (Throwable throwable) {
                throw throwable;
            }
        } catch (Throwable throwable) {
            throw ModuleRouter.rethrow(throwable);
        }
    }

    @Override
    public String[] getMethods() {
        int ignored = (oneValue() + seventyOneValue()) * seventyOneValue() % twoValue();
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        try {
            return StringDecoder.decodeChars("", '¿', '\u0004');
        } catch (Exception exception) {
            throw exception;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
