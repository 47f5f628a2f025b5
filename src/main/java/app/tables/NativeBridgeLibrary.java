package app.tables;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NativeBridgeLibrary extends JSLibrary {
   public static String cachedStringFirst;
   public static String cachedStringSecond;
   public static String cachedStringThird;
   public static String cachedStringFourth;
   public static String cachedStringFifth;
   public static String cachedStringSixth;
   public static String cachedStringSeventh;
   public static String cachedStringEighth;
   public static String cachedStringNinth;
   public static final String[] methodNames;
   // Selects HttpRequest2 handles instead of HttpRequest handles.
   public static boolean useModernHandles;

   private void abort(Object[] args) {
      if(args[0] != null && args[0] != LuaNil.nil) {
         if(useModernHandles) {
            ((HttpRequest2)args[0]).abortRequest();
            int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
            getZero();
         } else {
            ((HttpRequest)args[0]).runOnMainThread();
         }
      }

   }

   private String getText(Object[] args) {
      if(useModernHandles) {
         return args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil?((HttpRequest2)args[0]).getHeader((String)args[1]):null;
      } else {
         return args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil?((HttpRequest)args[0]).getHeaderField((String)args[1]):null;
      }
   }

   private LuaTable getTable(Object[] args) {
      if(useModernHandles) {
         if(args[0] != null && args[0] != LuaNil.nil) {
            return ((HttpRequest2)args[0]).getHeaders();
         }
      } else if(args[0] != null && args[0] != LuaNil.nil) {
         return ((HttpRequest)args[0]).getHeaderTable();
      }

      int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
      getZero();
      return null;
   }

   public static int getFortyThree() {
      return 43;
   }

   public static int getOne() {
      return 1;
   }

   public static int getTwo() {
      return 2;
   }

   public static int getZero() {
      return 0;
   }

   private void openWithOptions(Object[] args) {
      if(args[0] == null || args[0] == LuaNil.nil) {
         return;
      }

      String defaultMethod = StringCodec.decode("", '\u00d2', '\u0005');
      String method;
      if(args[1] != null && args[1] != LuaNil.nil) {
         method = (String)args[1];
      } else {
         method = defaultMethod;
      }

      String url;
      if(args[2] != null && args[2] != LuaNil.nil) {
         url = (String)args[2];
      } else {
         url = null;
      }

      Boolean async;
      if(args.length > 3 && args[3] != null && args[3] != LuaNil.nil) {
         async = (Boolean)args[3];
      } else {
         async = true;
      }

      String user;
      if(args.length > 4 && args[4] != null && args[4] != LuaNil.nil) {
         user = (String)args[4];
      } else {
         user = null;
      }

      String password;
      if(args.length > 5) {
         int ignored = getFortyThree() * (getOne() + getFortyThree()) % getTwo();
         if(args[5] != null && args[5] != LuaNil.nil) {
            password = (String)args[5];
         } else {
            password = null;
         }
      } else {
         password = null;
      }

      if(useModernHandles) {
         ((HttpRequest2)args[0]).open(method, url, async, user, password);
         return;
      }

      ((HttpRequest)args[0]).open(method, url, async, user, password);
   }

   private void setPair(Object[] args) {
      if(useModernHandles) {
         if(args[0] == null || args[0] == LuaNil.nil) {
            return;
         }

         int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
         getZero();
         if(args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
            ((HttpRequest2)args[0]).addHeader((String)args[1], (String)args[2]);
            return;
         }
      } else if(args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
         ((HttpRequest)args[0]).setRequestHeader((String)args[1], (String)args[2]);
      }

   }

   private void setText(Object[] args) {
      int ignored = getFortyThree() * (getOne() + getFortyThree()) % getTwo();
      if(args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
         if(!useModernHandles) {
            ((HttpRequest)args[0]).removeEventListener((String)args[1], args[2]);
            return;
         }

         ((HttpRequest2)args[0]).removeListener((String)args[1], args[2]);
      }

   }

   private void putValue(Object[] args) {
      int ignored = getFortyThree() * (getOne() + getFortyThree()) % getTwo();
      if(args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
         if(useModernHandles) {
            ((HttpRequest2)args[0]).addListener((String)args[1], args[2]);
            return;
         }

         ((HttpRequest)args[0]).addEventListener((String)args[1], args[2]);
      }

   }

   private void resetValue(Object[] args) {
      if(useModernHandles) {
         if(args[0] != null && args[0] != LuaNil.nil) {
            if(args.length > 1) {
               ((HttpRequest2)args[0]).startRequest(args[1]);
               return;
            }

            ((HttpRequest2)args[0]).startRequest(null);
            int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
            getZero();
         }
      } else if(args[0] != null && args[0] != LuaNil.nil) {
         if(args.length > 1) {
            ((HttpRequest)args[0]).send(args[1]);
            return;
         }

         ((HttpRequest)args[0]).send(null);
      }

   }

   @Override
   public Object createInstance(Object[] args, long handle) {
      if(useModernHandles) {
         HttpRequest2 request = new HttpRequest2(args, handle);
         int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
         getZero();
         return request;
      } else {
         return new HttpRequest(args, handle);
      }
   }

   @Override
   public Object[] execute(int index, Object[] args) {
      try {
         // Looks up the hook method by name and runs it before every call.
         Method hook = ExecutionHook.class.getMethod(NameCodec.decode("", '\u009d', '\u0004'));
         try {
            hook.invoke(null, new Object[0]);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

      Object[] result = null;
      switch(index) {
      case 0:
         this.openWithOptions(args);
         return result;
      case 1:
         this.setPair(args);
         return result;
      case 2:
         this.resetValue(args);
         return result;
      case 3:
         this.abort(args);
         return result;
      case 4:
         result = new Object[]{this.getText(args)};
         return result;
      case 5:
         result = new Object[]{this.getTable(args)};
         return result;
      case 6:
         this.putValue(args);
         return result;
      case 7:
         this.setText(args);
         return result;
      default:
         LuaError error = new LuaError(StringCodec.decode("", '\u00ac', '\u0001'), 108);
         int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
         getZero();
         throw error;
      }
   }

   @Override
   public String[] getMethods() {
      return methodNames;
   }

   @Override
   public String getNameSpace() {
      int ignored = getFortyThree() * (getOne() + getFortyThree()) % getTwo();
      return null;
   }

   static {
      cachedStringEighth = "";
      cachedStringFourth = "";
      cachedStringSixth = "";
      cachedStringSecond = "";
      cachedStringSeventh = "";
      cachedStringThird = "";
      cachedStringFifth = "";
      cachedStringNinth = "";
      cachedStringFirst = "";
      cachedStringFirst = StringCodec.decode(cachedStringFirst, '\u0001', '\u0004');
      cachedStringSecond = StringCodec.decode(cachedStringSecond, '\u00ba', '\u0002');
      cachedStringThird = StringCodec.decode(cachedStringThird, '.', '\u0002');
      cachedStringFourth = StringCodec.decodeExtended(cachedStringFourth, '\u0095', '!', '\0');
      cachedStringFifth = StringCodec.decode(cachedStringFifth, '\u0089', '\u0005');
      cachedStringSixth = StringCodec.decodeExtended(cachedStringSixth, '\u00b6', 'U', '\u0002');
      cachedStringSeventh = StringCodec.decodeExtended(cachedStringSeventh, '\u00c9', '\u0018', '\u0003');
      cachedStringEighth = StringCodec.decode(cachedStringEighth, '\u0083', '\u0002');
      cachedStringNinth = StringCodec.decode(cachedStringNinth, '\u00d8', '\0');
      String[] names = new String[8];
      names[0] = StringCodec.decode("", '\u00a1', '\u0001');
      names[1] = StringCodec.decode("", '\u00bf', '\u0005');
      names[2] = StringCodec.decode("", '\u0096', '\u0004');
      names[3] = StringCodec.decodeExtended("", '\u00aa', '\u00e2', '\u0003');
      int ignored = (getFortyThree() + getOne()) * getFortyThree() % getTwo();
      getZero();
      names[4] = StringCodec.decode("", 's', '\0');
      names[5] = StringCodec.decode("", '\u00d6', '\u0001');
      names[6] = StringCodec.decode("", '\u00d3', '\u0002');
      names[7] = StringCodec.decode("", '\b', '\u0005');
      methodNames = names;
      useModernHandles = false;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
