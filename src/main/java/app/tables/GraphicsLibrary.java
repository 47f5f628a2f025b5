/*
 * Exposes five native operations to Lua scripts through the Library interface: the host gets names
 * from getMethods, then calls execute with a method index and the Lua arguments, under the
 * namespace from getNameSpace. Each case checks argument count and types, turns the first table
 * into a string array with ValueConverter, and hands off to NativeCalls, MapCameraUtils or
 * TouchDispatcher. Bad arguments raise LuaError code 202. Every call that does not throw ends with
 * a pause from WidgetWaiter before its result goes back to Lua.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class GraphicsLibrary implements Library {
    private static String decodedName = "", decodedPrefix = "", decodedSuffix = "", decodedBase = "", decodedTemp = "";
    
    /**
     * Position is the contract: the index the host passes to execute is an entry's place in this
     * array, so these five entries line up with cases 0 to 4.
     */
    public static final String[] methodNames;

    static {
        // Runs once at class load, so all names exist before getMethods or execute is first
        // called.
        decodedTemp = StringDecoder.decodeChars(decodedTemp, (char) 0x00ab, (char) 0x0000);

        decodedName = StringDecoder.decodeString(decodedName, (char) 0x0011, (char) 0x00d6, (char) 0x0001);
        decodedPrefix = StringDecoder.decodeString(decodedPrefix, (char) 0x009a, (char) 0x0092, (char) 0x0001);

        decodedSuffix = StringDecoder.decodeChars(decodedSuffix, (char) 0x00b9, (char) 0x0001);

        decodedBase = StringDecoder.decodeChars(decodedBase, (char) 0x00e3, (char) 0x0002);

        methodNames = new String[]{
            StringDecoder.decodeChars("", (char) 0x60, (char) 0x0005),
            StringDecoder.decodeChars("", (char) 0x7c, (char) 0x0003),
            StringDecoder.decodeString("", (char) 0x67, (char) 0x00ac, (char) 0x0001),
            StringDecoder.decodeChars("", (char) 0x7c, (char) 0x0003),
            StringDecoder.decodeString("", (char) 0x92, (char) 0x004c, (char) 0x0001)
        };
    }
    
    @Override
    public Object[] execute(int methodIndex, Object[] args) {
        Object[] result = null;
        // Converted up front only when the first argument is a table, so an empty args array gives
        // null instead of an index error; cases 2 to 4 use this, while cases 0 and 1 convert again
        // themselves.
        String[] tableData = args.length > 0 && args[0] instanceof LuaTable ? ValueConverter.tableToStrings(args[0]) : null;
        
        switch (methodIndex) {
            case 0:
                // The LuaNil tests come before the instanceof tests, and both arguments must be
                // present, so a call with one or three arguments is rejected.
                if (args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof String) {
                    result = NativeCalls.fetchByKey(ValueConverter.tableToStrings(args[0]), (String)args[1]);
                } else {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 0x00d0, (char) 0x0014, (char) 0x0001), StringDecoder.decodeChars("", (char) 0x00f2, (char) 0x0004));
                    throw new LuaError(202, StringDecoder.decodeString("", (char) 0x0033, (char) 0x0042, (char) 0x0002), StringDecoder.decodeChars("", (char) 0x00a3, (char) 0x0000));
                }
                break;
            case 1:
                if (args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof String) {
                    result = NativeCalls.fetchByName(ValueConverter.tableToStrings(args[0]), (String)args[1]);
                } else {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char) 0x00cb, (char) 0x0000), StringDecoder.decodeString("", (char) 0x0068, (char) 0x0045, (char) 0x0000));
                    throw new LuaError(202, StringDecoder.decodeChars("", (char) 0x0044, (char) 0x0003), StringDecoder.decodeString("", (char) 0x00cd, (char) 0x00b4, (char) 0x0002));
                }
                break;
            case 2:
                // Only the first argument is required to be a table; the other three each fall
                // back to null when they are not tables, and the callee receives those nulls.
                if (args.length == 4 && args[0] != LuaNil.nil && args[0] instanceof LuaTable) {
                    float[] viewRegion = null, boundsArr = null;
                    
                    if (args[1] != null && args[1] instanceof LuaTable) {
                        Vector<Object> list = ((LuaTable)args[1]).list;
                        viewRegion = new float[2];
                        for (int i = 0; i < 2; i++) {
                            // Reads the first two list entries as Doubles, for example {10, 20}
                            // becomes [10.0f, 20.0f]; a shorter list or a non-number entry throws
                            // a Java exception rather than a LuaError.
                            viewRegion[i] = ((Double)list.get(i)).floatValue();
                        }
                    }

                    // Passed on as the raw Vector, unlike the two pairs that are narrowed to
                    // floats.
                    Vector<Object> zoomList = (args[2] != null && args[2] instanceof LuaTable) ? ((LuaTable)args[2]).list : null;
                    if (args[3] != null && args[3] instanceof LuaTable) {
                        Vector<Object> list = ((LuaTable)args[3]).list;
                        boundsArr = new float[2];
                        for (int i = 0; i < 2; i++) {
                            boundsArr[i] = ((Double)list.get(i)).floatValue();
                        }
                    }
                    MapCameraUtils.simulateTouch(tableData, viewRegion, zoomList, boundsArr);
                } else {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 0x0060, (char) 0x00ad, (char) 0x0002), StringDecoder.decodeChars("", (char) 0x002e, (char) 0x0000));
                    throw new LuaError(202, StringDecoder.decodeString("", (char) 0x00ff, (char) 0x00fb, (char) 0x0000), StringDecoder.decodeString("", (char) 0x008e, (char) 0x0071, (char) 0x0001));
                }
                break;
            case 3:
                // Two call shapes are accepted: four tables go to scrollByOffsets, or a table plus
                // a number go to scrollToEdge.
                if (args.length == 4 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof LuaTable && 
                    args[2] != LuaNil.nil && args[2] instanceof LuaTable && args[3] != LuaNil.nil && args[3] instanceof LuaTable) {

                    Vector<Object> dragList = ((LuaTable)args[1]).list, zoomList = ((LuaTable)args[2]).list, boundsList = ((LuaTable)args[3]).list;
                    float[] dragArr = new float[2], boundsArr = new float[2];
                    
                    // One loop fills both arrays, so both the drag and bounds lists need at least
                    // two numeric entries.
                    for (int i = 0; i < 2; i++) {
                        dragArr[i] = ((Double)dragList.get(i)).floatValue();
                        boundsArr[i] = ((Double)boundsList.get(i)).floatValue();
                    }
                    TouchDispatcher.scrollByOffsets(tableData, dragArr, zoomList, boundsArr);
                } else if (args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof Double) {
                    // intValue truncates toward zero, so 2.9 from Lua reaches scrollToEdge as 2.
                    TouchDispatcher.scrollToEdge(tableData, ((Double)args[1]).intValue());
                } else {
                    // Unlike the other cases, this rejection is not logged before throwing.
                    throw new LuaError(202, StringDecoder.decodeChars("", (char) 0x00f0, (char) 0x0003), StringDecoder.decodeChars("", (char) 0x0008, (char) 0x0003));
                }
                break;
            case 4:
                if (args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof Double) {
                    result = TouchDispatcher.canScroll(tableData, ((Double)args[1]).intValue());
                } else {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 0x00ba, (char) 0x0007, (char) 0x0002), StringDecoder.decodeString("", (char) 0x00bc, (char) 0x009b, (char) 0x0002));
                    throw new LuaError(202, StringDecoder.decodeChars("", (char) 0x0090, (char) 0x0005), StringDecoder.decodeChars("", (char) 0x0024, (char) 0x0004));
                }
                break;
            // An unknown index returns null without an error, but still waits below.
            default:
                break;
        }
        // The pause length in milliseconds comes from ValueConverter.getCurrentIndex(); calls that
        // threw above skip it.
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return result;
    }

    @Override
    public String[] getMethods() {
        // Returns the shared static array itself, so a caller that writes into it changes the
        // names for every later caller.
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        // Decoded again on every call rather than held in a field.
        return StringDecoder.decodeChars("", (char) 0x00d9, (char) 0x0005);
    }
}
