package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;

/** Library that logs each call before and after running it. */
public class LoggingLibrary implements Library {
    public static String decodedText = "";
    static {
        decodedText = DecoderRegistry.decodeChars(decodedText, (char) 184, '\u0000');
    }
    public static final String[] methodNames = {DecoderRegistry.decodeString("", ':', '\u00ff', '\u0002'), DecoderRegistry.decodeChars("", (char) 97, '\u0001'), DecoderRegistry.decodeString("", (char) 51, '\n', '\u0002'), DecoderRegistry.decodeString("", (char) 178, '\u00c2', '\u0001')
    };
    public static boolean loggingEnabled = false;

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", (char) 150, '\u0004');
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public final Object[] execute(int i, Object[] objArr) {
        KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 123, '\u0005'), DecoderRegistry.decodeString("", 'U', '\n', '\u0003') + getMethods()[i]);
        Object[] objArr2 = null;
        switch (i) {
            case 0:
                LibraryActions.performAction(objArr);
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 238, '\u0005'), DecoderRegistry.decodeChars("", (char) 188, '\u0002') + getMethods()[i]);
                break;
            case 1:
                objArr2 = new Object[]{LibraryActions.queryFirst(objArr)};
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0005', '\u0002'), DecoderRegistry.decodeString("", '<', '!', '\u0002') + getMethods()[i]);
                break;
            case 2:
                objArr2 = new Object[]{LibraryActions.querySecond(objArr)};
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '0', '\u0001'), DecoderRegistry.decodeString("", 'i', (char) 163, '\u0001') + getMethods()[i]);
                break;
            case 3:
                objArr2 = new Object[]{LibraryActions.queryThird(objArr)};
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 241, '\u0000'), DecoderRegistry.decodeChars("", (char) 112, '\u0000') + getMethods()[i]);
                break;
        }
        return objArr2;
    }
}
