/*
 * Exposes four Lua-callable operations that check their arguments and pass them on to a
 * BumpSession. configure, apply and reset take a session and a LuaTable, while stop takes only the
 * session. The host picks an operation by its index in methodNames, so the array order must match
 * the switch cases in execute. Every call, including one with an unknown index, returns the same
 * idleState field, which stays null in this class.
 */
package app.tables;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

/**
 * Lua-facing library that forwards calls to Bump sessions.
 */
public class BumpCallbackLibrary implements Library {

  /**
   * The names are computed once, when the class loads, by StringDecoder, and their positions 0 to
   * 3 are the indices that execute dispatches on.
   */
  public final static String[] methodNames = new String[]{
      StringDecoder.decodeString("", (char) 52, (char) 33, (char) 2),
      StringDecoder.decodeChars("", (char) 183, (char) 0),
      StringDecoder.decodeString("", (char) 71, (char) 178, (char) 1),
      StringDecoder.decodeChars("", (char) 18, (char) 3)
  };
  public static String decodedText = "";

  static {
    decodedText = StringDecoder.decodeString(decodedText, (char) 53, (char) 224, (char) 3);
  }

  private Object[] idleState = null;

  @Override
  public final Object[] execute(int methodIndex, Object[] args) {

    switch (methodIndex) {

      case 0: { // configure(session, data)
        // A null argument array or fewer than two arguments raises LuaError with code 11001. Any
        // arguments after the second are ignored.
        if (args == null || args.length < 2) {
          throw new LuaError(StringDecoder.decodeChars("", (char) 55, (char) 4), 11001);
        }
        if (!(args[0] instanceof BumpSession) || !(args[1] instanceof LuaTable)) {
          throw new LuaError(StringDecoder.decodeChars("", (char) 4, (char) 3), 11001);
        }
        // Only configure rewraps a failing session call, turning its LuaError into one with code
        // 6001 that carries the original message. In apply, reset and stop, errors from the
        // session propagate unchanged.
        try {
          ((BumpSession) args[0]).configure((LuaTable) args[1]);
        } catch (LuaError lerror) {
          throw new LuaError(6001, StringDecoder.decodeChars("", (char) 171, (char) 1), lerror.getMessage());
        }
        break;
      }

      case 1: { // apply(session, data)
        if (args == null || args.length < 2) {
          throw new LuaError(StringDecoder.decodeChars("", (char) 193, (char) 3), 11001);
        }
        if (!(args[0] instanceof BumpSession) || !(args[1] instanceof LuaTable)) {
          throw new LuaError(StringDecoder.decodeChars("", (char) 168, (char) 4), 11001);
        }
        ((BumpSession) args[0]).apply((LuaTable) args[1]);
        break;
      }

      case 2: { // reset(session, data)
        if (args == null || args.length < 2) {
          throw new LuaError(StringDecoder.decodeString("", (char) 84, (char) 246, (char) 0), 11001);
        }
        if (!(args[0] instanceof BumpSession) || !(args[1] instanceof LuaTable)) {
          throw new LuaError(StringDecoder.decodeChars("", (char) 195, (char) 4), 11001);
        }
        ((BumpSession) args[0]).reset((LuaTable) args[1]);
        break;
      }

      case 3: { // stop(session)
        // stop requires exactly one argument, unlike the other cases, which accept two or more.
        if (args == null || args.length != 1) {
          throw new LuaError(StringDecoder.decodeString("", (char) 132, (char) 106, (char) 2), 11001);
        }
        if (!(args[0] instanceof BumpSession)) {
          throw new LuaError(StringDecoder.decodeChars("", (char) 24, (char) 3), 11001);
        }
        ((BumpSession) args[0]).stop();
        break;
      }
    }
    // An index outside 0 to 3 matches no case and falls through to here without an error.
    return idleState;
  }

  @Override
  public String getNameSpace() {
    return StringDecoder.decodeString("", (char) 89, (char) 129, (char) 1);
  }

  @Override
  public String[] getMethods() {
    return methodNames;
  }
}
