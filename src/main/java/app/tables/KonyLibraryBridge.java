package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;

/**
 * A Kony library module dispatched from the Lua VM. Its method names and namespace are
 * decoded at runtime through {@link DecoderRegistry}.
 */
public class KonyLibraryBridge implements Library {

    private LuaCallRouter bridge;
    private static String scratch = "";

    /** Library methods decoded at class-load time. */
    public static final String[] methodNames;

    static {
        scratch = DecoderRegistry.decodeString("", (char) 0x81, (char) 0xd9, (char) 0x02);
        methodNames = new String[]{
            DecoderRegistry.decodeString("", 'J', (char) 0x9c, '\0'),
            DecoderRegistry.decodeChars("", (char) 0xc3, '\u0005'),
            DecoderRegistry.decodeString("", 'A', '\u0094', '\u0001'),
            DecoderRegistry.decodeChars("", (char) 0xf0, '\u0004'),
        };
    }

    @Override
    public Object[] execute(int methodId, Object[] args) {
        AppLogger logger = KonyApplication.getLogger();
        logger.log(1, DecoderRegistry.decodeChars("", (char) 0xa3, '\u0004'),
                DecoderRegistry.decodeString("", '|', (char) 0xdc, (char) 0x02) + getMethods()[methodId]);

        Object[] result = null;
        int errorCode = 0;

        switch (methodId) {
            case 0:
                LuaCallRouter.storeArgs(args);
                break;
            case 1:
                LuaCallRouter.applyArgs(args);
                break;
            case 2:
                errorCode = LuaCallRouter.checkArgs(args);
                logger = KonyApplication.getLogger();
                logger.log(1, DecoderRegistry.decodeChars("", (char) 0xd0, '\u0002'),
                        DecoderRegistry.decodeChars("", (char) 0x35, '\u0005'));
                break;
            case 3:
                result = LuaCallRouter.fetchResults();
                logger = KonyApplication.getLogger();
                logger.log(1, DecoderRegistry.decodeString("", (char) 0x90, (char) 0xf2, '\u0003'),
                        DecoderRegistry.decodeChars("", (char) 0xfa, '\u0005'));
                break;
        }

        if (errorCode == 1400) {
            throw new LuaError(DecoderRegistry.decodeString("", '#', (char) 0xc1, (char) 0x03), 101);
        } else if (errorCode == 1401) {
            throw new LuaError(DecoderRegistry.decodeChars("", '`', '\u0003'), 102);
        }
        return result;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", (char) 0xcc, '\u0003');
    }
}
