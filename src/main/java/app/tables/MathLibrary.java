/*
 * Math library callable from Lua. execute maps ids 0 to 6 onto the methods, and each position in
 * methodNames matches the id it dispatches to. Every numeric argument must arrive as a Double: a
 * wrong count raises LuaError 301, and a wrong type raises 302 in most methods, while nextRandom
 * logs and returns nil instead. nextRandom draws from the shared static random, while randomSeeded
 * builds its own generator on every call. getConstants supplies a single entry holding Math.PI.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.LibraryWithConstants;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;
import java.util.Random;

public class MathLibrary implements LibraryWithConstants 
{
  public static String
    firstText = "",
    secondText = "",
    thirdText = "",
    fourthText = "",
    fifthText = "",
    sixthText = "",
    seventhText = "",
    eighthText = "";
  
  /**
   * Runs once at class load; these fields are assigned only here.
   */
  static
  {
    firstText = StringDecoder.decodeString(firstText, (char)230, (char)152, (char)2);
    secondText = StringDecoder.decodeString(secondText, (char)57, (char)132, (char)0);
    thirdText = StringDecoder.decode(thirdText, (char)87, (char)1);
    fourthText = StringDecoder.decodeString(fourthText, (char)155, (char)195, (char)0);
    fifthText = StringDecoder.decodeString(fifthText, (char)230, (char)141, (char)3);
    sixthText = StringDecoder.decode(sixthText, (char)230, (char)5);
    seventhText = StringDecoder.decode(seventhText, (char)237, (char)3);
    eighthText = StringDecoder.decode(eighthText, (char)14, (char)2);
  }
  
  // We use a Java platform Random instance as our random number generator.
  public static Random random = new Random();
        
  // These are the list of method names that this library supports.
  public static final String methodNames[] = { 
    // 0
    StringDecoder.decodeString("", (char)57, (char)188, (char)0), 
    // 1
    StringDecoder.decodeString("", (char)160, (char)30, (char)2), 
    // 2
    StringDecoder.decodeString("", (char)113, (char)177, (char)2), 
    // 3
    StringDecoder.decode("", '?', (char)5), 
    // 4
    StringDecoder.decodeString("", (char)68, (char)100, (char)2), 
    // 5
    StringDecoder.decode("", (char)58, (char)4), 
    // 6
    StringDecoder.decodeString("", (char)243, (char)48, (char)3) 
  };
    
  // Empty Lua table.
  public static final LuaTable constants = new LuaTable(0,10);

  /**
   * The result depends on the argument count. With none, it is a double in [0,1). With one value
   * n, it is a whole number from 1 to n: for n=6, a draw of 0.5 gives floor(3.0)+1 = 4. With two
   * values a and b, it is a whole number from a to b: for a=3, b=5, a draw of 0.9 gives
   * floor(2.7)+3 = 5.
   */
  public static final Object[] nextRandom(Object[] parameters)
  {
    Object[] result = new Object[1];
    try {
      if (parameters.length == 1) // 0 means nextRandom(), 1 means nextRandom(Double), 2 means nextRandom(Double, Double)
      {
        Double fd= (Double)parameters[0];
        result[0] = new Double(Math.floor(random.nextDouble() * fd) + 1);
      }
      else if (parameters.length == 2)
      {
        Double fd1 = (Double)parameters[0];
        Double fd2 = (Double)parameters[1];
        // This value is replaced on the next line, so the call only advances the shared
        // generator's state.
        result[0] = new Double(random.nextLong());
        result[0] = new Double(Math.floor(random.nextDouble() * (fd2 - fd1 + 1)) + fd1);
      }
      else if (parameters.length == 0)
      {
        result[0] = new Double(random.nextLong());
        result[0] = new Double(random.nextDouble());
      }
      else
      {
        throw new LuaError(StringDecoder.decodeString("", (char)71, (char)142, (char)0), 401);
      }
    } catch (ClassCastException ex) {
      KonyApplication.getLogger().log(3, StringDecoder.decodeString("", (char)191, (char)152, (char)2), StringDecoder.decodeString("", (char)210, (char)144, (char)3) + ex.getMessage());
      result[0] = LuaNil.nil;
    } catch (NumberFormatException ex) {
      KonyApplication.getLogger().log(3, StringDecoder.decode("", (char)104, (char)1), StringDecoder.decode("", (char)99, (char)3) + ex.getMessage());
      result[0] = LuaNil.nil;
    } catch (Exception ex) {
      KonyApplication.getLogger().log(3, StringDecoder.decode("", (char)255, (char)0), StringDecoder.decodeString("", (char)246, (char)15, (char)3) + ex.getMessage());
      KonyApplication.getLogger().log(0, StringDecoder.decode("", (char)133, (char)3), ex.getMessage() + "");
      throw new LuaError(StringDecoder.decodeString("", (char)64, (char)75, (char)2), 403);
    }
    return result;
  }
  
  /**
   * The seed is the first argument truncated by longValue, so 42.9 becomes 42. A fresh Random is
   * built for each call, so the same seed always returns the same first nextDouble, and the static
   * random is left untouched.
   */
  public Object[] randomSeeded(Object[] parameters)
  {
    Long seedObj = null;
    Object[] result = null;

    if (parameters.length < 1)
      throw new LuaError(StringDecoder.decode("", (char)134, (char)2), 301);
    try
    {
      seedObj = (Long)((Double)parameters[0]).longValue();
      Random randomSeeded = new Random(seedObj);
      result = new Object[] { new Double(randomSeeded.nextDouble()) };
    }
    catch (ClassCastException ex)
    {
      throw new LuaError(StringDecoder.decodeString("", (char)221, (char)180, (char)3), 302);
    }

    return result;
  }

  /**
   * At least two arguments are needed, and they are scanned from left to right.
   */
  public Object[] max(Object[] parameters)
  {
    Object[] result = null;

    if (parameters.length < 2)
      throw new LuaError(StringDecoder.decode("", (char)12, (char)1), 301);
    try
    {
      double max = (Double)parameters[0];
      double val;
      for (int i = 1; i < parameters.length; i++)
      {
        val = (Double)parameters[i];
        // The negated test also replaces max on ties and on NaN. For (1, NaN, 2), max becomes NaN
        // and then 2, so the result is 2, while a trailing NaN would win.
        if (!(max > val)) {
          max = val;
        }
      }
      result = new Object[] { new Double(max) };
    }
    catch (ClassCastException ex)
    {
      KonyApplication.getLogger().log(3, StringDecoder.decodeString("", (char)80, (char)213, (char)1), StringDecoder.decode("", (char)44, (char)5) + ex.getMessage());
      throw new LuaError(StringDecoder.decode("", (char)161, (char)3), 302);
    }

    return result;
  }

  public Object[] pow(Object[] parameters)
  {
    Double baseObj = null;
    Double exponentObj = null;
    Object[] result = null;

    if (parameters.length < 2)
      throw new LuaError(StringDecoder.decodeString("", (char)238, (char)20, (char)0), 301);
    try
    {
      baseObj = (Double)parameters[0];
      exponentObj = (Double)parameters[1];

      // A zero exponent returns 1.0 directly, the same value Math.pow gives for any base, NaN
      // included.
      result = new Object[] { exponentObj.doubleValue() == 0 ? new Double(1.0D) : new Double(Math.pow(baseObj.doubleValue(), exponentObj.doubleValue())) };
    }
    catch (ClassCastException ex)
    {
      KonyApplication.getLogger().log(3, StringDecoder.decode("", (char)90, (char)3), StringDecoder.decode("", (char)156, (char)0) + ex.getMessage());
      throw new LuaError(StringDecoder.decode("", (char)180, (char)3), 302);
    }

    return result;
  }

  public Object[] truncate(Object[] parameters)
  {
    Double toTruncate = null;
    Object[] result = null;

    if (parameters.length < 1)
      throw new LuaError(StringDecoder.decodeString("", (char)110, (char)120, (char)3), 301);
    try
    {
      toTruncate = (Double)parameters[0];
      // intValue truncates toward zero and saturates at the int range: 3.7 becomes 3, -3.7 becomes
      // -3, and 1e10 becomes 2147483647.
      result = new Object[] { new Double(toTruncate.intValue()) };
    }
    catch (ClassCastException ex)
    {
      KonyApplication.getLogger().log(3, StringDecoder.decode("", (char)62, (char)4), StringDecoder.decode("", (char)244, (char)1) + ex.getMessage());
      throw new LuaError(StringDecoder.decode("", (char)241, (char)0), 302);
    }

    return result;
  }

  public Object[] min(Object[] parameters)
  {
    Object[] result = null;

    if (parameters.length < 2)
      throw new LuaError(StringDecoder.decodeString("", (char)249, (char)103, (char)1), 301);
    try
    {
      double min = (Double)parameters[0];
      double val;
      for (int i = 1; i < parameters.length; i++)
      {
        val = (Double)parameters[i];
        // This mirrors max: ties and NaN comparisons replace min with the later value.
        if (!(min < val)) {
          min = val;
        }
      }
      result = new Object[] { new Double(min) };
    }
    catch (ClassCastException ex)
    {
      KonyApplication.getLogger().log(3, StringDecoder.decodeString("", (char)168, (char)254, (char)2), StringDecoder.decodeString("", (char)207, (char)137, (char)0) + ex.getMessage());
      throw new LuaError(StringDecoder.decode("", (char)72, (char)1), 302);
    }

    return result;
  }

  public Object[] sqrt(Object[] parameters)
  {
    Double toRoot = null;
    Double rootVal = null;
    Object[] result = null;

    if (parameters.length < 1)
      throw new LuaError(StringDecoder.decode("", (char)35, (char)2), 301);
    try
    {
      toRoot = (Double)parameters[0];
      rootVal = new Double(Math.sqrt(toRoot.doubleValue()));
      // Double.equals compares bit patterns after normalising NaN, so this matches the NaN that
      // Math.sqrt returns for a negative input, where == would not. For -4, the caller gets this
      // string instead of a number.
      if (rootVal.equals(Double.NaN)) {
        result = new Object[] { StringDecoder.decodeString("", (char)91, (char)204, (char)3) };
      }
      else
      {
        result = new Object[] { rootVal };
      }
    }
    catch (ClassCastException ex)
    {
      KonyApplication.getLogger().log(3, StringDecoder.decode("", (char)14, (char)4), StringDecoder.decodeString("", (char)40, (char)24, (char)1) + ex.getMessage());
      throw new LuaError(StringDecoder.decodeString("", (char)44, (char)96, (char)3), 302);
    }

    return result;
  }

  public final Object[] execute(int id, Object[] parameters)
  {
    Object[] result = null;

    // Cases are not in numeric order, but each id from 0 to 6 maps to exactly one method; any
    // other id raises LuaError 108.
    switch (id)
    {
    case 0:
      result = nextRandom(parameters);
      break;
    case 1:
      result = truncate(parameters);
      break;
    case 3:
      result = min(parameters);
      break;
    case 4:
      result = max(parameters);
      break;
    case 2:
      result = pow(parameters);
      break;
    case 5:
      result = sqrt(parameters);
      break;
    case 6:
      result = randomSeeded(parameters);
      break;
    default:
      throw new LuaError(StringDecoder.decode("", (char)49, (char)5), 108);
    }
    return result;
  }

  public Hashtable getConstants() {
	  // A new Hashtable is built on each call, so changes a caller makes to it do not carry over
	  // to the next call.
	  Hashtable constants = new Hashtable();
	  constants.put(StringDecoder.decodeString("", (char)161, (char)179, (char)0), new Double(Math.PI));
	  return constants;
  }

  public String[] getMethods() {
    // Returns the shared static array itself rather than a copy.
    return methodNames;
  }

  public String getNameSpace() {
    return StringDecoder.decode("", (char)72, (char)4);
  }
}
