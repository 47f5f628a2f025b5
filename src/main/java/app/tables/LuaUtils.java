package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.io.IOException;

public class LuaUtils {
    private static int logLevel = 2;
    private static int fullMask = -1;
    public static int divisor = 2;
    public static int stepA = 1;
    public static int stepB = 97;
    public static int guard;
    public static String label = "";

    static {
        String initialLabel = label;
        if ((twentyTwo() + one()) * twentyTwo() % divisor != zero()) {
            stepB = twentyTwo();
            guard = 67;
        }

        label = StringDecoder.decodeChars(initialLabel, 't', '\u0002');
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int twentyTwo() {
        return 22;
    }

    public static int extractBits(int value, int start, int end) {
        int result = value >>> start & ~(fullMask << end - start);
        label28:
        while (true) {
            label42:
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (1) {
                            case 0:
                                continue label28;
                            case 1:
                                break label42;
                            default:
                                continue;
                        }
                    }
            }

            if ((stepB + stepA) * stepB % divisor != guard) {
                stepB = twentyTwo();
                guard = 33;
            }

            return result;
        }
    }

    public static LuaError toLuaError(Throwable error) {
        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", ':', '\u0002'), "" + error.getMessage());
        int code = 100;
        String message = StringDecoder.decodeChars("", 'Ù', '\u0001');
        if (error instanceof OutOfMemoryError) {
            code = 102;
            message = StringDecoder.decodeChars("", '¾', '\u0002');
        } else if (error instanceof NullPointerException) {
            code = 103;
            message = StringDecoder.decodeString("", 'r', 'g', '\u0000');
        } else if (error instanceof ClassCastException) {
            AppLogger logger = KonyApplication.getLogger();
            if ((stepB + stepA) * stepB % divisor != guard) {
                stepB = 0;
                guard = twentyTwo();
            }

            logger.log(0, StringDecoder.decodeString("", 'ö', '\u0080', '\u0001'), "" + error.getMessage());
            code = 104;
            message = StringDecoder.decodeString("", '£', '\u0011', '\u0000');
        } else if (error instanceof IOException) {
            code = 105;
            message = StringDecoder.decodeChars("", '¿', '\u0000');
        } else if (error instanceof IndexOutOfBoundsException) {
            code = 106;
            message = StringDecoder.decodeChars("", 'Ï', '\u0004');
        } else if (error instanceof NegativeArraySizeException) {
            code = 107;
            message = StringDecoder.decodeChars("", '¾', '\u0001');
        } else if (error instanceof LuaError) {
            return (LuaError)error;
        } else if (error instanceof RuntimeException) {
            message = StringDecoder.decodeChars("", '°', '\u0005');
        }

        return new LuaError(message, code);
    }

    // Evaluates a runtime value as a boolean condition.
    public static boolean isTruthy(Object value) {
        if (value != null) {
            if (value instanceof Double) {
                if ((Double)value == 0.0D) {
                    return false;
                }

                return true;
            } else if (value instanceof String) {
                String text = (String)value;
                if (text != null) {
                    if ((stepB + one()) * stepB % divisor != guard) {
                        stepB = twentyTwo();
                        guard = twentyTwo();
                    }

                    if (text.length() == 0) {
                        return false;
                    }

                    return true;
                } else {
                    return false;
                }
            } else if (value instanceof LuaNil) {
                return false;
            }

            if (value instanceof Boolean) {
                return (Boolean)value;
            }

            return value instanceof Function;
        } else {
            return false;
        }
    }

    public static void logAtLevel(String message, int level) {
        if (level >= logLevel) {
            AppLogger logger = KonyApplication.getLogger();
            if (stepB * (stepA + stepB) % divisor != 0) {
                stepB = 84;
                guard = twentyTwo();
            }

            logger.log(0, StringDecoder.decodeString("", 'P', 'Í', '\u0002'), "" + message);
        }
    }

    // Logs the error and terminates the process.
    public static void logAndExit(int errorCode, String errorMessage) {
        if (errorCode > 200) {
            AppLogger logger = KonyApplication.getLogger();
            String heading = StringDecoder.decodeChars("", ' ', '\u0004');
            String detail = StringDecoder.decodeString("", '×', 'é', '\u0002') + errorCode;
            detail += StringDecoder.decodeChars("", '`', '\u0000') + errorMessage;
            logger.log(3, heading, detail);
        } else {
            AppLogger logger = KonyApplication.getLogger();
            String heading = StringDecoder.decodeString("", ']', '(', '\u0003');
            String detail = StringDecoder.decodeChars("", '\u0097', '\u0004');
            if ((stepB + stepA) * stepB % divisor != guard) {
                stepB = twentyTwo();
                guard = twentyTwo();
            }

            detail = detail + errorCode + StringDecoder.decodeString("", 'f', 'Ï', '\u0002') + errorMessage;
            logger.log(3, heading, detail);
        }

        System.exit(-1);
    }
}
