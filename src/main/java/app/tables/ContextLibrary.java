/*
 * Exposes three operations on ContextService to the host runtime through the Library interface.
 * execute logs the call, refuses it on platform levels below 23, and otherwise picks the operation
 * by index: a query that returns the service's result, an apply of the given arguments, or a
 * reset. Each call passes the stored Context to ContextService.getInstance, and getMethods
 * supplies the names used both for export and for the log text.
 */
package app.tables;

import android.content.Context;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;

public class ContextLibrary implements Library {
    private static String seed = "";
    private Context context;

    static {
        seed = StringDecoder.decodeChars(seed, (char) 133, (char) 0);
    }

    public ContextLibrary(Context aContext) {
        this.context = aContext;
    }


    @Override
    public final Object[] execute(int id, Object[] arrObj) {
        // getMethods()[id] is read before any check, so an id outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException here and never reaches the switch.
        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 98, (char) 1), StringDecoder.decodeChars("", '_', (char) 3) + getMethods()[id]);

        // Below this version the call is refused with error code 5008.
        if (KonyMain.sdkVersion < 23) {
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 123, (char) 1), StringDecoder.decodeChars("", 'O', (char) 1) + getMethods()[id] + StringDecoder.decodeChars("", (char) 29, (char) 3));
            // The refusal comes back as a one-element array holding 5008, not as an exception, so
            // callers must inspect the returned value.
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(5008);
            return objArr;
        }

        switch (id) {
            case 0: {
                Object[] result = ContextService.getInstance(this.context).query(arrObj);
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 148, (char) 247, (char) 1), StringDecoder.decodeString("", (char) 65, (char) 214, (char) 3));
                return result;
            }
            case 1: {
                ContextService.getInstance(this.context).apply(arrObj);
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 163, (char) 117, (char) 1), StringDecoder.decodeString("", (char) 13, (char) 40, (char) 2));
                return null;
            }
            case 2: {
                ContextService.getInstance(this.context).reset();
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 192, (char) 3), StringDecoder.decodeString("", (char) 79, (char) 84, (char) 3));
                return null;
            }
        }
        return null;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeString("", (char) 137, (char) 185, (char) 1);
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    /**
     * Position i names the operation that execute handles as case i, so reordering this array
     * changes which service call each exported name reaches.
     */
    public static final String[] methodNames = new String[]{
            StringDecoder.decodeString("", (char) 155, (char) 159, (char) 2),
            StringDecoder.decodeChars("", (char) 134, (char) 0),
            StringDecoder.decodeChars("", (char) 248, (char) 4),
    };

}
