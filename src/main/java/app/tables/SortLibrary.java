package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class SortLibrary implements Library {

    public static final String[] methodNames;
    private static String decodedBuffer = "";
    private static String decodedTemp = "";

    static {
        decodedBuffer = DecoderRegistry.decodeString(decodedBuffer, 'æ', '\u0087', '\u0001');
        decodedTemp = DecoderRegistry.decodeChars(decodedTemp, 'ä', '\u0004');
        methodNames = (new String[] {
            DecoderRegistry.decodeChars("", '_', '\u0002')
        });
    }

    public SortLibrary() {
    }

    @Override
    public Object[] execute(int i, Object[] args)
    {
        if(i == 0)
        {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", ',', '\u0004'), DecoderRegistry.decodeChars("", '\300', '\u0002'));
            if(args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof LuaTable))
            {
                KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'Ñ', '\0'), DecoderRegistry.decodeString("", '^', '7', '\u0003'));
                throw new LuaError(202, DecoderRegistry.decodeChars("", 'H', '\0'), DecoderRegistry.decodeString("", '´', '\002', '\u0003'));
            }
            String ids[] = ValueConverter.tableToStrings(args[0]);
            ValueConverter.resolveWidget(ids);
            Vector list = ((LuaTable)args[1]).list;
            int size = list.size();
            int third = -1;
            int second = -1;
            int first = -1;
            if(size == 3)
            {
                first = ((Double)list.get(0)).intValue();
                second = ((Double)list.get(1)).intValue();
                third = ((Double)list.get(2)).intValue();
            }
            LogController.applySort(ids, second, first, third);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", ']', '¦', '\0'), DecoderRegistry.decodeString("", 'Ý', '3', '\u0003'));
        }
        WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
        return null;
    }

    @Override
    public String[] getMethods()
    {
        return methodNames;
    }

    @Override
    public String getNameSpace()
    {
        return DecoderRegistry.decodeChars("", '!', '\u0003');
    }
}
