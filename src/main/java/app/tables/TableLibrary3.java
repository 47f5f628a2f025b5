package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableLibrary3 implements Library {

   private static String nameBuffer = "";
   private static String tempBuffer = "";
   public static final String[] methodNames;

   @Override
   public Object[] execute(int index, Object[] args) {
      if(index == 0) {
         KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'í', '\u0002'),
            DecoderRegistry.decodeString("", '#', ' ', '\u0001'));
         // Expects a non-nil table followed by a non-nil value
         if(args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil) {
            LogController.recordArguments(ValueConverter.tableToStrings(args[0]), args[1]);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00a0', '\u0004'), DecoderRegistry.decodeChars("", 'Ê', '\u0003'));
         } else {
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '`', '\u0001'), DecoderRegistry.decodeChars("", '\u0091', '\u0001'));
            throw new LuaError(202, DecoderRegistry.decodeChars("", '\u0090', '\u0004'), DecoderRegistry.decodeChars("", 'Ç', '\u0001'));
         }
      }

      WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
      return null;
   }

   @Override
   public String[] getMethods() {
      return methodNames;
   }

   @Override
   public String getNameSpace() {
      return DecoderRegistry.decodeChars("", 'ê', '\u0004');
   }

   static {
      nameBuffer = DecoderRegistry.decodeString(nameBuffer, 'ç', 'ó', '\0');
      tempBuffer = DecoderRegistry.decodeString(tempBuffer, 'Ë', '\u0088', '\u0001');
      String method = "";
      method = DecoderRegistry.decodeString(method, '\u0098', 'l', '\u0002');
      methodNames = new String[]{method};
   }
}
