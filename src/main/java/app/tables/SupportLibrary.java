package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class SupportLibrary implements Library {
   private static String cachedStringFirst;
   private static String cachedStringSecond;
   private static String cachedStringThird;
   private static String cachedStringFourth;
   public static final String[] methodNames;

   @Override
   public Object[] execute(int index, Object[] args) {
      String[] entries = args.length > 0 && args[0] instanceof LuaTable ? ValueConverter.tableToStrings(args[0]) : null;
      switch(index) {
      case 0:
         KonyApplication.getLogger().log(1, StringCodec.decode("", '\u00ee', '\u0004'), StringCodec.decode("", 'E', '\0'));
         if(args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof String) {
            LogController.addTarget(entries, (String)args[1]);
            KonyApplication.getLogger().log(1, StringCodec.decodeExtended("", '\u00f5', '\u00fd', '\u0003'), StringCodec.decodeExtended("", '\u00c1', '\u0092', '\u0003'));
            break;
         }

         KonyApplication.getLogger().log(1, StringCodec.decode("", '{', '\u0005'), StringCodec.decodeExtended("", '|', 'e', '\u0003'));
         throw new LuaError(202, StringCodec.decode("", 'i', '\u0004'), StringCodec.decode("", 'p', '\u0001'));
      case 1:
         if(args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
            throw new LuaError(202, StringCodec.decode("", '\u00fa', '\0'), StringCodec.decode("", 'k', '\u0003'));
         }

         LogController.clearTargets(entries);
         break;
      case 2:
         if(args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
            throw new LuaError(202, StringCodec.decodeExtended("", '\b', '<', '\u0003'), StringCodec.decode("", '\u001c', '\u0001'));
         }

         LogController.flush(entries);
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
      return StringCodec.decodeExtended("", '\u00ff', '(', '\0');
   }

   static {
      cachedStringSecond = "";
      cachedStringFourth = "";
      cachedStringFirst = "";
      cachedStringThird = "";
      cachedStringFirst = StringCodec.decode(cachedStringFirst, '\u00b0', '\u0004');
      cachedStringSecond = StringCodec.decode(cachedStringSecond, '\u0095', '\u0004');
      cachedStringThird = StringCodec.decode(cachedStringThird, '\u00cf', '\u0002');
      cachedStringFourth = StringCodec.decodeExtended(cachedStringFourth, '\u0013', '\u00ec', '\u0001');
      String[] names = new String[]{StringCodec.decode("", '\u00e7', '\u0003'), StringCodec.decodeExtended("", 'M', '\u00da', '\u0003'), StringCodec.decode("", '/', '\u0001')};
      methodNames = names;
   }
}
