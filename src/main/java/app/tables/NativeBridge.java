/*
 * Exposes static entry points that a script runtime calls with an Object[] of arguments to request
 * permissions, query status, start listening and open a settings screen. Each entry point checks
 * its arguments, throwing LuaError 100 when there are too few and 101 when one has the wrong type.
 * It then either returns a LuaTable at once or hands a CallbackHolder to PermissionChecker. Later
 * outcomes come back through CallbackHolder, which routes them to postCode or postResults; both
 * put a LuaTable in a Bundle and send it to KonyMain's handler, with the script Function as the
 * message object.
 */
package app.tables;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

public class NativeBridge {

  /**
   * These fields are filled once by the static initializer below, so they are only ready after the
   * class has loaded.
   */
  public static String separator = "";
  public static String keyType = "";
  private static String tagName = "";
  public static String emptyText = "";
  public static String keyName = "";

  static {

    emptyText = DecoderRegistry.decodeChars(emptyText, (char) 40, (char) 0);
    separator = DecoderRegistry.decodeChars(separator, (char) 93, (char) 2);
    keyName = DecoderRegistry.decodeChars(keyName, (char) 198, (char) 0);
    keyType = DecoderRegistry.decodeString(keyType, (char) 202, (char) 234, (char) 1);
    tagName = DecoderRegistry.decodeChars(tagName, (char) 17, (char) 1);
  }

  /**
   * Wraps one code as a Double in a single-entry table and queues it to the handler with what = 1.
   * A null function quietly drops the result, so callers don't need their own null checks.
   */
  private static void postCode(Function function, int code) {
    if (function == null) {
      return;
    }

    LuaTable arg = new LuaTable(0, 1);
    // The key is produced by DecoderRegistry on each call rather than held in a field.
    arg.map.put(DecoderRegistry.decodeChars("", (char) 186, (char) 4), new Double(code));

    Message message = Message.obtain();
    message.what = 1;
    message.obj = function;

    Bundle bundle = new Bundle(1);
    bundle.putSerializable(DecoderRegistry.decodeString("", (char) 20, (char) 231, (char) 1), arg);
    message.setData(bundle);
    KonyMain.getActContext();
    KonyMain.getHandler().sendMessage(message);
  }

  /**
   * Public entry used by CallbackHolder.onResults to report several key/code pairs at once.
   */
  public static void postResults(Function function, int[] codes, String[] keys) {
    postResultsInternal(function, codes, keys);
  }

  /**
   * Pairs keys[i] with codes[i] by index, so the length of codes sets how many entries the table
   * gets. For example, codes {0, 1} with keys {"a", "b"} gives the table a→0.0 and b→1.0.
   */
  private static void postResultsInternal(Function function, int[] codes, String[] keys) {
    if (function == null) {
      return;
    }
    int length = codes.length;
    LuaTable arg = new LuaTable();
    for (int i = 0; i < length; i++) {
      arg.setTable(keys[i], new Double(codes[i]));
    }
    Message message = Message.obtain();
    message.what = 1;
    message.obj = function;

    Bundle bundle = new Bundle(1);
    bundle.putSerializable(DecoderRegistry.decodeChars("", (char) 14, (char) 2), arg);
    message.setData(bundle);
    KonyMain.getActContext();
    KonyMain.getHandler().sendMessage(message);
  }

  /**
   * Expects args[0] to be a table of permission keys and args[1] the Function that receives the
   * results. Invalid keys are reported through the callback as code 50000 rather than thrown.
   */
  public static void requestPermissions(Object[] args) {
    if (args == null || args.length < 2) {
      throw new LuaError(100, DecoderRegistry.decodeChars("", (char) 200, (char) 2), DecoderRegistry.decodeChars("", (char) 220, (char) 1));
    }
    int length = args.length;

    if (!(args[1] instanceof Function)) {
      throw new LuaError(101, DecoderRegistry.decodeChars("", (char) 34, (char) 2), DecoderRegistry.decodeChars("", (char) 27, (char) 4));
    }
    Function func = (Function) args[1];
    // Set once any validation error has already been posted, so that the request is not started as
    // well.
    boolean bool = false;
    ArrayList list = new ArrayList();

    if (!(args[0] instanceof LuaTable)) {
      bool = true;
      postCode(func, 50000);
      KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 100, (char) 5), DecoderRegistry.decodeChars("", (char) 89, (char) 4));
    } else {
      // An empty array leaves the list empty, and startWithKeys is then called with a zero-length
      // array.
      Object[] values = ((LuaTable) args[0]).getArrayValues();

      for (Object value : values) {
        // Every entry has to be a non-empty string.
        if (!(value instanceof String) || TextUtils.isEmpty((String) value)) {
          bool = true;
          postCode(func, 50000);
          KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 105, (char) 16, (char) 2), DecoderRegistry.decodeString("", (char) 97, (char) 33, (char) 2));
          // Stops at the first bad entry, so only one 50000 code is posted however many entries
          // are invalid.
          break;
        }
        list.add((String) value);
      }
    }
    if (!bool) {
      // Batch requests always use sync and flagUpdate set to true, the same defaults that
      // AbstractResultCallback applies.
      CallbackHolder callback = new CallbackHolder();
      callback.setCallback(func);
      callback.setSync(true);
      callback.setFlagUpdate(true);
      PermissionChecker.startWithKeys((String[]) list.toArray(new String[0]), callback);
      KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 133, (char) 169, (char) 0), DecoderRegistry.decodeChars("", (char) 199, (char) 0));
    }
  }

  /**
   * Answers at once by returning a one-element array holding a result table; it makes no callback.
   * args[0] may be a numeric code or a string key, and the optional args[1] must be an options
   * table.
   */
  public static Object[] queryStatus(Object[] args) {
    double d;

    if (args == null || args.length < 1) {
      throw new LuaError(100, DecoderRegistry.decodeChars("", (char) 124, (char) 1), DecoderRegistry.decodeString("", (char) 207, (char) 174, (char) 0));
    }
    // A missing or wrongly typed subject is returned as code 50000, stored as an Integer, not
    // thrown; this check runs before the args[1] type check.
    if (args[0] == null || args[0] == LuaNil.nil || !(args[0] instanceof Number || args[0] instanceof String)) {
      LuaTable arg = new LuaTable();
      arg.map.put(DecoderRegistry.decodeChars("", (char) 81, (char) 4), Integer.valueOf((int) 50000));
      KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 107, (char) 4), DecoderRegistry.decodeString("", (char) 132, (char) 97, (char) 2));
      return new Object[]{arg};
    }
    if (args.length > 1 && !(args[1] instanceof LuaTable)) {
      throw new LuaError(101, DecoderRegistry.decodeChars("", (char) 252, (char) 1), DecoderRegistry.decodeString("", (char) 177, (char) 252, (char) 3));
    }
    if (args[0] instanceof Number) {
      int perm = ((Number) args[0]).intValue();
      // An unknown numeric code gets the same 50000 reply as a missing subject.
      if (!PermissionChecker.isKnownCode(perm)) {
        LuaTable arg = new LuaTable();
        arg.map.put(DecoderRegistry.decodeString("", (char) 126, (char) 44, (char) 3), Integer.valueOf((int) 50000));
        KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 191, (char) 98, (char) 3), DecoderRegistry.decodeChars("", (char) 80, (char) 5));
        return new Object[]{arg};
      }
      Hashtable table = null;
      if (args.length > 1) {
        table = ((LuaTable) args[1]).map;
      }
      // The options only matter for code 1003; for example, 1003 with a non-empty table becomes 4,
      // 260, 1028 or 1284, depending on the two booleans.
      int finalPerm = adjustFlags(perm, table);
      d = PermissionChecker.resolveFlags(finalPerm);
    } else if (args[0] instanceof String) {
      d = PermissionChecker.resolveKey((String) args[0]);
    } else {
      d = 0.0;
    }
    // A successful reply holds the resolved value as a Double plus a second entry set to true.
    LuaTable arg = new LuaTable();
    arg.map.put(DecoderRegistry.decodeChars("", (char) 99, (char) 2), new Double(d));
    arg.map.put(DecoderRegistry.decodeChars("", (char) 248, (char) 5), true);
    KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char) 114, (char) 2), DecoderRegistry.decodeChars("", (char) 110, (char) 4));
    return new Object[]{arg};
  }

  // Code 1003 with a non-empty options table is mapped to a flag set chosen by its two boolean options.
  private static int adjustFlags(int code, Hashtable options) {
    boolean flagForGroup;
    boolean flagForGenerics;

    if (code != 1003 || options == null || options.isEmpty()) {
      return code;
    }
    // A non-empty options table replaces 1003 with the base value 4 even when both options are
    // false.
    code = 4;
    // Each option is read through StreamUtils.getArg at index 0; a null result counts as false.
    Object valueForGroup = StreamUtils.getArg(options.get(DecoderRegistry.decodeChars("", (char) 147, (char) 5)), 0);
    if (valueForGroup != null) {
      flagForGroup = (boolean) valueForGroup;
    } else {
      flagForGroup = false;
    }
    Object valueForGenerics = StreamUtils.getArg(options.get(DecoderRegistry.decodeChars("", (char) 95, (char) 0)), 0);
    if (valueForGenerics != null) {
      flagForGenerics = (boolean) valueForGenerics;
    } else {
      flagForGenerics = false;
    }
    if (flagForGroup) {
      // The group option replaces the base value rather than OR-ing with it, so 4 becomes 260.
      code = 260;
    }
    if (flagForGenerics) {
      // The generics bit is OR-ed on top, so both options true give 260 | 1024 = 1284, and
      // generics alone gives 4 | 1024 = 1028.
      code |= 1024;
    }
    return code;
  }

  /**
   * args[0] is the subject (a code or a key), args[1] the callback Function, and the optional
   * args[2] an options table. The options table supplies the sync flag and, for code 1003, the
   * flag adjustment.
   */
  public static void startListening(Object[] args) {
    String tag;
    String message;

    if (args == null || args.length < 2) {
      throw new LuaError(100, DecoderRegistry.decodeString("", (char) 144, (char) 35, (char) 1), DecoderRegistry.decodeString("", (char) 244, (char) 7, (char) 2));
    }

    if (!(args[1] instanceof Function) || (args.length > 2 && !(args[2] instanceof LuaTable))) {
      throw new LuaError(101, DecoderRegistry.decodeChars("", (char) 136, (char) 2), DecoderRegistry.decodeChars("", (char) 49, (char) 1));
    }

    Function func = (Function) args[1];
    Logger logger;
    // sync stays false unless the options table has the decoded key present.
    boolean bool = false;

    // Every branch below picks a tag and a message, and the single log call at the end writes the
    // one that was chosen.
    if (args[0] == null || args[0] == LuaNil.nil || (!(args[0] instanceof Number) && !(args[0] instanceof String))) {
      postCode(func, 50000);
      logger = KonyApplication.getLogger();
      tag = DecoderRegistry.decodeChars("", (char) 198, (char) 2);
      message = DecoderRegistry.decodeChars("", (char) 234, (char) 5);
    } else {
      Hashtable table = null;
      if (args.length > 2) {
        table = ((LuaTable) args[2]).map;
      }
      if (table != null && table.containsKey(DecoderRegistry.decodeChars("", (char) 85, (char) 5))) {
        bool = ((Boolean) StreamUtils.getOrDefault(table.get(DecoderRegistry.decodeChars("", (char) 90, (char) 4)), 0, false)).booleanValue();
      }
      CallbackHolder callback = new CallbackHolder();
      callback.setCallback(func);
      callback.setSync(bool);

      if (args[0] instanceof Number) {
        int perm = ((Number) args[0]).intValue();
        if (!PermissionChecker.isKnownCode(perm)) {
          postCode(func, 50000);
          logger = KonyApplication.getLogger();
          tag = DecoderRegistry.decodeChars("", (char) 61, (char) 4);
          message = DecoderRegistry.decodeString("", (char) 11, (char) 205, (char) 1);
        } else {
          // Numeric codes go through adjustFlags first, so 1003 with options is started under its
          // adjusted flag value.
          PermissionChecker.startWithFlags(adjustFlags(perm, table), callback);
          logger = KonyApplication.getLogger();
          tag = DecoderRegistry.decodeChars("", (char) 31, (char) 2);
          message = DecoderRegistry.decodeString("", (char) 228, (char) 143, (char) 3);
        }
      } else {
        // At this point args[0] can only be a String, because the check above has already ruled
        // out every other type.
        if (args[0] instanceof String) {
          PermissionChecker.startWithKey((String) args[0], callback);
        }
        logger = KonyApplication.getLogger();
        tag = DecoderRegistry.decodeChars("", (char) 31, (char) 2);
        message = DecoderRegistry.decodeString("", (char) 228, (char) 143, (char) 3);
      }
    }
    logger.log(1, tag, message);
  }

  public static void openAppSettings(Object[] args) {

    // The data URI is a decoded prefix followed by the app's package name, so the target screen is
    // tied to this application.
    Intent pIntent = new Intent(DecoderRegistry.decodeChars("", (char) 146, (char) 5), Uri.parse(DecoderRegistry.decodeChars("", (char) 51, (char) 0) + KonyMain.getAppContext().getPackageName()));

    pIntent.addCategory(DecoderRegistry.decodeChars("", (char) 193, (char) 2));
    // This flag is required because the intent is started from the application context rather than
    // from an activity.
    pIntent.setFlags(268435456);
    KonyMain.getAppContext().startActivity(pIntent);

    KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char) 68, (char) 172, (char) 0), DecoderRegistry.decodeChars("", (char) 219, (char) 4));
  }

  /**
   * Listener given to PermissionChecker; it stores the script callback plus the sync and
   * flagUpdate settings that the checker reads from the public fields.
   */
  public static class CallbackHolder implements PermissionChecker.Listener {
    public boolean sync = false;
    public Function callback = null;
    public boolean flagUpdate = false;

    public void setSync(boolean sync) {
      this.sync = sync;
    }

    public void setCallback(Function callback) {
      this.callback = callback;
    }

    public void setFlagUpdate(boolean flagUpdate) {
      this.flagUpdate = flagUpdate;
    }

    @Override
    public void onStatus(int code) {
      // Single status codes go out through notifyCode and postCode, so a holder with a null
      // callback drops them.
      notifyCode(this.callback, code);
    }

    @Override
    public void onResults(String[] keys, int[] codes) {
      postResults(this.callback, codes, keys);
    }
  }

  /**
   * Base class for listeners that always run with sync and flagUpdate set to true; subclasses must
   * handle onResults themselves, while onStatus still posts to the stored callback.
   */
  public static abstract class AbstractResultCallback extends CallbackHolder {
    public AbstractResultCallback() {
      this.sync = true;
      this.flagUpdate = true;
    }

    @Override
    public abstract void onResults(String[] keys, int[] codes);
  }

  /**
   * Public entry used by CallbackHolder.onStatus; it is the same as postCode.
   */
  public static void notifyCode(Function function, int code) {
    postCode(function, code);
  }


}
