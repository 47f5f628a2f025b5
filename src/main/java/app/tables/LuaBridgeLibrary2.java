package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class LuaBridgeLibrary2 implements Library {
   private static String decoderSeed = "";
   private static Library delegateLibrary;
   private static HashMap<String, Integer> functionIndex;

   public LuaBridgeLibrary2() {
      if (delegateLibrary == null) {
         delegateLibrary = new DeviceLibrary();
         functionIndex = StreamUtils.indexFunctions(delegateLibrary);
      }
   }

   static {
      decoderSeed = DecoderRegistry.decodeString(decoderSeed, 'J', '\u0082', (char)0);
      int dummyCounter = opaqueBase() * (opaqueOffset() + opaqueBase()) % opaqueModulus();
   }

   public static final String[] methodNames = new String[]{DecoderRegistry.decodeChars("", 'Ô', (char)0), DecoderRegistry.decodeChars("", '\u001d', (char)2), DecoderRegistry.decodeString("", 'Ï', '\u008c', (char)2), DecoderRegistry.decodeChars("", 'B', (char)2), DecoderRegistry.decodeChars("", '¯', (char)0), DecoderRegistry.decodeString("", 'M', '1', (char)3), DecoderRegistry.decodeChars("", 'å', (char)1), DecoderRegistry.decodeChars("", '{', (char)2), DecoderRegistry.decodeString("", '®', '²', (char)1), DecoderRegistry.decodeChars("", '/', (char)0), DecoderRegistry.decodeChars("", 'É', (char)1), DecoderRegistry.decodeChars("", 'Ç', (char)4), DecoderRegistry.decodeChars("", 'Z', (char)2)};

   @Override
   public Object[] execute(int opCode, Object[] opParam) {
      try {
         Method reflectionMethod = InvocationHook.class.getMethod(StringDecoder.decode("", '\u008b', (char)2));
         Object[] hookArgs = new Object[0];
         Object[] retVal = null;
         int dummyCounter;

         // Runs the hook method before every dispatched call
         try {
            reflectionMethod.invoke((Object)null, hookArgs);
         } catch (InvocationTargetException invocationError) {
            throw invocationError.getCause();
         }

         switch(opCode) {
         case 0:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 's', (char)4), DecoderRegistry.decodeString("", '©', '\u000b', '\u0000'));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", 'ó', '\u008a', (char)0))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'M', (char)0), DecoderRegistry.decodeChars("", 'b', (char)3));
            break;
         case 1:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '}', 'x', (char)0), DecoderRegistry.decodeString("", 'K', 'l', (char)3));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", '`', '\u0094', (char)1))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'á', (char)1), DecoderRegistry.decodeChars("", '¼', (char)4));
            break;
         case 2:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'S', 'M', (char)3), DecoderRegistry.decodeChars("", '½', (char)3));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", 'Ê', (char)3))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'ë', '°', (char)3), DecoderRegistry.decodeChars("", 'e', (char)0));
            break;
         case 3:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'É', (char)5), DecoderRegistry.decodeChars("", 'Ç', (char)5));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", '°', (char)3))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '$', (char)3), DecoderRegistry.decodeChars("", 'ò', (char)4));
            break;
         case 4:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'î', 'z', (char)3), DecoderRegistry.decodeString("", '\u00d5', '\u0095', (char)2));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", 'C', '.', (char)3))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00c2', (char)2), DecoderRegistry.decodeChars("", '>', (char)5));
            break;
         case 5:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '¬', '4', (char)2), DecoderRegistry.decodeString("", 'ó', 's', (char)2));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", 'L', (char)2))).intValue(), opParam);
            retVal = new Object[]{((LuaTable)retVal[0]).getTable(DecoderRegistry.decodeString("", '\u00d8', '\u0090', (char)2))};
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'v', (char)2), DecoderRegistry.decodeChars("", '\u00e0', (char)5));
            break;
         case 6:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\r', (char)2), DecoderRegistry.decodeChars("", 'q', (char)2));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", 'Ï', (char)5))).intValue(), opParam);
            retVal = new Object[]{((LuaTable)retVal[0]).getTable(DecoderRegistry.decodeChars("", 'ì', (char)0))};
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'm', '\u00c0', (char)1), DecoderRegistry.decodeString("", '\u00d7', '\u00d5', (char)2));
            break;
         case 7:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u009f', (char)5), DecoderRegistry.decodeString("", '\u009c', '\u00d1', (char)2));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", 'Ñ', (char)1))).intValue(), opParam);
            retVal = new Object[]{((LuaTable)retVal[0]).getTable(DecoderRegistry.decodeString("", 'Ë', 'u', (char)0))};
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'u', '\u00a6', (char)3), DecoderRegistry.decodeChars("", '\u00f7', (char)5));
            break;
         case 8:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", '\u0081', '~', (char)0), DecoderRegistry.decodeChars("", '\u0092', (char)1));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", 'µ', '®', (char)0))).intValue(), opParam);
            retVal = new Object[]{((LuaTable)retVal[0]).getTable(DecoderRegistry.decodeString("", 'Ü', 'ö', (char)0))};
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u008a', (char)0), DecoderRegistry.decodeChars("", 'Û', (char)3));
            break;
         case 9:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'i', (char)3), DecoderRegistry.decodeChars("", '$', (char)4));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", '\u001f', (char)3))).intValue(), opParam);
            dummyCounter = (opaqueBase() + opaqueOffset()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'X', (char)3), DecoderRegistry.decodeChars("", '\u00e6', (char)0));
            break;
         case 10:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'ã', (char)5), DecoderRegistry.decodeChars("", '\u0091', (char)3));
            dummyCounter = (opaqueBase() + opaqueOffset()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", '\u00d6', '\u00cc', (char)1))).intValue(), opParam);
            retVal = new Object[]{((LuaTable)retVal[0]).getTable(DecoderRegistry.decodeString("", '.', '\u00d8', (char)2))};
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u00a8', (char)0), DecoderRegistry.decodeString("", '\u00ea', '\u0088', (char)1));
            break;
         case 11:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\r', (char)4), DecoderRegistry.decodeChars("", 'T', (char)4));
            delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", '\u001a', (char)4))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0014', (char)3), DecoderRegistry.decodeChars("", '\r', (char)0));
            break;
         case 12:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '®', (char)5), DecoderRegistry.decodeChars("", 'þ', (char)2));
            delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", 'Y', (char)5))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'd', 'c', (char)0), DecoderRegistry.decodeString("", 'A', 'í', (char)1));
            break;
         case 13:
            return delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", '\u00e8', (char)0))).intValue(), opParam);
         case 14:
            return delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", '\u001f', (char)2))).intValue(), opParam);
         case 15:
            delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", '1', (char)0))).intValue(), opParam);
            break;
         case 16:
            delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", '¶', 'þ', (char)0))).intValue(), opParam);
            break;
         case 17:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'Ä', (char)5), DecoderRegistry.decodeChars("", 'Â', (char)2));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeChars("", 'ë', (char)3))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", 'É', (char)5), DecoderRegistry.decodeChars("", 'E', (char)0));
            break;
         case 18:
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '\u0091', (char)1), DecoderRegistry.decodeChars("", '\u00b3', (char)4));
            retVal = delegateLibrary.execute(((Integer)functionIndex.get(DecoderRegistry.decodeString("", 'Â', '\u0005', (char)2))).intValue(), opParam);
            KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'Î', '¤', (char)1), DecoderRegistry.decodeString("", '_', 'Â', (char)2));
            break;
         }

         return retVal;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public String[] getMethods() {
      while(true) {
         int state = 0;
         switch(state) {
         case 0:
            String[] names = methodNames;
            int dummyCounter = opaqueBase() * (opaqueOffset() + opaqueBase()) % opaqueModulus();
            return names;
         case 1:
         }
      }
   }

   @Override
   public String getNameSpace() {
      int dummyCounter = (opaqueBase() + opaqueOffset()) * opaqueBase() % opaqueModulus();
      opaqueZero();
      return DecoderRegistry.decodeChars("", '\u0015', (char)0);
   }

   public static int opaqueOffset() {
      return 1;
   }

   public static int opaqueModulus() {
      return 2;
   }

   public static int opaqueZero() {
      return 0;
   }

   public static int opaqueBase() {
      return 30;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
