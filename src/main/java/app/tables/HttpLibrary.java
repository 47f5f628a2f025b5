package app.tables;

import com.solvavo.libintf.JSLibrary;

public class HttpLibrary extends JSLibrary {

    public static final String[] methodNames;

    static {
        methodNames = new String[]{
                StringDecoder.decodeChars("", 'E', '\u0003'),
                StringDecoder.decodeString("", 'r', ' ', '\u0003')
        };
    }

    public static int getBaseIndex() {
        return 0;
    }

    public static int getLimit() {
        return 27;
    }

    public static int getStep() {
        return 1;
    }

    public static int getModulus() {
        return 2;
    }

    @Override
    public Object createInstance(Object[] params, long cPtr) {
        JsEventTarget listener = new JsEventTarget(cPtr);
        return listener;
    }

    @Override
    public Object[] execute(int methodIndex, Object[] params) {
        JsEventTarget target = (JsEventTarget) params[0];
        switch (methodIndex) {
            case 0: {
                target.addListener((String) params[1], params[2]);
                break;
            }
            case 1: {
                target.removeListener((String) params[1], params[2]);
                break;
            }
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return null;
    }
}
