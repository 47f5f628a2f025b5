/*
 * Lua library whose calls pause the caller or wait on widgets through WidgetWaiter. It converts
 * Lua numbers (Double) into millisecond or timeout values, and Lua tables into string arrays via
 * ValueConverter. Each call returns a one-slot array, which holds a value only when a timed
 * variant fills it. Index 4 of methodNames has no case and falls to the default, which does
 * nothing.
 */
package app.tables;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class BumpTableLibrary implements Library {

    private static String firstText = "";
    private static String secondText = "";
    private static String thirdText = "";
    private static String fourthText = "";
    private static String fifthText = "";

    static {
        firstText = StringDecoder.decodeChars(firstText, (char) 144, (char) 1);
        secondText = StringDecoder.decodeString(secondText, (char) 241, (char) 204, (char) 1);
        thirdText = StringDecoder.decodeChars(thirdText, (char) 49, (char) 0);
        fourthText = StringDecoder.decodeChars(fourthText, (char) 200, (char) 3);
        fifthText = StringDecoder.decodeString(fifthText, (char) 172, (char) 168, (char) 3);

    }

    public static final String[] methodNames = new String[]{
            StringDecoder.decodeChars("", (char) 202, (char) 3),
            StringDecoder.decodeString("", (char) 97, (char) 232, (char) 2),
            StringDecoder.decodeChars("", (char) 147, (char) 3),
            StringDecoder.decodeChars("", (char) 87, (char) 3),
            StringDecoder.decodeString("", (char) 82, (char) 158, (char) 0)};

    @Override
    public Object[] execute(int i, Object[] objArr) {
        // This single result slot stays null unless a case stores a value in it.
        Object[] objects = new Object[1];
        switch (i) {
            case 0: {
                // objArr is indexed without a null or length check, so an empty argument array
                // throws ArrayIndexOutOfBoundsException rather than a LuaError.
                if (objArr[0] == LuaNil.nil || !(objArr[0] instanceof Double)) {
                    throw new LuaError(202, StringDecoder.decodeChars("", (char) 69, (char) 4), StringDecoder.decodeChars("", (char) 221, (char) 1));
                } else {
                    // intValue truncates toward zero, so an argument of 2.9 sleeps for 2
                    // milliseconds.
                    WidgetWaiter.sleepMillis(((Double) objArr[0]).intValue());
                }
                break;
            }
            case 1: {
                // A single table argument waits and returns no result. A table plus a number calls
                // the timeout variant and stores its result; for example, a table and 500 pass
                // 500L as the timeout.
                if (objArr.length == 1 && objArr[0] != LuaNil.nil && objArr[0] instanceof LuaTable) {
                    WidgetWaiter.findWidget(ValueConverter.tableToStrings(objArr[0]));
                } else if (objArr.length == 2 && objArr[0] != LuaNil.nil && objArr[0] instanceof LuaTable && objArr[1] != LuaNil.nil && objArr[1] instanceof Double) {
                    objects[0] = WidgetWaiter.findWidgetWithTimeout(ValueConverter.tableToStrings(objArr[0]), ((Double) objArr[1]).longValue());
                } else {
                    throw new LuaError(202, StringDecoder.decodeChars("", (char) 116, (char) 4), StringDecoder.decodeChars("", (char) 216, (char) 4));
                }
                break;
            }
            case 2: {
                // A null argument array waits with no timeout. A wrongly shaped array returns
                // without raising an error, unlike cases 0, 1 and 3.
                if (objArr == null) {
                    WidgetWaiter.waitForPendingLoads();
                    break;
                } else if (objArr.length != 1 || objArr[0] == LuaNil.nil || !(objArr[0] instanceof Double)) {
                    break;
                } else {
                    objects[0] = WidgetWaiter.waitForPending(((Double) objArr[0]).longValue());
                    break;
                }
            }
            case 3: {
                // The same unchecked indexing as in case 0 applies here: an empty array fails
                // before the type test.
                if (objArr[0] == LuaNil.nil || !(objArr[0] instanceof LuaTable)) {
                    throw new LuaError(202, StringDecoder.decodeString("", (char) 186, (char) 164, (char) 2), StringDecoder.decodeChars("", (char) 246, (char) 1));
                } else {
                    WidgetWaiter.waitUntilReady(ValueConverter.tableToStrings(objArr[0]));
                    break;
                }
            }
            default: {
                break;
            }
        }
        return objects;

    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", (char) 202, (char) 5);
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }
}
