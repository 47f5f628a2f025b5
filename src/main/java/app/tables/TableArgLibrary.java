/*
 * Exports one method that checks for a single table argument, converts the table with
 * ValueConverter.tableToStrings, and hands the result to TableArgProcessor.process, logging before
 * and after. After that work, and for every index, execute sleeps for
 * ValueConverter.getCurrentIndex milliseconds via WidgetWaiter and returns null.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableArgLibrary implements Library {
    private static String tag = "";
    /**
     * getMethods returns the seed array, not this string.
     */
    private static String methodNames = "";

    static {
        methodNames = StringDecoder.decodeChars(methodNames, (char) 145, (char) 5);
        tag = StringDecoder.decodeChars(tag, (char) 190, (char) 5);
    }

    public static final String[] seed = {
            StringDecoder.decodeChars("", (char) 130, (char) 5)
    };

    @Override
    public Object[] execute(int index, Object[] args) {
        // Only index 0 validates and processes. Every index, including 0, then falls through to
        // the sleep below.
        if (index == 0) {
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 241, (char) 2), StringDecoder.decodeChars("", (char) 47, (char) 5));
            // Exactly one table argument is expected.
            if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 120, (char) 0), StringDecoder.decodeChars("", (char) 114, (char) 4));
                // A rejected argument raises LuaError with code 202 instead of returning a value,
                // so the sleep is skipped.
                throw new LuaError(202, StringDecoder.decodeString("", (char) 183, (char) 76, (char) 1), StringDecoder.decodeChars("", (char) 92, (char) 3));
            }

            TableArgProcessor.process(ValueConverter.tableToStrings(args[0]));

            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 140, (char) 0), StringDecoder.decodeChars("", (char) 176, (char) 4));
        }
        // The pause length comes from ValueConverter.getCurrentIndex at call time, not from this
        // call's arguments.
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", (char) 62, (char) 4);
    }

    @Override
    public String[] getMethods() {
        return seed;
    }

}
