/*
 * Registers nine Lua method names and routes each call by index to an operation on the
 * WidgetHandle passed as the first argument, such as open, start, stop, close, state queries,
 * setting a source, a lookup and property writes. execute splits the calls: indices 3 to 8 run at
 * once on the caller's thread through dispatchCall, and every other index is wrapped in a Runnable
 * and posted with KonyMain.postToMainThread. Both paths write their outcome to the lastResult
 * field, the posted task through storeResult once it runs. execute returns that field, so a posted
 * call returns whatever an earlier call left there.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class WidgetLuaLibrary implements Library {
    public static String sharedKey = "";
    public static final String[] methodNames;
    /**
     * Written by both execute paths and returned by execute; it starts as null, so a first posted
     * call returns null.
     */
    private Object[] lastResult = null; // 最近一次调用的结果缓存，初始为 null

    static {
        sharedKey = DecoderRegistry.decodeString(sharedKey, '·', ';', (char) 1);
        // 方法列表，下标即 execute 的 index
        methodNames = new String[]{
                DecoderRegistry.decodeString("", 'j', '&', (char) 1),
                DecoderRegistry.decodeChars("", '8', (char) 4),
                DecoderRegistry.decodeString("", 'æ', 'ø', (char) 3),
                DecoderRegistry.decodeChars("", 'ú', (char) 4),
                DecoderRegistry.decodeChars("", '9', (char) 4),
                DecoderRegistry.decodeChars("", '7', (char) 2),
                DecoderRegistry.decodeChars("", 'o', (char) 0),
                DecoderRegistry.decodeChars("", 'ô', (char) 2),
                DecoderRegistry.decodeString("", '\f', 'V', (char) 1)
        };
    }

    /**
     * Static entry point that the posted task uses to run the private dispatchCall on the given
     * instance.
     */
    public static Object[] invokeOnWidget(WidgetLuaLibrary self, int index, Object[] args) {
        return self.dispatchCall(index, args);
    }

    // 按 index 对第一个参数中的控件执行对应操作，并返回结果（可能为 null）
    private Object[] dispatchCall(int i, Object[] args) {
        KonyApplication.getLogger().log(
                0,
                DecoderRegistry.decodeChars("", (char) 164, (char) 1),
                DecoderRegistry.decodeChars("", (char) 15, (char) 5) + i
        );
        Object[] result = null;
        // A null or empty argument list, or a nil first argument, skips every branch and yields
        // null with no error; a first argument that is not a WidgetHandle throws
        // ClassCastException in the casts below.
        if (args != null && args.length != 0 && args[0] != LuaNil.nil) {
            if (i == 0) {
                final WidgetHandle widget = (WidgetHandle) args[0];
                widget.open();
            } else {
                if (i == 1) {
                    final WidgetHandle widget = (WidgetHandle) args[0];
                    widget.start();
                } else {
                    if (i == 2) {
                        final WidgetHandle widget = (WidgetHandle) args[0];
                        widget.stop();
                    } else {
                        if (i == 3) {
                            final WidgetHandle widget = (WidgetHandle) args[0];
                            final boolean running = widget.isRunning();
                            // Queries wrap their boolean in a one-element array as the call's
                            // result, while the action branches leave result null.
                            result = new Object[]{(running ? Boolean.TRUE : Boolean.FALSE)};
                        } else {
                            if (i == 4) {
                                final WidgetHandle widget = (WidgetHandle) args[0];
                                final boolean ready = widget.isReady();
                                result = new Object[]{(ready ? Boolean.TRUE : Boolean.FALSE)};
                            } else {
                                if (i == 5) {
                                    final WidgetHandle widget = (WidgetHandle) args[0];
                                    widget.close();
                                } else {
                                    if (i == 6) {
                                        // Index 6 needs a source as its second argument: too few
                                        // arguments raise code 101, and a source that is neither a
                                        // String nor a CachedStream raises code 100.
                                        if (args == null || args.length <= 1) {
                                            throw new LuaError(101, DecoderRegistry.decodeChars("", 'Ó', (char) 2), DecoderRegistry.decodeChars("", '@', (char) 5));
                                        }
                                        if (!(args[1] instanceof String) && !(args[1] instanceof CachedStream)) {
                                            throw new LuaError(100, DecoderRegistry.decodeString("", 'Ü', '@', (char) 3), DecoderRegistry.decodeString("", '\u0094', '\u0088', (char) 3));
                                        }
                                        LuaTable options = null;
                                        // The third argument is optional, but if present it must
                                        // be a LuaTable or code 100 is raised; any later arguments
                                        // are ignored.
                                        if (args.length > 2) {
                                            if (!(args[2] instanceof LuaTable)) {
                                                throw new LuaError(100, DecoderRegistry.decodeString("", '7', '«', (char) 3), DecoderRegistry.decodeChars("", 'Ë', (char) 2));
                                            }
                                            options = (LuaTable) args[2];
                                        }
                                        final WidgetHandle widget = (WidgetHandle) args[0];
                                        widget.setSource(args[1], options);
                                    } else {
                                        if (i == 7) {
                                            final WidgetHandle widget = (WidgetHandle) args[0];
                                            // There is no length check, so a call that passes only
                                            // the widget throws ArrayIndexOutOfBoundsException.
                                            final boolean found = widget.contains(args[1].toString());
                                            result = new Object[]{(found ? Boolean.TRUE : Boolean.FALSE)};
                                        } else {
                                            if (i == 8) {
                                                final WidgetHandle widget = (WidgetHandle) args[0];
                                                // Needs three arguments: the name comes from
                                                // toString, and the value is passed on as given,
                                                // LuaNil included.
                                                widget.setProperty(args[1].toString(), args[2]);
                                            } else {
                                                if (i == 10) {
                                                    // The flag is converted before the checks so that a
                                                    // failed conversion, null, counts as invalid; the
                                                    // call goes on only with exactly four arguments, a
                                                    // String, a Double and a convertible flag, and
                                                    // otherwise raises error 11001.
                                                    final Object flag = args.length > 3 ? StreamUtils.toBoolean(args[3]) : null;
                                                    if (args == null || args.length != 4 || !(args[1] instanceof String) || !(args[2] instanceof Double) || flag == null) {
                                                        throw new LuaError(DecoderRegistry.decodeChars("", 'a', (char) 4), 11001);
                                                    }
                                                    final WidgetHandle widget = (WidgetHandle) args[0];
                                                    // The Double is truncated toward zero, so 2.9
                                                    // becomes 2; Double.valueOf followed by intValue
                                                    // gives back the same int.
                                                    widget.configure((String) args[1], (Double.valueOf(((Double) args[2]).intValue())).intValue(), (Boolean) flag);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Object[] storeResult(WidgetLuaLibrary self, Object[] result) {
        // Overwrites the earlier value, with null as well when an action call produced no result.
        self.lastResult = result;
        return result;

    }

    @Override
    // index 3~8 同步执行；其余交给 KonyMain 调度执行，并返回上次缓存的结果
    public Object[] execute(final int i, final Object[] args) {
        // These run synchronously, so the query results of 3, 4 and 7 reach the caller in the same
        // call.
        if (i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 8) {
            lastResult = dispatchCall(i, args);
            return lastResult;
        } else {
            class WidgetTask implements Runnable {
                @Override
                public void run() {
                    Object[] result = invokeOnWidget(WidgetLuaLibrary.this, i, args);
                    // 结果存入外部类的 lastResult 字段
                    storeResult(WidgetLuaLibrary.this, result);
                }
            }
            // The task runs later on the main thread, so this call returns before the widget
            // operation and storeResult take place.
            KonyMain.postToMainThread(new WidgetTask());

            // For example, after a call to index 3 returns {TRUE}, a following call to index 0
            // also returns {TRUE}, and lastResult becomes null only after the posted task has run.
            return lastResult;
        }
    }

    @Override
    // 返回注册的 Lua 方法列表
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    // 返回动态解码后的命名空间
    public String getNameSpace() {
        // Decoded anew on every call.
        return DecoderRegistry.decodeString("", '\u008c', '\n', (char) 0);
    }
}
