package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class WidgetAnimationLibrary extends JSLibrary {
    private static String reservedTag;
    private static String reservedMessage;
    private static String reservedDetail;
    private static String reservedPrefix;
    private static String reservedSuffix;
    private static String reservedLabel;
    private static String reservedNote;
    public static final String[] methodNames;

    public WidgetAnimationLibrary() {
    }
    public Object createInstance(Object[] args, long instId) {
        return new WidgetAnimator(args, instId);
    }
    public Object[] execute(int index, Object[] params) {
        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00bb', '\u0003'), StringDecoder.decodeChars("", '\'', '\u0005')+ getMethods()[index]);
        WidgetAnimator animator = null;
        if(params != null && params.length != 0) {
            animator = (WidgetAnimator)params[0];
        }

        if(animator == null) {
            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0093', '\u0005'), StringDecoder.decodeChars("", 'H', '\u0001')+ getMethods()[index]+ StringDecoder.decodeString("", '\u0095', '\u009c', '\u0001'));
            return null;
        } else {
            Object value;
            switch(index) {
                case 0:
                    if(params.length > 1 && params[1] != null && params[1] != LuaNil.nil) {
                        value = ArgConverter.convertArgument(params[1], 1);
                        if(value == null) {
                            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'U', '\u0004'), StringDecoder.decodeString("", '\u0005', '\u00fa', '\u0003')+ getMethods()[index]+ StringDecoder.decodeChars("", '\u00ec', '\u0005'));
                            throw new LuaError(100, StringDecoder.decodeString("", '\u00cd', 'x', '\u0000'), StringDecoder.decodeChars("", 'J', '\u0000'));
                        } else {
                            int repeatCount = ((Double)value).intValue();
                            if(repeatCount <= -1) {
                                repeatCount = -1;
                            }

                            animator.setRepeatCount(repeatCount);
                            KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0086', '\u0003'), StringDecoder.decodeString("", '\u00d3', 'y', '\u0003')+getMethods()[index]);
                            return null;
                        }
                    } else {
                        animator.setRepeatCount(1);
                        return null;
                    }
                case 1:
                    animator.play();
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00b2', '\u0005'), StringDecoder.decodeChars("", '\u009a', '\u0000')+getMethods()[index]);
                    return null;
                case 2:
                    animator.stop();
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00ee', '\u0081', '\u0000'), StringDecoder.decodeChars("", '\u001f', '\u0002')+getMethods()[index]);
                    return null;
                case 3:
                    if(params.length > 1 && params[1] != null && params[1] != LuaNil.nil) {
                        value = ArgConverter.convertArgument(params[1], 1);
                        if(value == null) {
                            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u009b', '8', '\u0001'), StringDecoder.decodeChars("", '\u008d', '\u0005')+ getMethods()[index]+ StringDecoder.decodeString("", '\u00a5', 'R', '\u0000'));
                            throw new LuaError(100, StringDecoder.decodeChars("", '\u0003', '\u0001'), StringDecoder.decodeChars("", '\u0010', '\u0005'));
                        } else {
                            animator.setOffset(((Double)value).intValue());
                            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00a6', '8', '\u0002'), StringDecoder.decodeChars("", 'z', '\u0002')+getMethods()[index]);
                            return null;
                        }
                    } else {
                        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '+', 'o', '\u0000'), StringDecoder.decodeString("", '\u00f4', '\u00fa', '\u0002')+ getMethods()[index]+ StringDecoder.decodeChars("", '\u00d1', '\u0004'));
                        throw new LuaError(100, StringDecoder.decodeChars("", '\u00df', '\u0004'), StringDecoder.decodeChars("", '\u0098', '\u0000'));
                    }
                case 4:
                    animator.reset();
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '0', '\u0003'), StringDecoder.decodeChars("", '\u00f7', '\u0004')+getMethods()[index]);
                    return null;
                case 5:
                    if(params.length <= 1 || params[1] == null || !(params[1] instanceof LuaTable)) {
                        return null;
                    }

                    LuaTable table = (LuaTable)params[1];
                    Object firstHandler = table.getTable(StringDecoder.decodeChars("", '\u009c', '\u0005'));
                    Object secondHandler = table.getTable(StringDecoder.decodeChars("", 'U', '\u0003'));
                    Object thirdHandler = table.getTable(StringDecoder.decodeString("", 'C', '\u0001', '\u0003'));
                    if(firstHandler != LuaNil.nil && !(firstHandler instanceof Function)) {
                        throw new LuaError(100, StringDecoder.decodeString("", '\u00d0', '\u00cd', '\u0003'), StringDecoder.decodeString("", '2', '\u00b6', '\u0000'));
                    } else if(secondHandler != LuaNil.nil && !(secondHandler instanceof Function)) {
                        throw new LuaError(100, StringDecoder.decodeChars("", '8', '\u0005'), StringDecoder.decodeChars("", '%', '\u0001'));
                    } else if(thirdHandler != LuaNil.nil && !(thirdHandler instanceof Function)) {
                        throw new LuaError(100, StringDecoder.decodeChars("", '|', '\u0004'), StringDecoder.decodeChars("", 'C', '\u0004'));
                    } else {
                        animator.setCallbacks(firstHandler, secondHandler, thirdHandler);
                        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '>', '\u0004'), StringDecoder.decodeString("", '\u00c9', '\u0002', '\u0001')+getMethods()[index]);
                        return null;
                    }
                default:
                    return null;
            }
        }
    }

    public String getNameSpace() {
        return StringDecoder.decodeString("", '\u00f0', '6', '\u0001');
    }

    public String[] getMethods() {
        return methodNames;
    }

    static {
        reservedTag = StringDecoder.decodeChars("", '\u00dd', '\u0002');
        reservedMessage = StringDecoder.decodeChars("", '\u0095', '\u0001');
        reservedDetail = StringDecoder.decodeChars("", '_', '\u0000');
        reservedPrefix = StringDecoder.decodeChars("", '\u0005', '\u0000');
        reservedSuffix = StringDecoder.decodeString("", 's', '\u0018', '\u0002');
        reservedLabel = StringDecoder.decodeChars("", '8', '\u0002');
        reservedNote = StringDecoder.decodeString("", '\u00a1', '\u009e', '\u0000');
        methodNames = new String[]{StringDecoder.decodeChars("", '\u00b1', '\u0005'), StringDecoder.decodeString("", 'l', '[', '\u0003'), StringDecoder.decodeChars("", 'j', '\u0002'), StringDecoder.decodeString("", '\u009a', '?', '\u0000'), StringDecoder.decodeChars("", 'b', '\u0005'), StringDecoder.decodeChars("", '.', '\u0001')};
    }
}
