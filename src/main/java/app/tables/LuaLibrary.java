/*
 * Bridges script calls to an ObjectStore built from the held Android context. execute first
 * invokes a ScriptHooks method found by reflection. It then dispatches on the index to store a
 * table under a string key, load a value by key, or delete a key. Each operation checks its own
 * argument count and types, logs, and raises a LuaError with a numeric code when a check fails. A
 * fresh ObjectStore is created for each call, so its lastError is only read within the same call.
 */
package app.tables;

import android.content.Context;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LuaLibrary implements Library {

    public Context context;
    public static String stringKeyTwo = "";
    public static String stringKeyFour = "";
    private static String stringKeyOne = "";
    public static String stringKeyThree = "";

    // Decoded once when the class is loaded
    static {
        // Each decode call takes the field's current empty value as input. It runs once when the
        // class is loaded, before any instance is constructed.
        stringKeyOne = StringDecoder.decryptString(stringKeyOne, (char) 159, (char) 209, (char) 3);
        stringKeyTwo = StringDecoder.decryptString(stringKeyTwo, (char) 14, (char) 168, (char) 1);
        stringKeyThree = StringDecoder.decodeString(stringKeyThree, (char) 9, (char) 2);
        stringKeyFour = StringDecoder.decryptString(stringKeyFour, (char) 31, (char) 41, (char) 3);
    }


    public LuaLibrary(Context context) {
        this.context = context;
    }

    /**
     * Returns the value stored under the key in args[0] in a one-element array. Having no
     * arguments raises 705, and a key that is not a String raises 706.
     */
    private Object[] getValue(Object[] args) {

        if (args.length < 1) {
            KonyApplication.getLogger().log(1, StringDecoder.decryptString("", (char) 167, (char) 180, (char) 1),
                    StringDecoder.decryptString("", (char) 79, (char) 215, (char) 1));
            throw new LuaError(StringDecoder.decryptString("", (char) 29, (char) 214, (char) 0), 705);
        }
        else if (!(args[0] instanceof String)) {
            KonyApplication.getLogger().log(1, StringDecoder.decryptString("", (char) 14, (char) 221, (char) 3),
                    StringDecoder.decodeString("", (char) 251, (char) 5));
            throw new LuaError(StringDecoder.decodeString("", (char) 231, (char) 3), 706);
        }
        ObjectStore bs = new ObjectStore(context);
        Object value = bs.loadObject(args[0].toString());
        // A null result with lastError set means the load failed, so null is returned and the
        // final log line is skipped. A null result with no error is a missing key and yields
        // LuaNil.nil.
        if (value ==null) {
            if (bs.lastError !=null)
                return null;
        }
        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 10, (char) 4),
                StringDecoder.decryptString("", (char) 123, (char) 167, (char) 2));
        return new Object[]{value != null ? value : LuaNil.nil};
    }

    /**
     * Saves the table in args[0] under the string key in args[1], so the table comes before the
     * key. Fewer than two arguments raise 701, a first argument that is not a LuaTable raises 702,
     * and a non-string second argument raises 703.
     */
    private Object[] setValue(Object[] args) {

        KonyApplication.getLogger().log(0, StringDecoder.decodeString("", (char) 215, (char) 3),
                StringDecoder.decodeString("", (char) 36, (char) 0));

        if (args.length < 2) {
            KonyApplication.getLogger().log(1, StringDecoder.decryptString("", (char) 252, (char) 2, (char) 0),
                    StringDecoder.decryptString("", (char) 131, (char) 63, (char) 2));
            throw new LuaError(StringDecoder.decryptString("", (char) 115, (char) 139, (char) 2), 701);
        }
        else if (!(args[0] instanceof LuaTable)) {
            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 18, (char) 1),
                    StringDecoder.decodeString("", (char) 72, (char) 5));
            throw new LuaError(StringDecoder.decodeString("", (char) 152, (char) 4), 702);
        }
        else if (!(args[1] instanceof String)) {
            KonyApplication.getLogger().log(1, StringDecoder.decryptString("", (char) 178, (char) 36, (char) 3),
                    StringDecoder.decryptString("", (char) 146, (char) 33, (char) 0));
            throw new LuaError(StringDecoder.decodeString("", (char) 155, (char) 3), 703);
        }
        ObjectStore bs = new ObjectStore(context);
        boolean status = true;
        // A failed save is not raised as an error. It is logged at level 3 with the store's
        // lastError appended and reported to the script as false.
        if (!bs.saveObject(args[1].toString(), args[0])) {
            KonyApplication.getLogger().log(3, StringDecoder.decodeString("", (char) 152, (char) 0),
                    StringDecoder.decodeString("", (char) 182, (char) 2) + bs.lastError);
            status = false;
        }
        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 117, (char) 2),
                StringDecoder.decryptString("", (char) 216, (char) 19, (char) 3));
        return new Object[]{new Boolean(status)};
    }

    /**
     * Deletes the entry under the string key in args[0] and returns the result of deleteObject as
     * a Boolean. It uses the same codes as getValue: 706 for a key that is not a String and 705
     * for no arguments.
     */
    private Object[] getBooleanValue(Object[] args) {

        if (args.length >= 1) {
            if (args[0] instanceof String) {
                ObjectStore bs = new ObjectStore(context);
                KonyApplication.getLogger().log(
                        1, StringDecoder.decodeString("", (char) 203, (char) 5),
                        StringDecoder.decodeString("", (char) 10, (char) 1));
                return new Object[] {new Boolean(bs.deleteObject(args[0].toString()))}; 
            }
            KonyApplication.getLogger().log(
                    1, StringDecoder.decryptString("", (char) 97, (char) 101, (char) 1),
                    StringDecoder.decryptString("", (char) 196, (char) 132, (char) 3)); 
            throw new LuaError(StringDecoder.decodeString("", (char) 205, (char) 1), 706);
        }
        KonyApplication.getLogger().log(
                1, StringDecoder.decryptString("", (char) 122, (char) 212, (char) 0),
                StringDecoder.decodeString("", (char) 135, (char) 2));
        throw new LuaError(StringDecoder.decryptString("", (char) 193, (char) 99, (char) 2), 705);
    }

    /**
     * The reflective hook runs before tableId is checked, so it executes even for an unknown
     * index, which then raises 708. Index 0 calls setValue, 1 calls getValue and 2 calls
     * getBooleanValue.
     */
    @Override
    public Object[] execute(int tableId, Object[] params) {
        Object ret[] = null;
        Method method;
        try {
            // getMethod with no parameter types finds only a public no-argument method.
            // invoke(null) needs that method to be static, or it throws NullPointerException.
            method = ScriptHooks.class.getMethod(StringLookup.decodeName("", (char) 28, (char) 157, (char) 1));
            try {
                method.invoke(null);
            } catch (InvocationTargetException ihe) {
                // Unwrapping the InvocationTargetException means the hook's own exception reaches
                // the caller, not a reflection wrapper. Lookup failures such as
                // NoSuchMethodException pass through unchanged.
                throw ihe.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

        switch (tableId) {
            case 0:
                KonyApplication.getLogger().log(
                        1, StringDecoder.decodeString("", (char) 254, (char) 5),
                        StringDecoder.decryptString("", (char) 250, (char) 87, (char) 3));
                ret = setValue(params);
                break;
            case 1:
                KonyApplication.getLogger().log(
                        1, StringDecoder.decodeString("", (char) 98, (char) 4),
                        StringDecoder.decodeString("", (char) 30, (char) 5));
                ret = getValue(params);
                break;
            case 2:
                KonyApplication.getLogger().log(
                    1, StringDecoder.decryptString("", (char) 123, (char) 7, (char) 1),
                    StringDecoder.decodeString("", (char) 68, (char) 3));
                ret = getBooleanValue(params);
                break;
            default:
                throw new LuaError(StringDecoder.decodeString("", (char) 58, (char) 1), 708);
        }
        return ret;
    }

    @Override
    public String[] getMethods() {
        return new String[]{
            StringDecoder.decodeString("", (char) 253, (char) 2),
            StringDecoder.decodeString("", (char) 16, (char) 2),
            StringDecoder.decryptString("", (char) 233, (char) 34, (char) 0)
        };
    }

    @Override
    public String getNameSpace() {
        // The returned name depends on whether KonyMain reports the Lua engine.
        if (KonyMain.isLuaEngine())
            return StringDecoder.decodeString("", (char) 147, (char) 5);
        else
            return StringDecoder.decodeString("", (char) 129, (char) 4);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates even when it is
        // a checked exception. The RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
