package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class ApiDispatchLibrary implements Library {

    private static Library delegate;
    private static HashMap<String, Integer> methodIndex;
    public static final String[] methodNames = new String[]{
            DecoderRegistry.decodeString("", '\u001b', 'æ', '\u0003'),
            DecoderRegistry.decodeString("", 'Í', '\u0019', '\u0000'),
            DecoderRegistry.decodeChars("", 'ý', '\u0004'),
            DecoderRegistry.decodeString("", '\u0012', 'É', '\u0001'),
            DecoderRegistry.decodeString("", 'r', 'Ê', '\u0002'),
            DecoderRegistry.decodeString("", 'I', '\u0093', '\u0001'),
            DecoderRegistry.decodeChars("", '\u0082', '\u0002'),
            DecoderRegistry.decodeChars("", '\r', '\u0005'),
            DecoderRegistry.decodeString("", 'â', 'ù', '\u0002'),
            DecoderRegistry.decodeChars("", 'µ', '\u0002'),
            DecoderRegistry.decodeString("", '9', '/', '\u0000'),
            DecoderRegistry.decodeChars("", '\u0081', '\u0003'),
            DecoderRegistry.decodeChars("", 'é', '\u0005')
    };

    public ApiDispatchLibrary() {
        if (delegate != null) {
            return;
        }

        delegate = new WearableBridge();
        methodIndex = StreamUtils.buildMethodIndex(delegate);
    }

    // Forwards each exported method to the delegate library by its registered name.
    @Override
    public Object[] execute(int index, Object[] args) {
        Object[] result;
        switch (index) {
            case 0:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", 'V', '\u0002')),
                        args
                );
                break;
            case 1:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '\u0003', '\u0003')),
                        args
                );
                break;
            case 2:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '¥', '\u0004')),
                        args
                );
                break;
            case 3:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '¾', '\u0004')),
                        args
                );
                break;
            case 4:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", 'A', '\u0001')),
                        args
                );
                break;
            case 5:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeString("", 's', '\u0003', '\u0002')),
                        args
                );
                break;
            case 6:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '\u0088', '\u0004')),
                        args
                );
                break;
            case 7:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '÷', '\u0003')),
                        args
                );
                break;
            case 8:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", 'Ê', '\u0005')),
                        args
                );
                break;
            case 9:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeString("", 'E', 'A', '\u0001')),
                        args
                );
                break;
            case 10:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '»', '\u0000')),
                        args
                );
                break;
            case 11:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeChars("", '\u0016', '\u0000')),
                        args
                );
                break;
            case 12:
                result = delegate.execute(
                        methodIndex.get(DecoderRegistry.decodeString("", '\u007f', '÷', '\u0002')),
                        args
                );
                break;
            default:
                result = null;
        }
        return result;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", '³', '\u0004');
    }
}
