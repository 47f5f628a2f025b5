package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;

import java.util.HashMap;

public class LifecycleLibrary implements Library {
    
    public static final String[] methodNames;
    private static String stringBuffer = "";

    private Object[] cachedArgs = null;

    private HashMap<String, Integer> methodIndex = ArgConverter.buildMethodIndex(this);

    static {
        stringBuffer = StringDecoder.decodeString(stringBuffer, '\u00D8', '\u00F1', '\u0000');
        methodNames = new String[]{StringDecoder.decodeString("", '\u00D6', '\u00CC', '\u0000')};
    }

    @Override
    public Object[] execute(int methodIndex, Object[] args) {
        OrderedMethod orderedMethod;
        if (methodIndex == this.methodIndex.get(StringDecoder.decodeChars("", '\u00A5', '\u0005')).intValue()) {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00A9', '\u0000'), StringDecoder.decodeChars("", '\u006D', '\u0000'));
            orderedMethod = (OrderedMethod) args[0];
            return orderedMethod.getResult();
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", '\u0025', '\u0004');
    }
}
