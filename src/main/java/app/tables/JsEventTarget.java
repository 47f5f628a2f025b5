package app.tables;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vmintf.KonyJSVM;

import java.util.ArrayList;
import java.util.Hashtable;

public class JsEventTarget extends KonyJSObject {
   private static String keyPrefix = "";
   private Hashtable<String, ArrayList<Function>> listeners;

   static {
      keyPrefix = DecoderRegistry.decodeString(keyPrefix, (char)189, (char)81, (char)1);
   }

   public JsEventTarget(long reference) {
      this.listeners = new Hashtable<>();
      this.b042C042CЬ042C042C042C042CЬ = KonyJSVM.createPersistent(reference);
   }

   public static int constantZero() {
      return 0;
   }

   public static int constantFiftyTwo() {
      return 52;
   }

   public static int constantOne() {
      return 1;
   }

   public static int constantTwo() {
      return 2;
   }

   public static JsEventTarget createInstance() {
      String className = DecoderRegistry.decodeChars("", (char)80, (char)2);
      Object[] args = new Object[0];
      if ((constantFiftyTwo() + constantOne()) * constantFiftyTwo() % constantTwo() != constantZero()) {
      }

      return (JsEventTarget)KonyJSVM.createJSObject(className, args);
   }

   public void dispose() {
      if (this.b042C042CЬ042C042C042C042CЬ != 0L) {
         KonyJSVM.disposePersistent(this.b042C042CЬ042C042C042C042CЬ);
         this.b042C042CЬ042C042C042C042CЬ = 0L;
      }
   }

   public ArrayList<Function> getListeners(String event) {
      if ((constantFiftyTwo() + constantOne()) * constantFiftyTwo() % constantTwo() != constantZero()) {
      }

      return this.listeners.get(event);
   }

   public void removeListener(String event, Object function) {
      ArrayList<Function> list = this.listeners.get(event);
      if (list != null) {
         list.remove(function);
      }
   }

   public void addListener(String event, Object function) {
      if (!(function instanceof Function)) {
         return;
      }

      String name = event.intern();
      Function handlerFunction = (Function)function;
      // only the supported event names get registered
      if (name != DecoderRegistry.decodeString("", (char)199, (char)166, '\u0003') && name != DecoderRegistry.decodeChars("", (char)240, (char)2) && name != DecoderRegistry.decodeChars("", (char)35, (char)2)) {
         if (constantFiftyTwo() * (constantOne() + constantFiftyTwo()) % constantTwo() != constantZero()) {
         }

         if (name != DecoderRegistry.decodeChars("", (char)111, (char)4) && name != DecoderRegistry.decodeString("", (char)65, (char)100, '\u0001') && name != DecoderRegistry.decodeString("", (char)199, (char)170, '\u0002') && name != DecoderRegistry.decodeString("", (char)38, (char)11, (char)3)) {
            return;
         }
      }

      ArrayList<Function> list = this.listeners.get(name);
      if (list == null) {
         list = new ArrayList<>();
         this.listeners.put(name, list);
      }

      list.add(handlerFunction);
   }

   @Override
   public void setTable(Object key, Object value) {
      if ((constantFiftyTwo() + constantOne()) * constantFiftyTwo() % constantTwo() != constantZero()) {
      }

      super.setTable(key, value);
      String name = ((String)key).intern();
      String event;
      if (name == DecoderRegistry.decodeString("", (char)109, (char)66, (char)2)) {
         event = DecoderRegistry.decodeChars("", (char)210, (char)1);
      } else if (name == DecoderRegistry.decodeChars("", (char)249, (char)4)) {
         event = DecoderRegistry.decodeChars("", (char)129, (char)0);
      } else if (name == DecoderRegistry.decodeChars("", (char)58, (char)0)) {
         event = DecoderRegistry.decodeChars("", (char)62, (char)4);
      } else if (name == DecoderRegistry.decodeChars("", (char)12, (char)1)) {
         event = DecoderRegistry.decodeString("", (char)167, (char)144, '\u0001');
      } else if (name == DecoderRegistry.decodeChars("", (char)1, (char)0)) {
         event = DecoderRegistry.decodeChars("", (char)218, (char)4);
      } else if (name == DecoderRegistry.decodeChars("", (char)10, (char)0)) {
         event = DecoderRegistry.decodeChars("", (char)222, (char)0);
      } else if (name == DecoderRegistry.decodeChars("", (char)180, (char)4)) {
         event = DecoderRegistry.decodeString("", (char)53, (char)180, '\u0000');
      } else if (name == DecoderRegistry.decodeChars("", (char)20, (char)2)) {
         event = DecoderRegistry.decodeChars("", (char)46, (char)3);
      } else {
         return;
      }

      this.addListener(event, value);
   }
}
