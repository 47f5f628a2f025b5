package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaTable;

public class ViewBridgeLibrary extends JSLibrary {

    private static String suffixText = "";
    private static String prefixText = "";
    private static String separatorText = "";
    private static String headerText = "";
    private static final String[] methodNames;

    static {
        prefixText = DecoderRegistry.decodeChars(prefixText, '\u00f8', '\u0005');
        separatorText = DecoderRegistry.decodeChars(separatorText, '\u0012', '\u0003');
        suffixText = DecoderRegistry.decodeChars(suffixText, '\'', '\u0002');
        headerText = DecoderRegistry.decodeChars(headerText, '\u00e7', '\u0003');
        methodNames = new String[]{
                DecoderRegistry.decodeChars("", 'l', '\u0000'),
                DecoderRegistry.decodeChars("", '\u00d4', '\u0004'),
                DecoderRegistry.decodeString("", 'Q', 'g', '\u0002')
        };
    }

    @Override
    public Object createInstance(Object[] args, long handle) {
        return new BridgeInstance(handle);
    }

    @Override
    public Object[] execute(int index, Object[] args) {
        KonyApplication.getLogger().log(
                1,
                DecoderRegistry.decodeChars("", '\u00c2', '\u0001'),
                DecoderRegistry.decodeChars("", '*', '\u0002') + methodNames[index]
        );
        Object[] resultArgs = null;
        BridgeInstance instance;
        if (args != null && args.length != 0) {
            instance = (BridgeInstance) args[0];
        } else {
            instance = null;
        }

        if (instance == null) {
            KonyApplication.getLogger().log(
                    1,
                    DecoderRegistry.decodeChars("", '9', '\u0002'),
                    DecoderRegistry.decodeString("", '\u009d', '§', '\u0002')
                            + methodNames[index]
                            + DecoderRegistry.decodeChars("", 'T', '\u0004')
            );
            return null;
        } else {
            BridgeResult result;
            Logger logger;
            String tag;
            StringBuilder message;
            String messagePrefix;
            switch (index) {
                case 0:
                    instance.applyProperties(((LuaTable) args[1]).map);
                    logger = KonyApplication.getLogger();
                    tag = DecoderRegistry.decodeString("", 'Ú', '\u00ad', '\u0002');
                    message = new StringBuilder();
                    messagePrefix = DecoderRegistry.decodeChars("", 'ÿ', '\u0002');
                    String methodName = methodNames[index];
                    logger.log(1, tag, message.append(messagePrefix).append(methodName).toString());
                    result = null;
                    break;
                case 1:
                    result = instance.fetchResult();
                    Logger fetchLogger = KonyApplication.getLogger();
                    String fetchTag = DecoderRegistry.decodeString("", '\u00ad', 'Î', '\u0001');
                    String fetchMethodName = methodNames[index];
                    fetchLogger.log(
                            1,
                            fetchTag,
                            DecoderRegistry.decodeString("", '¦', '\u008c', '\u0001') + fetchMethodName
                    );
                    break;
                case 2:
                    instance.clear();
                    Logger clearLogger = KonyApplication.getLogger();
                    String clearTag = DecoderRegistry.decodeChars("", '\u0099', '\u0002');
                    message = new StringBuilder();
                    messagePrefix = DecoderRegistry.decodeString("", 'ß', 'R', '\u0002');
                    String clearMethodName = methodNames[index];
                    clearLogger.log(1, clearTag, message.append(messagePrefix).append(clearMethodName).toString());
                    result = null;
                    break;
                default:
                    result = null;
            }

            if (result != null) {
                resultArgs = new Object[]{result};
            } else {
                resultArgs = null;
            }
        }

        return resultArgs;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", 'Ñ', '\u0001');
    }
}
