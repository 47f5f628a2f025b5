/*
 * Implements the Library interface by forwarding every call to one NativeBridgeLibrary shared by
 * all instances. The first constructor call creates that delegate and has ArgConverter build a
 * name-to-index map from it. execute turns its own index into a name computed by StringDecoder,
 * looks that name up in the map, and calls the delegate with the resulting index. Instances must
 * be constructed before execute runs, because the delegate and the map stay null until then.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class LibraryDispatcher2 implements Library {
   /**
    * These key strings are replaced in the static block by the StringDecoder result for their
    * initial value and the two or three char arguments given.
    */
   public static String keyTextB = "";
   public static String keyTextF = "";
   public static String keyTextH = "";
   public static String keyTextD = "";
   public static String keyTextI = "";
   private static String keyTextA = "";
   public static String keyTextE = "";
   public static String keyTextG = "";
   public static String keyTextC = "";
   /**
    * Shared by all instances and set only once, by the first constructor call.
    */
   private static Library delegate;
   /**
    * Maps a method name to the delegate's own index for it and is null until the first constructor
    * call.
    */
   private static HashMap<String, Integer> methodIndex;
   /**
    * Filled once at class load, and getMethods hands out this same array rather than a copy.
    */
   private static final String[] methodNames;

   static {
      keyTextA = StringDecoder.decodeChars(keyTextA, (char)211, (char)0);
      keyTextB = StringDecoder.decodeChars(keyTextB, (char)208, (char)0);
      keyTextC = StringDecoder.decodeChars(keyTextC, (char)160, (char)3);
      keyTextD = StringDecoder.decodeString(keyTextD, (char)141, (char)253, (char)3);
      keyTextE = StringDecoder.decodeChars(keyTextE, (char)139, (char)4);
      keyTextF = StringDecoder.decodeChars(keyTextF, (char)213, (char)2);
      keyTextG = StringDecoder.decodeChars(keyTextG, (char)160, (char)0);
      keyTextH = StringDecoder.decodeChars(keyTextH, (char)215, (char)1);
      keyTextI = StringDecoder.decodeString(keyTextI, (char)171, (char)117, (char)0);
      methodNames = new String[]{StringDecoder.decodeChars("", (char)80, (char)2), StringDecoder.decodeChars("", (char)225, (char)0), StringDecoder.decodeChars("", (char)84, (char)3), StringDecoder.decodeChars("", (char)53, (char)0), StringDecoder.decodeChars("", (char)22, (char)5), StringDecoder.decodeString("", (char)144, (char)49, (char)1), StringDecoder.decodeChars("", (char)77, (char)4), StringDecoder.decodeString("", (char)152, (char)123, (char)3)};
   }

   public LibraryDispatcher2() {
      // Later instances skip this block, so the delegate and its index map are built once per
      // class load.
      if (delegate == null) {
         delegate = new NativeBridgeLibrary();
         methodIndex = ArgConverter.buildMethodIndex(delegate);
      }
   }

   // Forwards each exported method to the delegate library, looked up by its name.
   @Override
   public Object[] execute(int methodIndex, Object[] args) {
      Library target;
      HashMap<String, Integer> index;
      String name;
      // Each case only changes the decoded name; for example execute(3, args) decodes one name,
      // and if the map holds 7 for it, the call becomes delegate.execute(7, args) with args passed
      // unchanged.
      switch(methodIndex) {
      case 0:
         target = delegate;
         // The parameter named methodIndex hides the static field, so the map must be read through
         // the class name.
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeString("", (char)162, (char)3, (char)2);
         // If the decoded name is missing from the map, get returns null and the unboxing throws
         // NullPointerException.
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 1:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeChars("", (char)251, (char)3);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 2:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeChars("", (char)206, (char)1);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 3:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeString("", (char)244, (char)224, (char)0);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 4:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeString("", (char)116, (char)77, (char)2);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 5:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeChars("", (char)13, (char)3);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 6:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeString("", (char)10, (char)137, (char)0);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      case 7:
         target = delegate;
         index = LibraryDispatcher2.methodIndex;
         name = StringDecoder.decodeString("", (char)206, (char)33, (char)3);
         methodIndex = index.get(name).intValue();
         return target.execute(methodIndex, args);
      // Indexes outside 0 to 7, negatives included, reach the delegate nowhere and give null.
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
      // Decoded again on every call rather than cached.
      return StringDecoder.decodeString("", (char)223, (char)9, (char)2);
   }
}
