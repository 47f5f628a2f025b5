package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class TableLibrary2 implements Library {

    private static String nameKeyPrefix = "";
    private static String valueKeyPrefix = "";
    private static String argKeyPrefix = "";
    private static String errorPrefix = "";
    private static String fieldSeparator = "";
    private static String sectionSeparator = "";

    static {
        nameKeyPrefix = DecoderRegistry.decodeString(nameKeyPrefix, (char) 132, (char) 214, (char) 3);
        valueKeyPrefix = DecoderRegistry.decodeChars(valueKeyPrefix, (char) 27, '\u0001');
        argKeyPrefix = DecoderRegistry.decodeString(argKeyPrefix, (char) 52, (char) 103, (char) 0);
        errorPrefix = DecoderRegistry.decodeString(errorPrefix, (char) 45, (char) 115, (char) 2);
        fieldSeparator = DecoderRegistry.decodeChars(fieldSeparator, (char) 193, (char) 4);
        sectionSeparator = DecoderRegistry.decodeString(sectionSeparator, (char) 71, (char) 111, (char) 3);
    }

    public static final String[] methodNames = {
            DecoderRegistry.decodeChars("", (char) 89, (char) 5),
            DecoderRegistry.decodeChars("", (char) 32, (char) 0),
            DecoderRegistry.decodeChars("", (char) 150, '\u0001'),
            DecoderRegistry.decodeString("", (char) 116, (char) 95, (char) 2),
            DecoderRegistry.decodeChars("", (char) 12, '\u0001')
    };

    @Override
    public Object[] execute(int methodIndex, Object[] params) {
        KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 119, (char) 5), DecoderRegistry.decodeString("", (char) 64, (char) 60, (char) 0)+ methodNames[methodIndex]);
        if (params[0] == LuaNil.nil || !(params[0] instanceof LuaTable)) {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 14, (char) 5), DecoderRegistry.decodeString("", (char) 239, (char) 251, (char) 0) + methodNames[methodIndex] +DecoderRegistry.decodeChars("", (char) 82, (char) 4));
            throw new LuaError(202, DecoderRegistry.decodeChars("", (char) 211, '\u0001'), DecoderRegistry.decodeChars("", (char) 9, (char) 5));
        }

        // Convert the first table argument into strings
        String[] selectedValues = ValueConverter.tableToStrings(params[0]);
        LuaTable config = null;

        switch (methodIndex) {
            case 0:
                if (params.length == 2 && params[1] != LuaNil.nil && params[1] instanceof LuaTable) {
                    config = (LuaTable) params[1];
                    Double[] offset = new Double[2];

                    if (config.getTable(DecoderRegistry.decodeChars("", (char) 91, (char) 3)) != LuaNil.nil) {
                        LuaTable offsetTable = (LuaTable) config.getTable(DecoderRegistry.decodeString("", (char) 245, (char) 206, '\u0001'));
                        offset[0] = (Double) offsetTable.list.get(0);
                        offset[1] = (Double) offsetTable.list.get(1);
                    }

                    WidgetBridge.dispatchClickEvents(
                            selectedValues,
                            offset,
                            config.getTable(DecoderRegistry.decodeString("", (char) 147, (char) 209, '\u0001')) != LuaNil.nil ? ((Double) config.getTable(DecoderRegistry.decodeChars("", (char) 98, (char) 5))).intValue() : 1,
                            config.getTable(DecoderRegistry.decodeString("", (char) 56, (char) 176, '\u0001')) != LuaNil.nil ? ((Double) config.getTable(DecoderRegistry.decodeChars("", (char) 251, (char) 5))).intValue() : 1
                    );
                } else {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 47, (char) 216, (char) 0),
                            DecoderRegistry.decodeChars("", (char) 197, (char) 3) + methodNames[methodIndex] + DecoderRegistry.decodeChars("", (char) 155, (char) 2));
                    throw new LuaError(202, DecoderRegistry.decodeString("", (char) 90, (char) 180, (char) 3), DecoderRegistry.decodeString("", (char) 204, (char) 4, '\u0001'));
                }
                break;

            case 1:
                if (params.length == 2 && params[1] != LuaNil.nil && params[1] instanceof LuaTable) {
                    config = (LuaTable) params[1];
                    Double[] offset = new Double[2];

                    if (config.getTable(DecoderRegistry.decodeChars("", (char) 194, (char) 4)) != LuaNil.nil) {
                        LuaTable offsetTable = (LuaTable) config.getTable(DecoderRegistry.decodeChars("", (char) 213, (char) 2));
                        offset[0] = (Double) offsetTable.list.get(0);
                        offset[1] = (Double) offsetTable.list.get(1);
                    }

                    WidgetBridge.dispatchStateEvents(
                            selectedValues,
                            offset,
                            config.getTable(DecoderRegistry.decodeString("", (char) 117, (char) 196, (char) 3)) != LuaNil.nil ? ((Double) config.getTable(DecoderRegistry.decodeChars("", (char) 209, '\u0001'))).intValue() : 1,
                            config.getTable(DecoderRegistry.decodeString("", (char) 128, (char) 40, (char) 0)) != LuaNil.nil ? ((Double) config.getTable(DecoderRegistry.decodeChars("", (char) 57, '\u0001'))).intValue() : 0
                    );
                } else {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 247, (char) 109, (char) 0),
                            DecoderRegistry.decodeChars("", (char) 96, '\u0001') + methodNames[methodIndex] + DecoderRegistry.decodeChars("", (char) 183, (char) 2));
                    throw new LuaError(202, DecoderRegistry.decodeString("", (char) 100, (char) 148, (char) 2), DecoderRegistry.decodeChars("", (char) 26, (char) 0));
                }
                break;

            case 2:
                if (params.length == 2 && params[1] != LuaNil.nil && params[1] instanceof LuaTable) {
                    config = (LuaTable) params[1];
                    Double[] offset = new Double[2];

                    if (config.getTable(DecoderRegistry.decodeChars("", (char) 74, (char) 0)) != LuaNil.nil) {
                        LuaTable offsetTable = (LuaTable) config.getTable(DecoderRegistry.decodeString("", (char) 145, (char) 32, (char) 2));
                        offset[0] = (Double) offsetTable.list.get(0);
                        offset[1] = (Double) offsetTable.list.get(1);
                    }

                    WidgetBridge.dispatchToWidgets(selectedValues, offset);
                } else {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 62, (char) 224, (char) 2),
                            DecoderRegistry.decodeString("", (char) 53, (char) 59, '\u0001') + methodNames[methodIndex] + DecoderRegistry.decodeChars("", (char) 172, (char) 0));
                    throw new LuaError(202, DecoderRegistry.decodeChars("", (char) 125, (char) 4), DecoderRegistry.decodeChars("", (char) 13, (char) 0));
                }
                break;

            case 3:
                if (params.length == 4 &&
                        params[1] != LuaNil.nil && params[1] instanceof LuaTable &&
                        params[2] != LuaNil.nil && params[2] instanceof LuaTable &&
                        params[3] != LuaNil.nil && params[3] instanceof LuaTable) {

                    Vector eventHandlers = ((LuaTable) params[2]).list;
                    WidgetBridge.dispatchTouchEvents(selectedValues,
                            (LuaTable) params[1],
                            eventHandlers,
                            (LuaTable) params[3]);
                } else {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 150, (char) 246, (char) 2),
                            DecoderRegistry.decodeChars("", (char) 162, (char) 5) + methodNames[methodIndex] + DecoderRegistry.decodeString("", (char) 86, (char) 159, (char) 2));
                    throw new LuaError(202, DecoderRegistry.decodeString("", (char) 57, (char) 174, (char) 1), DecoderRegistry.decodeChars("", (char) 211, (char) 3));
                }
                break;

            case 4:
                if (params.length == 5 &&
                        params[1] != LuaNil.nil && params[1] instanceof LuaTable &&
                        params[2] != LuaNil.nil && params[2] instanceof LuaTable &&
                        params[3] != LuaNil.nil && params[3] instanceof LuaTable &&
                        params[4] != LuaNil.nil && params[4] instanceof Double) {

                    Vector eventList = ((LuaTable) params[2]).list;
                    WidgetBridge.dispatchSwipeEvents(selectedValues,
                            (LuaTable) params[1],
                            eventList,
                            (LuaTable) params[3],
                            ((Double) params[4]).intValue());
                } else {
                    KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 214, (char) 5),
                            DecoderRegistry.decodeChars("", (char) 13, (char) 5) + methodNames[methodIndex] + DecoderRegistry.decodeString("", (char) 79, (char) 159, (char) 0));
                    throw new LuaError(202, DecoderRegistry.decodeChars("", (char) 216, (char) 5), DecoderRegistry.decodeChars("", (char) 205, (char) 2));
                }
                break;
        }

        int loopCount = ValueConverter.getCurrentIndex();
        WidgetWaiter.sleepMillis(loopCount);

        return null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return DecoderRegistry.decodeChars("", (char) 44, (char) 0);
    }
}
