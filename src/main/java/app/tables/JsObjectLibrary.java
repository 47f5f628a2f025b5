package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JsObjectLibrary extends JSLibrary {
    private static String logTag;
    private static final String[] operationSuffixes;
    private static String eventName;
    private static String defaultMessage;

    static {
        try {
            logTag = "";
            eventName = "";
            defaultMessage = "";
            try {
                eventName = StringDecoder.decodeChars(eventName, 'W', '\u0005');
                defaultMessage = StringDecoder.decodeChars(defaultMessage, 'Þ', '\u0002');
                try {
                    logTag = StringDecoder.decodeChars(logTag, '\u0084', '\u0004');
                    try {
                        // Opaque value; the result is never used.
                        int ignored = (twentyNineValue() + oneValue()) * twentyNineValue() % twoValue();
                        zeroValue();
                        operationSuffixes = new String[]{StringDecoder.decodeString("", '\u0014', 'n', '\u0003'), StringDecoder.decodeString("", 'ÿ', 'R', '\u0002')};
                    } catch (Exception exception) {
                        throw exception;
                    }
                } catch (Exception exception) {
                    throw exception;
                }
            } catch (Exception exception) {
                throw exception;
            }
        } catch (Throwable throwable) {
            throw JsObjectLibrary.rethrow(throwable);
        }
    }

    public static int twoValue() {
        return 2;
    }

    public static int oneValue() {
        return 1;
    }

    public static int twentyNineValue() {
        return 29;
    }

    public static int zeroValue() {
        return 0;
    }

    @Override
    public Object createInstance(Object[] objectArray, long l) {
        int ignored = (twentyNineValue() + oneValue()) * twentyNineValue() % twoValue();
        zeroValue();
        if (objectArray.length > 1) {
            return new HttpCallback(objectArray[0], (Integer)objectArray[1], l);
        }
        return new HttpCallback(objectArray[0], l);
    }

    @Override
    public Object[] execute(int n, Object[] objectArray) {
        try {
            // Runs the integrity check, looked up by name, before dispatching.
            Method method = IntegrityChecks.class.getMethod(StringLookup.lookupChars("", 'c', '\u0000'), new Class[0]);
            try {
                method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0018', '\u0005'), StringDecoder.decodeChars("", 'm', '\u0004') + operationSuffixes[n]);
            HttpCallback callback = (HttpCallback)(objectArray.length >= 1 ? objectArray[0] : null);
            if (callback == null) {
                return null;
            }
            Object result;
            switch (n) {
                default: {
                    result = null;
                    break;
                }
                case 1: {
                    result = callback.secondOperation();
                    int ignored = twentyNineValue() * (oneValue() + twentyNineValue()) % twoValue();
                    KonyApplication.getLogger()
                            .log(1, StringDecoder.decodeString("", '¼', '`', '\u0002'), StringDecoder.decodeChars("", 'Ã', '\u0002') + operationSuffixes[n]);
                    break;
                }
                case 0: {
                    result = callback.firstOperation();
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '½', 'Ò', '\u0003'), StringDecoder.decodeString("", '6', 'ë', '\u0003') + operationSuffixes[n]);
                }
            }
            return result != null ? new Object[]{result} : null;
        } catch (Throwable throwable) {
            throw JsObjectLibrary.rethrow(throwable);
        }
    }

    @Override
    public String[] getMethods() {
        int ignored = (twentyNineValue() + oneValue()) * twentyNineValue() % twoValue();
        return operationSuffixes;
    }

    @Override
    public String getNameSpace() {
        int ignored = (twentyNineValue() + oneValue()) * twentyNineValue() % twoValue();
        try {
            return StringDecoder.decodeChars("", 'p', '\u0005');
        } catch (Exception exception) {
            throw exception;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
