package app.tables;

import android.graphics.Bitmap;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class ImageLibrary extends JSLibrary {

    private static final String[] methodNames = new String[8];

    private static String stringNine = "";
    private static String stringTwo = "";
    private static String stringThree = "";
    private static String stringFour = "";
    private static String stringFive = "";
    private static String stringSix = "";
    private static String stringSeven = "";
    private static String stringEight = "";
    private static String stringOne = "";

    static {
        stringSeven = StringDecoder.decode(stringSeven, 'O', '\u0000');
        stringFive = StringDecoder.decode(stringFive, ':', '\u0001');
        stringFour = StringDecoder.decode(stringFour, '_', '\u0001');
        stringTwo = StringDecoder.decode(stringTwo, '\u00e3', '\u0003');
        stringSix = StringDecoder.decode(stringSix, '!', '\u0001');
        stringEight = StringDecoder.decodeExtended(stringEight, '\u00f9', '\u009b', '\u0002');
        stringOne = StringDecoder.decode(stringOne, 'c', '\u0000');
        stringThree = StringDecoder.decodeExtended(stringThree, '\u0099', '\u00ee', '\u0000');
        stringNine = StringDecoder.decode(stringNine, '(', '\u0001');
        methodNames[0] = StringDecoder.decode("", '\u00f6', '\u0003');
        methodNames[1] = StringDecoder.decode("", '\u0074', '\u0001');
        methodNames[2] = StringDecoder.decode("", '\u0097', '\u0000');
        methodNames[3] = StringDecoder.decodeExtended("", '\u0063', '\u00be',
                '\u0001');
        methodNames[4] = StringDecoder.decode("", '\u0007', '\u0002');
        methodNames[5] = StringDecoder.decodeExtended("", '\u00cd', '\u00cc',
                '\u0001');
        methodNames[6] = StringDecoder.decodeExtended("", '\u001d',
                '\u0040', '\u0003');
        methodNames[7] = StringDecoder.decode("", '\u00ee', '\u0003');
    }

    @Override
    public Object createInstance(Object[] arguments, long instanceId) {

        if (arguments == null || arguments.length == 0) {
            throw new LuaError(100,
                    StringDecoder.decode("", '\u001d', '\u0005'),
                    StringDecoder.decode("", '\u00b8', '\u0000'));
        }

        if (arguments[0] instanceof CachedStream) {
            return new ImageHandle((CachedStream) arguments[0], instanceId);
        } else if (arguments[0] instanceof String) {
            return new ImageHandle((String) arguments[0], instanceId);
        } else if (arguments[0] instanceof ImageHandle) {
            return new ImageHandle((ImageHandle) arguments[0], instanceId);
        } else if (arguments[0] instanceof LuaWidget) {
            if (arguments.length>1 && arguments[1] != null && arguments[1] != LuaNil.nil) {
                Boolean throwException = (Boolean) ArgConverter
                        .convert(arguments[1],
                                0);
                if (throwException == null) {
                    throw new LuaError(101,
                            StringDecoder.decode("", '\u0044', '\u0004'),
                            StringDecoder.decode("", '\u0018', '\u0001'));
                }

                if (throwException ) {
                    return new ImageHandle((LuaWidget) arguments[0], throwException,instanceId);
                }
            }
            return new ImageHandle((LuaWidget) arguments[0],instanceId);

        } else if (arguments[0] instanceof Bitmap) {
            return new ImageHandle((Bitmap) arguments[0], instanceId);

        } else {
            throw new LuaError(101,
                    StringDecoder.decode("", '\u005a', '\u0001'),
                    StringDecoder.decodeExtended("", '\u0071',
                            '\u0070', '\u0000'));
        }

    }

    @Override
    public Object[] execute(int methodId, Object[] arguments) {
        KonyApplication.getLogger().
                log(1,
                        StringDecoder.decode("", '\u0037', '\u0005'),
                        StringDecoder.decode("",
                                '\u0090', '\u0000') + methodNames[methodId]);

        ImageHandle imgHandle = null;

        if (arguments == null || arguments.length == 0) {
            imgHandle =  null;
        } else {
            imgHandle = (ImageHandle)arguments[0];
        }



        if (imgHandle == null) {
            KonyApplication.getLogger().
                    log(1,
                            StringDecoder.decode("", '\u0041', '\u0005'),
                            StringDecoder.decode("", '\u00fa', '\u0002') + methodNames[methodId]
                                    + StringDecoder.decodeExtended("", '\u0005', '\u0090', '\u0000'));

            return null;
        }




        Object result = null;

        switch (methodId) {
            case 0: {
                result = imgHandle.getStream(arguments.length > 1
                        ? ((Double) arguments[1]).intValue() : -1);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decodeExtended("", '\u00c4', '\u000c', '\u0000'),
                                StringDecoder.decode("", '7', '\u0002') + methodNames[methodId]);
                break;
            }
            case 1: {
                int height = -1;
                height = imgHandle.getHeight();
                result = new Double(height);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decode("", '\u0019','\u0005'),
                                StringDecoder.decode("", '\u0053'
                                        , '\u0004') + methodNames[methodId]);
                break;
            }
            case 2: {
                int scaledWidth = -1;
                scaledWidth = imgHandle.getScaledWidth();
                result = new Double(scaledWidth);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decode("", '\u0083', '\u0002'),
                                StringDecoder.decodeExtended("", '\u0011','\u0064'
                                        , '\u0003') + methodNames[methodId]);
                break;
            }
            case 3:
                applyBounds(imgHandle, (LuaTable) arguments[1]);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decode("", '\u00da', '\u0005'),
                                StringDecoder.decodeExtended("", '\u0059', '\u00db','\u0000') + methodNames[methodId]);
                break;
            case 4: {
                float angle = ((Double) arguments[1]).floatValue();
                imgHandle.rotate(angle);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decodeExtended("", '\u002b', '\u00cb', '\u0003'),
                                StringDecoder.decode("", '\u00f8', '\u0005') + methodNames[methodId]);
                break;
            }
            case 5: {
                float flip = ((Double) arguments[1]).floatValue();
                imgHandle.flip(1, flip);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decode("", '\u001d', '\u0005'),
                                StringDecoder.decodeExtended("", '\u0063', '\u0039',
                                        '\u0000') + methodNames[methodId]);
                break;
            }
            case 6:
                if (arguments.length > 1) {
                    imgHandle.setTable(arguments[1]);
                } else {
                    imgHandle.setTable(null);
                }
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decode("", '\u00d4', '\u0002'),
                                StringDecoder.decodeExtended("", '\u0055','\u0084'
                                        , '\u0000') + methodNames[methodId]);
                break;
            case 7:

                imgHandle.applyArguments(arguments);
                KonyApplication
                        .getLogger()
                        .log(1,
                                StringDecoder.decodeExtended("", '\u0004', '\u00ec','\u0003'),
                                StringDecoder.decodeExtended("", '\u00ef', '\u0086', '\u0000')
                                        + methodNames[methodId]);
                break;
            default:
                break;
        }

        if (result == null) {
            return null;
        } else {
            return new Object[]{result};
        }
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decode("", '/', '\u0005');
    }

    /**
     * Passes the first four numbers of the table to the image handle as its bounds.
     */
    private void applyBounds(ImageHandle imageHandle, LuaTable imageLuaTable) {
        Vector imageVector = imageLuaTable.list;

        imageHandle.setBounds(((Double) imageVector.get(0)).intValue(),
                ((Double) imageVector.get(1)).intValue(),
                ((Double) imageVector.get(2)).intValue(),
                ((Double) imageVector.get(3)).intValue());
    }

}
