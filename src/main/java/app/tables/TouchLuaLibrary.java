/*
 * Exposes four Lua-callable methods, and the index of each name in methodNames selects a branch of
 * execute. Every branch checks that its arguments are Lua tables and converts the first through
 * ValueConverter.tableToStrings; branch 0 also reads two numbers each from the second and fourth
 * tables into float pairs. Invalid arguments are skipped without raising an error. Every call,
 * valid or not, ends with the shared wait and returns null.
 */
package app.tables;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class TouchLuaLibrary implements Library {
    private static String stringKeyA = "";
    private static String stringKeyB = "";
    private static String stringKeyC = "";
    private static String stringKeyD = "";
    // 对外注册的方法名数组，下标即 execute 的 index
    public static final String[] methodNames;

    static {
        stringKeyA = DecoderRegistry.decodeChars(stringKeyA, 'Ã', (char) 1);
        stringKeyB = DecoderRegistry.decodeChars(stringKeyB, (char) 3, (char) 0);
        stringKeyC = DecoderRegistry.decodeChars(stringKeyC, (char) 145, (char) 1);
        stringKeyD = DecoderRegistry.decodeChars(stringKeyD, 'ñ', (char) 2);
        methodNames = new String[]{
                DecoderRegistry.decodeString("", '1', '\u00ad', (char) 3),
                DecoderRegistry.decodeString("", '|', '®', (char) 2),
                DecoderRegistry.decodeChars("", 'ü', (char) 0),
                DecoderRegistry.decodeChars("", 'í', (char) 5)
        };
    }

    @Override
    // 方法分发入口：根据 index 路由到对应处理分支
    public Object[] execute(int i, Object[] args) {
        switch (i) {
            case 0:
                // 需恰好 4 个参数，且均为 LuaTable
                if (args.length == 4 &&
                        args[0] != LuaNil.nil && (args[0] instanceof LuaTable) &&
                        args[1] != LuaNil.nil && (args[1] instanceof LuaTable) &&
                        args[2] != LuaNil.nil && (args[2] instanceof LuaTable) &&
                        args[3] != LuaNil.nil && (args[3] instanceof LuaTable)) {
                    ValueConverter.tableToStrings(args[0]);
                    // The list field of each table is read directly as a Vector; the entries used
                    // below must be Doubles or the casts throw ClassCastException.
                    Vector arg1Vec = ((LuaTable) args[1]).list;
                    Vector arg2Vec = ((LuaTable) args[2]).list;
                    Vector arg3Vec = ((LuaTable) args[3]).list;
                    // 取第 2、4 个 LuaTable 的前 2 个元素转为 float[]
                    float[] worldPos = new float[2];
                    float[] range = new float[2];
                    // The second and fourth tables must each hold at least two list entries, or
                    // get throws ArrayIndexOutOfBoundsException; entries 1.5 and 2.0 become the
                    // floats 1.5f and 2.0f.
                    for (int j = 0; j < 2; j++) {
                        worldPos[j] = ((Double) arg1Vec.get(j)).floatValue();
                        range[j] = ((Double) arg3Vec.get(j)).floatValue();
                    }
                }
                // A failed argument check ends up here without an error, so a bad call still waits
                // and returns null.
                break;
            case 1:
                // Unlike case 0 there is no length check, so an empty argument array throws
                // ArrayIndexOutOfBoundsException here; extra arguments are ignored, and cases 2
                // and 3 behave the same way.
                if (args[0] != LuaNil.nil && (args[0] instanceof LuaTable )) {
                    ValueConverter.tableToStrings(args[0]);
                }
                break;
            case 2:
                if (args[0] != LuaNil.nil && (args[0] instanceof LuaTable )) {
                    ValueConverter.tableToStrings(args[0]);
                }
                break;
            case 3:
                if (args[0] != LuaNil.nil && (args[0] instanceof LuaTable )) {
                    ValueConverter.tableToStrings(args[0]);
                }
                break;
        }
        // 公共等待
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    // 返回方法名数组
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    // 返回动态解码后的命名空间
    public String getNameSpace() {
        // Decoded anew on every call, while the method names are decoded once in the static block.
        return DecoderRegistry.decodeString("", 'î', 'ò', (char) 2);
    }
}
