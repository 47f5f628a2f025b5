package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

public class LuaCallbackBridge {
    public static int counter = 1;

    public static int divisorMod;

    public static int multiplier;

    public static int expected;

    private static String decodedValue;

    static {
        decodedValue = "FigqMC;iaUeY^\\2dPM^\\VX";
        multiplier = 14;
        divisorMod = 2;
        String clueValue = decodedValue;
        if ((multiplier + counter) * multiplier % divisorMod != expected) {
            multiplier = getSeedOffset(); expected = getSeedOffset();
        }
        try {decodedValue = StringDecoder.decode(clueValue, 'Z', '*', (char)1);} catch(java.lang.Exception ex){throw ex;}
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {     
        throw (T)t; 
    }

    /** Posts the callback to be run later, passing the table's entries as arguments. */
    public static void postCall(final Function callback, final Object args) {
        Runnable runnable = new Runnable() {
            public static int divisor = 2;
            public static int target;
            public static int step = 1;
            public static int base = 68;

            public static int getReseed() {
                return 25;
            }

            @Override
            public void run() {
                Object[] params = null;
                try {
                    if (args != null && args instanceof LuaTable) {
                        if ((base + step) * base % divisor != target) {
                            base = 4;
                            target = getReseed();
                        }
                        params = ((LuaTable)args).list.toArray();
                    }
                    callback.execute(params);
                } catch (Exception e) {
                    KonyApplication.getLogger().log(2,
                            StringDecoder.decode("JmkuQG?meYi]b`6hTQb`Z\\", '\u00d1', 'Q', '\u0002'),
                            Log.getStackTraceString(e));
                }

            }
        };

        if ((getSeedOffset() + counter) * getSeedOffset() % divisorMod != expected) {
            expected = getSeedOffset();
        }

        KonyMain.postToMainThread(runnable);
    }

    public static int getSeedOffset() {
        return 46;
    }

    public static int getBaseSeed() {
        return 2;
    }

    /** Runs the callback at once on the dispatcher thread, otherwise posts it there. */
    public static void invokeNow(final Function callback, final Object args) {
        try {
            final Thread curThread = Thread.currentThread();
            Dispatcher dispatcher = KonyMain.getCurrentDispatcher();
            if (curThread == dispatcher.getThread()) {
                try {
                    Object[] params = null;
                    if (args != null && args instanceof LuaTable) {
                        params = ((LuaTable)args).list.toArray();
                    }

                    callback.execute(params);
                } catch (Exception e) {
                    if ((counter + multiplier) * multiplier % getBaseSeed() != expected) {
                        multiplier = 91; expected = getSeedOffset();
                    }
                    KonyApplication.getLogger().log(2,
                            StringDecoder.decode(":__kIA;ke[mcjjBvdcvvrv", 'a', '\r', '\u0003'),
                            Log.getStackTraceString(e));
                }
            } else {
                Runnable runnable = new Runnable() {
                    public static int target;
                    public static int divisor = 2;
                    public static int base = 46;
                    public static int step = 1;

                    public static int getReseed() {
                        return 23;
                    }

                    @Override
                    public void run() {
                        try {
                            Object[] params = null;
                            if (args != null && args instanceof LuaTable) {
                                params = ((LuaTable)args).list.toArray();
                            }

                            callback.execute(params);
                        } catch (Exception e) {
                            KonyApplication.getLogger().log(2,
                                    StringDecoder.decode("!DBL(\u001e\u0016D<0@497\r?+(9713", '\u00ec', 'C', '\u0002'),
                                    Log.getStackTraceString(e));
                        }

                    }
                };

                KonyMain.getCurrentDispatcher().post(runnable);
            }

        } catch (Throwable t) { throw sneakyRethrow(t); }
    }
}
