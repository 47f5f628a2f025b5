package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class PairTableLibrary implements Library {

   private static String decodedA = "";
   private static String decodedB = "";
   public static final String[] methodList;

   @Override
   public Object[] execute(int index, Object[] args) {
      if(index == 0) {
         KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0012', '\u0004'),
            DecoderRegistry.decodeChars("", (char)119, (char)4));
         // Expects two non-nil tables; the second one holds two numeric fields
         if(args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof LuaTable) {
            LogController.recordTableRange(ValueConverter.tableToStrings(args[0]), ((Double)((LuaTable)args[1]).getTable(DecoderRegistry.decodeChars("", (char)35, (char)4))).intValue(), ((Double)((LuaTable)args[1]).getTable(DecoderRegistry.decodeString("", (char)23, (char)193, '\u0002'))).intValue());
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char)179, 'H', '\u0002'), DecoderRegistry.decodeString("", (char)37, (char)208, '\0'));
         } else {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char)129, (char)5), DecoderRegistry.decodeString("", (char)104, (char)203, '\u0003'));
            throw new LuaError(202, DecoderRegistry.decodeString("", (char)240, (char)221, '\u0001'), DecoderRegistry.decodeChars("", (char)31, (char)2));
         }
      }

      WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
      return null;
   }

   @Override
   public String[] getMethods() {
      return methodList;
   }

   @Override
   public String getNameSpace() {
      return DecoderRegistry.decodeChars("", 'p', '\u0001');
   }

   static {
      decodedA = DecoderRegistry.decodeString(decodedA, (char)160, (char)211, '\u0001');
      decodedB = DecoderRegistry.decodeString(decodedB, (char)116, (char)74, '\u0002');
      String method0 = "";
      method0 = DecoderRegistry.decodeChars(method0, (char)228, (char)2);
      methodList = new String[]{method0};
   }
}
