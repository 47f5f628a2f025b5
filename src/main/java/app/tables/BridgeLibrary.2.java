package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

public class BridgeLibrary extends JSLibrary {
    private static String suffix;
    public static String messagePrefix;
    public static String logTag;
    public static String separator;

    @Override
    public String getNameSpace() {
        return StringDecoder.decode("", '|', '\u0004');
    }

    static {
        logTag = "";
        messagePrefix = logTag;
        suffix = logTag;
        separator = logTag;
        logTag = StringDecoder.decode(logTag, '\u00b9', '\u0003');
        messagePrefix = StringDecoder.decodeExtended(messagePrefix, '\u0012', '\u00a0', '\u0001');
        separator = StringDecoder.decode(separator, '1', '\u0002');
        suffix = StringDecoder.decodeExtended(suffix, '\u009e', '0', '\u0002');
        methodNames = new String[]{
            StringDecoder.decode("", '\u00dc', '\u0002'),
            StringDecoder.decode("", '\u00b5', '\u0000'),
            StringDecoder.decode("", 'h', '\u0000')
        };
    }
    final public static String[] methodNames;
    @Override
    public Object[] execute(int index, Object[] args) {
        KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(1,
            StringDecoder.decode("", 'i', '\u0001'),
            StringDecoder.decode("", '\u008a', '\u0003') + getMethods()[index]);

        AudioRecorder recorder = null;
        if (args != null && args.length != 0)
        {
            recorder = (AudioRecorder)args[0];
        }

        if (recorder == null)
        {
            KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(1,
                StringDecoder.decode("", '\u0016', '\u0000'),
                StringDecoder.decodeExtended("", 'v', 'c', '\u0001')
                + getMethods()[index]
                + StringDecoder.decodeExtended("", '\u00A9', '\u001D', '\u0000'));
            return null;
        }

        switch (index) {
            case 0: recorder.start();
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(1,
                    StringDecoder.decodeExtended("", '\u00E1', 'ú', '\u0000'),
                    StringDecoder.decodeExtended("", '\u0086', '`', '\u0000') + getMethods()[index]);
                break;

            case 1: recorder.release();
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(1,
                    StringDecoder.decode("", '\n', '\u0003'),
                    StringDecoder.decodeExtended("", 'T', '»', '\u0002')
                    + getMethods()[index]);
                break;
            case 2: recorder.stop();
                KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А(1,
                    StringDecoder.decode("", '\u0095', '\u0005'),
                    StringDecoder.decodeExtended("", '\u001e', 'M', '\u0003')
                    + getMethods()[index]);
                break;
        }
        return null;
    }
    @Override
    public Object createInstance(Object[] args, long handle) {
        return new AudioRecorder(args, handle);
    }
    @Override
    public String[] getMethods() {
        return this.methodNames;
    }
}
