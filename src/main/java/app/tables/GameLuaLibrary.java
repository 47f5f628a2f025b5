/*
 * Exposes one Lua-callable method through the Library interface: getMethods supplies a one-entry
 * name table and getNameSpace the namespace, and the runtime calls execute with the method's
 * index. Index 0 requires a table and a number, turns them into a string array and an int, and
 * hands both to LogController.process between two log calls. Every call, whatever its index, then
 * passes ValueConverter.getCurrentIndex() to WidgetWaiter.sleepMillis and returns null.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class GameLuaLibrary implements Library {
    private static String stringKeyA = "";
    private static String stringKeyB = "";
    // 对外注册的方法名数组
    public static final String[] methodNames;

    static {
        stringKeyA = DecoderRegistry.decodeString(stringKeyA, (char) 211, (char) 133, (char) 0);
        stringKeyB = DecoderRegistry.decodeChars(stringKeyB, (char) 50, (char) 3);
        methodNames = new String[]{DecoderRegistry.decodeChars("", (char) 222, (char) 2)};
    }

    @Override
    // 统一方法分发入口：index 0 先校验参数并处理，之后统一执行等待
    public Object[] execute(int i, Object[] args) {
        if (i == 0) {
            KonyApplication.getLogger().log(1,
                    DecoderRegistry.decodeChars("", (char) 94, (char) 1),
                    DecoderRegistry.decodeString("", (char) 31, (char) 59, (char) 3));
            // 严格参数校验：需恰好2个参数，第一个必为 LuaTable，第二个必为 Double（数值）
            if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable ) || args[1] == LuaNil.nil || !(args[1] instanceof Double )) {
                // 参数不合法 → 打印日志并抛出 LuaError（错误码202）
                KonyApplication.getLogger().log(1,
                    DecoderRegistry.decodeString("", (char) 122, (char) 40, (char) 1),
                    DecoderRegistry.decodeChars("", (char) 119, (char) 5));
                // A bad argument list stops the call here, so neither LogController.process nor
                // the trailing WidgetWaiter call runs.
                throw new LuaError(202, DecoderRegistry.decodeString("", (char) 94, (char) 152, (char) 2), DecoderRegistry.decodeString("", (char) 144, (char) 235, (char) 1));
            }
            // 转换参数：LuaTable → 字符串数组，Double → 整数
            String[] values = ValueConverter.tableToStrings(args[0]);
            // intValue truncates toward zero, so 3.9 becomes 3 and -2.5 becomes -2; NaN becomes 0
            // and values beyond int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
            int value = ((Double) args[1]).intValue();
            LogController.process(values, value);
            KonyApplication.getLogger().log(1,
                    DecoderRegistry.decodeChars("", (char) 214, (char) 0),
                    DecoderRegistry.decodeString("", (char) 234, (char) 152, (char) 1));
        }
        // Reached after processing for index 0 and straight away for any other index, so a call
        // that does no work still goes through this wait.
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    // 返回方法名数组，供系统注册
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    // 返回库命名空间（运行时解码）
    public String getNameSpace() {
        // Decoded anew on every call instead of being kept in a field.
        return DecoderRegistry.decodeString("", (char) 134, (char) 147, (char) 2);
    }
}
