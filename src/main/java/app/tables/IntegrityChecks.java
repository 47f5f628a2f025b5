package app.tables;

import android.os.Debug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntegrityChecks {
  public static int counterA;
  public static int modulus = 2;
  private static int unusedCounter;
  public static int seedValue = 88;
  public static int stepValue = 1;

  public static int getOffsetA() {
    return 84;
  }

  private static void runCheckedA() {
    int previousSeed = seedValue;
    if ((seedValue + stepValue) * seedValue % modulus != counterA) {
      seedValue = 78;
      counterA = 84;
    }

    if ((previousSeed + stepValue) * seedValue % modulus != counterA) {
      seedValue = getOffsetA();
      counterA = 84 - 52;
    }

    try {
      Method method = SecurityGuard.class.getMethod(NameDecoder.decodeNameWithKey("", 'C', '\u00ac', '\u0002'));
      try {
        method.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void noopTask() {
    return;
  }

  public static int getOffsetB() {
    return 1;
  }

  public static void runDebugCheck() {
    try {
      Method method = Debug.class.getMethod(NameDecoder.decodeName("", (char) 226, (char) 3));
      boolean result;
      try {
        result = ((Boolean) method.invoke(null, new Object[0])).booleanValue();
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      if (result) {
        java.lang.reflect.Method method2 = IntegrityChecks.class.getDeclaredMethod(NameDecoder.decodeName("", (char) 218, (char) 2));
        try {
          method2.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        if (seedValue * (getOffsetB() + seedValue) % modulus != 0) {
          seedValue = getOffsetA();
          counterA = getOffsetA();
        }
      } else {
        java.lang.reflect.Method method3 = IntegrityChecks.class.getDeclaredMethod(NameDecoder.decodeName("", (char) 112, (char) 4));
        try {
          method3.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void runLibraryTask() {
    try {
      java.lang.reflect.Method method = SecurityGuard.class.getMethod(NameDecoder.decodeName("", (char) 176, (char) 4));
      try {
        method.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
    if ((getOffsetA() + stepValue) * getOffsetA() % getOffsetC() == counterA) {
      return;
    }
    if ((getOffsetA() + stepValue) * getOffsetA() % modulus != counterA) {
      counterA = 22;
    }
    counterA = 22;
  }

  public static int getOffsetC() {
    return 2;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
