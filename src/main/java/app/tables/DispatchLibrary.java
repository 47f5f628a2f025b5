package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class DispatchLibrary implements Library {

   private static Library delegate;
   private static HashMap<String, Integer> indexMap;
   public static String prefix = "";
   public static final String[] methodNames;

   public DispatchLibrary() {
      if(delegate == null) {
         delegate = BridgeFactory.createBridge();
         indexMap = StreamUtils.buildIndex(delegate);
      }
   }

   // Forwards each call to the delegate library, looking up its method index by name
   @Override
   public Object[] execute(int index, Object[] args) {
      switch(index) {
      case 0:
         return delegate.execute(indexMap.get(DecoderRegistry.decodeString("", 'd', '(', '\u0001')).intValue(), args);
      case 1:
         return delegate.execute(indexMap.get(DecoderRegistry.decodeChars("", (char)39, (char)2)).intValue(), args);
      case 2:
         return delegate.execute(indexMap.get(DecoderRegistry.decodeChars("", (char)207, (char)0)).intValue(), args);
      case 3:
         return delegate.execute(indexMap.get(DecoderRegistry.decodeChars("", (char)27, (char)4)).intValue(), args);
      case 4:
         return delegate.execute(indexMap.get(DecoderRegistry.decodeString("", (char)23, (char)136, '\u0001')).intValue(), args);
      default:
         return null;
      }
   }

   @Override
   public String[] getMethods() {
      return methodNames;
   }

   @Override
   public String getNameSpace() {
      return DecoderRegistry.decodeChars("", (char)239, (char)0);
   }

   static {
      prefix = DecoderRegistry.decodeChars(prefix, (char)208, (char)3);
      String method0 = "";
      method0 = DecoderRegistry.decodeString(method0, '\u0014', 'É', '\u0002');
      String method1 = "";
      method1 = DecoderRegistry.decodeChars(method1, 'Ä', '\0');
      String method2 = "";
      method2 = DecoderRegistry.decodeString(method2, '\u0090', '+', '\u0002');
      String method3 = "";
      method3 = DecoderRegistry.decodeChars(method3, (char)222, (char)4);
      String method4 = "";
      method4 = DecoderRegistry.decodeChars(method4, '\b', (char)4);
      methodNames = new String[]{method0, method1, method2, method3, method4};
   }
}
