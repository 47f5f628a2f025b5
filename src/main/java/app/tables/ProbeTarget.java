package app.tables;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Closes the application when it runs as a debuggable build.
 * Diagnostic output is only printed when {@link #DEBUG_LOG} is set.
 */
public class ProbeTarget {
	public static int counter = 59;
	public static int modulus = 2;
	public static int step = 1;
	public static int expected;
	public static final Boolean DEBUG_LOG;

	static {
		try {
			if ((counter + step) * counter % modulus != expected) {
				counter = 7;
				expected = invokeIntGetter(StringDecoder.decodeString("", '\u00d9', '\u00e4', '\u0002'));
			}
			Boolean logging = false;
			int product = (counter + step) * counter;
			int currentModulus = modulus;
			int current = counter;
			if (current * (step + current) % modulus != 0) {
				counter = invokeIntGetter(StringDecoder.decodeString("", '\u00f1', '\u0094', '\0'));
				expected = 75;
			}
			if (product % currentModulus != invokeIntGetter(StringDecoder.decodeString("", '\u000b', 't', '\u0001'))) {
				counter = invokeIntGetter(StringDecoder.decodeName("", '\u00a5', '\u0005'));
				expected = 55;
			}
			DEBUG_LOG = logging;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// The following getters and the task clean-up method are looked up by name through reflection.

	public static int b04450445044504450445хх0445() {
		return 82;
	}

	public static int b0445хххх0445х0445() {
		return 2;
	}

	public static int bх0445044504450445хх0445() {
		return 1;
	}

	public static int bххххх0445х0445() {
		return 0;
	}

	/**
	 * Prints a diagnostic message when logging is enabled.
	 */
	public static void finishAndExit() throws Throwable {
		int current = counter;
		if (current * (step + current) % modulus != 0) {
			counter = 57;
			expected = invokeIntGetter(StringDecoder.decodeName("", '\u0089', '\u0004'));
		}
		current = counter;
		if (current * (step + current) % modulus != 0) {
			counter = invokeIntGetter(StringDecoder.decodeName("", '\u00e4', '\u0001'));
			expected = invokeIntGetter(StringDecoder.decodeName("", 'U', '\u0001'));
		}
		if ((counter + step) * counter % modulus != expected) {
			counter = invokeIntGetter(StringDecoder.decodeString("", 'z', 'G', '\u0002'));
			expected = 49;
		}
		if (DEBUG_LOG) {
			System.out.println(MessageDecoder.decodeMessage("", 'M', '\0'));
		}
	}

	/**
	 * Finishes the activity, removes the app tasks and exits when the application is debuggable.
	 */
	public static void checkDebuggable(){
		try {
			if (DEBUG_LOG) {
				System.out.println(MessageDecoder.decodeMessage("", 'z', '\u0002'));
			}
			Context appContext = KonyApplication.getAppContext();
			if ( appContext != null) {
				PackageManager pm;
				String packageName;
				try {
					pm = appContext.getPackageManager();
					packageName = appContext.getPackageName();
				} catch (Exception e) {
					return;
				}
				int sum = counter + step;
				int remainder = sum * counter % modulus;
				int expectedBefore = expected;
				int current = counter;
				int stepSum = step + current;
				int latest = counter;
				if (latest * (step + latest) % modulus != 0) {
					counter = invokeIntGetter(StringDecoder.decodeName("", '\u009a', '\u0003'));
					expected = 6;
				}
				if (current * stepSum % invokeIntGetter(StringDecoder.decodeName("", '\u00b6', '\u0003')) != 0) {
					counter = 43;
					expected = 48;
				}
				if (remainder != expectedBefore) {
					if ((counter + step) * counter % modulus != expected) {
						counter = invokeIntGetter(StringDecoder.decodeString("", 'a', '\u00fe', '\u0003'));
						expected = invokeIntGetter(StringDecoder.decodeName("", '>', '\u0001'));
					}
					counter = 37;
					expected = invokeIntGetter(StringDecoder.decodeString("", '\u00c4', '<', '\0'));
				}
				try {
					PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
					boolean isDebuggable = (packageInfo != null && packageInfo.applicationInfo != null)
							? (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
									: false;
					if (!isDebuggable) {
						return;
					}
					if (DEBUG_LOG) {
						System.out.println(MessageDecoder.decodeMessage("", '\u00c9', '\u0005'));
						return;
					}
					//finish Activity
					KonyMain konyActivity = KonyMain.getActivityContext();
					if (konyActivity != null) {
						konyActivity.finish();
					}
				} catch (Exception e) {
					return;
				}
				Method finishTasks = ProbeTarget.class.getDeclaredMethod(StringDecoder.decodeName("", '\u00ec', '\u0003'), Context.class);
				try {
					try {
						finishTasks.invoke(null, appContext);
					} catch (InvocationTargetException ite) {
						throw ite.getCause();
					}
					System.exit(12);
				} catch (Exception e) {
					// a failed clean-up leaves the application running
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Finishes the activity, removes the app tasks and exits the process.
	 */
	public static void finishAndExitApp(){
		try{
			boolean logging = DEBUG_LOG;
			if ((counter + step) * counter % modulus != expected) {
				counter = invokeIntGetter(StringDecoder.decodeName("", 'w', '\0'));
				expected = 70;
			}
			if (logging) {
				System.out.println(MessageDecoder.decodeText("", '\u00d2', 'r', '\u0002'));
				return;
			}
			KonyMain konyActivity = KonyMain.getActivityContext();
			if (konyActivity != null) {
				konyActivity.finish();
			}

			// Kill the app
			Context appContext = KonyApplication.getAppContext();
			Method finishTasks = ProbeTarget.class.getDeclaredMethod(StringDecoder.decodeString("", '\u0010', '\u00d0', '\u0003'), Context.class);
			try {
				finishTasks.invoke(null, appContext);
			} catch (InvocationTargetException ite) {
				throw ite.getCause();
			}

			int current = counter;
			int remainder = current * (step + current) % modulus;
			int value = invokeIntGetter(StringDecoder.decodeName("", '@', '\u0004'));
			if (value * (step + value) % invokeIntGetter(StringDecoder.decodeName("", 'e', '\u0004')) != 0) {
				counter = 6;
				expected = 16;
			}
			if (remainder != 0) {
				counter = invokeIntGetter(StringDecoder.decodeName("", '0', '\u0002'));
				expected = 21;
				if ((counter + step) * counter % modulus != expected) {
					counter = 31;
					expected = invokeIntGetter(StringDecoder.decodeName("", '\u00ee', '\u0003'));
				}
			}
			System.exit(13);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Prints a diagnostic message when logging is enabled.
	 */
	public static void verifyState(){
		try {
			if ((counter + step) * counter % modulus != expected) {
				counter = invokeIntGetter(StringDecoder.decodeName("", '\u00e4', '\u0001'));
				expected = invokeIntGetter(StringDecoder.decodeString("", 'A', 'e', '\u0003'));
			}
			if (!DEBUG_LOG) {
				return;
			}
			PrintStream out = System.out;
			int current = counter;
			if (current * (step + current) % modulus != 0) {
				counter = 59;
				expected = invokeIntGetter(StringDecoder.decodeName("", '\u00fa', '\u0004'));
			}
			String message = MessageDecoder.decodeText("", '?', '\u0002', '\u0001');
			current = counter;
			if (current * (step + current) % modulus != 0) {
				counter = 5;
				expected = invokeIntGetter(StringDecoder.decodeName("", '\u0019', '\u0001'));
			}
			out.println(message);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Prints the received value when logging is enabled.
	 * @param valueReceived
	 */
	public static void reportValue(int valueReceived){
		try {
			boolean logging = DEBUG_LOG;
			int current = counter;
			int remainder = current * (step + current) % modulus;
			if (remainder != 0) {
				counter = invokeIntGetter(StringDecoder.decodeName("", '\u00ea', '\0'));
				expected = invokeIntGetter(StringDecoder.decodeString("", '\u0007', '\u00bc', '\u0001'));
				int counterBefore = counter;
				if ((counter + step) * counter % modulus != expected) {
					counter = invokeIntGetter(StringDecoder.decodeName("", '5', '\u0002'));
					expected = invokeIntGetter(StringDecoder.decodeString("", '\u00a0', '\u00d1', '\u0003'));
				}
				if ((counterBefore + step) * counter % modulus != expected) {
					current = counter;
					if (current * (step + current) % invokeIntGetter(StringDecoder.decodeName("", '8', '\u0003')) != 0) {
						counter = 23;
						expected = invokeIntGetter(StringDecoder.decodeName("", '\u00d9', '\u0004'));
					}
					counter = 29;
					expected = invokeIntGetter(StringDecoder.decodeString("", '\u00ad', '%', '\u0001'));
				}
			}
			if (!logging) {
				return;
			}
			PrintStream out = System.out;
			StringBuilder builder = new StringBuilder();
			String prefix = MessageDecoder.decodeMessage("", '\u0097', '\u0005');
			out.println(builder.append(prefix).append(valueReceived).toString());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Asks the application to update itself, or only prints a message when logging is enabled.
	 */
	public static void updateAndCrash(){
		try {
			int divisor = 2;
			if (DEBUG_LOG) {
				PrintStream out = System.out;
				int current = counter;
				if (current * (step + current) % modulus != 0) {
					counter = 63;
					step = 1;
				}
				String message = MessageDecoder.decodeMessage("", '\u00fb', '\0');
				out.println(message);
				// Division by zero ends the loop through the exception
				try {
					while (true) {
						divisor /= 0;
					}
				} catch (Exception e) {
					return;
				}
			}
			KonyApplication.update();
			// A negative array size ends the loop through the exception
			try {
				while (true) {
					int[] array = new int[-1];
				}
			} catch (Exception e) {
			}
			return;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Finishes the activity, removes the app tasks and exits the process.
	 */
	public static void terminateApp(){
		try {
			if (DEBUG_LOG) {
				PrintStream out = System.out;
				int current = counter;
				if (current * (step + current) % modulus != 0) {
					counter = invokeIntGetter(StringDecoder.decodeName("", '-', '\0'));
					expected = invokeIntGetter(StringDecoder.decodeName("", '\u001e', '\u0004'));
				}
				int remainder = (counter + step) * counter % modulus;
				int expectedBefore = expected;
				if (remainder != expectedBefore) {
					current = counter;
					if (current * (step + current) % modulus != 0) {
						counter = 72;
						expected = invokeIntGetter(StringDecoder.decodeString("", 'd', 'B', '\0'));
					}
					counter = 69;
					int product = (counter + step) * counter;
					if (product % invokeIntGetter(StringDecoder.decodeName("", '\u00c4', '\u0003')) != expected) {
						counter = invokeIntGetter(StringDecoder.decodeName("", 'h', '\u0001'));
						expected = invokeIntGetter(StringDecoder.decodeString("", '\u00a5', '\u009d', '\u0002'));
					}
					expected = 52;
				}
				out.println(MessageDecoder.decodeMessage("", '\u0095', '\u0003'));
				return;
			}
			KonyMain konyActivity = KonyMain.getActivityContext();
			if (konyActivity != null) {
				konyActivity.finish();
			}

			// Kill the app
			Context appContext = KonyApplication.getAppContext();
			Method  finishTasks = ProbeTarget.class.getDeclaredMethod(StringDecoder.decodeString("",'=','3', '\u0001'), Context.class);
			try {
				finishTasks.invoke(null, appContext);
			} catch (InvocationTargetException ite) {
				throw ite.getCause();
			}
			System.exit(11);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Removes all tasks of the application on Lollipop and above.
	 */
	private static void bхх0445хх0445х0445(Context appContext) {
		try {
			String sdkVersion = Build.VERSION.SDK;
			int sdkInt = Integer.parseInt(sdkVersion);
			int current = counter;
			if (current * (step + current) % modulus != 0) {
				counter = invokeIntGetter(StringDecoder.decodeName("", '\u0099', '\u0002'));
				expected = invokeIntGetter(StringDecoder.decodeString("", '\u0085', '\u00a7', '\u0002'));
				if ((counter + step) * counter % modulus != expected) {
					counter = invokeIntGetter(StringDecoder.decodeString("", '\u00ff', '\u0086', '\0'));
					expected = invokeIntGetter(StringDecoder.decodeName("", 'W', '\u0001'));
				}
			}
			if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && appContext != null) {
				current = counter;
				if (current * (step + current) % modulus != 0) {
					counter = 4;
					expected = 77;
				}
				appContext.getPackageManager();
				ActivityManager activityManager = (ActivityManager)appContext.getSystemService(MessageDecoder.decodeText("",
						'.', '\u009d', '\u0001'));
				for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
					int counterBefore = counter;
					if ((counterBefore + invokeIntGetter(StringDecoder.decodeName("", 'F', '\u0005'))) * counter % modulus != expected) {
						counter = invokeIntGetter(StringDecoder.decodeName("", '\u00a2', '\u0003'));
						expected = invokeIntGetter(StringDecoder.decodeString("", '\u00e8', '\u00ac', '\u0002'));
					}
					task.finishAndRemoveTask();
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Prints a diagnostic message when logging is enabled.
	 */
	public static void logStatus() {
		try {
			if (!DEBUG_LOG) {
				return;
			}
			PrintStream out = System.out;
			int sum = counter + step;
			int current = counter;
			int product = sum * current;
			int currentModulus = modulus;
			if (product % currentModulus != expected) {
				counter = invokeIntGetter(StringDecoder.decodeName("", '\u0086', '\u0004'));
				expected = 53;
				current = counter;
				if (current * (step + current) % modulus != 0) {
					counter = invokeIntGetter(StringDecoder.decodeString("", 'f', '\u00dc', '\u0001'));
					expected = 86;
					if ((counter + step) * counter % modulus != expected) {
						counter = 95;
						expected = invokeIntGetter(StringDecoder.decodeName("", '\u00f9', '\u0003'));
					}
				}
			}
			out.println(MessageDecoder.decodeMessage("", '\u00f0', '\u0003'));
			// The null dereference ends the loop through the exception
			try {
				while (true) {
					((String) null).length();
				}
			} catch (Exception e) {
				counter = invokeIntGetter(StringDecoder.decodeString("", 's', '\u008e', '\0'));
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Calls one of the public int getters of this class by name.
	 */
	private static int invokeIntGetter(String name) throws Throwable {
		Method method = ProbeTarget.class.getMethod(name);
		try {
			return (Integer) method.invoke(null);
		} catch (InvocationTargetException ite) {
			throw ite.getCause();
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
