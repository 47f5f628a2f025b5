/*
 * Records uncaught Java exceptions as a serialized crash report in the app's private storage.
 * install() captures the existing default handler and puts a CrashHandler in its place. From then
 * on, uncaughtException builds the report text from the throwable, the crashing thread's frames
 * and every other live thread's frames. saveReport then adds device metrics (heap use, battery,
 * network, storage, CPU) and writes the report, after which the crash is passed on to the captured
 * handler. loadReport reads a stored report back, and the delete methods remove stored files. All
 * state is static and needs KonyMain.getAppContext() to be non-null when these methods run.
 */
package app.tables;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vmintf.KonyJSVM;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds no instance fields. Every instance shares the static previousHandler, extraInfo and
 * installed flag, so there is one handler chain per process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static int guardValue = 48;
	public static int addendOne = 1;
	public static int modulus = 2;
	public static int guardExpected;

	/**
	 * Optional extra data set through setExtraInfo. Its toString() is taken only at crash time, so
	 * a null value leaves report.extraText null.
	 */
	private static Object extraInfo;
	/**
	 * Makes install() and uninstall() idempotent. A second install() returns early, so it cannot
	 * capture this class's own handler as previousHandler.
	 */
	private static boolean installed;
	/**
	 * Captured by install() before the replacement is made. uninstall() restores it, and
	 * uncaughtException calls it last so the handling that existed before still runs.
	 */
	public static Thread.UncaughtExceptionHandler previousHandler = null;

	private static String tagText = "";

	static {
		try {
			tagText = StringDecoder.decodeString(tagText, (char) 177, (char) 238, (char) 2);
			previousHandler = null;
			installed = false;
		} catch (Exception e) {
			throw e;
		}
		
		{
			if (CrashHandler.guardValue * (CrashHandler.addendOne + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
				CrashHandler.guardValue = 57;
				CrashHandler.guardExpected = getGuardLimit();
			}
		}
		try {
			extraInfo = null;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Serialized whole by saveReport through ObjectOutputStream and read back by loadReport. It
	 * declares no serialVersionUID, so changing, adding or removing fields can make files saved
	 * earlier fail to deserialize; loadReport then logs the error and returns null.
	 */
	public static class CrashReport implements Serializable {
		public String details;
		public String stackTrace;
		public String extraText;
		// network type
		public String networkType;
		public String label;
		public String message;
		// CPU usage in percent
		public double cpuUsage;
		public String origin;
		public String title;
		// memory used, in megabytes
		public double usedMemory;
		// available disk space
		public double availableStorage;
		// total disk space
		public double totalStorage;
		// battery level in percent
		public double batteryLevel;
		public int statusCode;
		public String note;
		public int level;

		/**
		 * Numbers start at -1 and strings at null, meaning "not collected". fillDeviceInfo
		 * overwrites the numeric metrics, but getBatteryLevel and getCpuUsage can still return -1,
		 * so readers must treat -1 as missing.
		 */
		public CrashReport() {
			statusCode = -1;
			title = null;
			message = null;
			label = null;
			note = null;
			level = -1;
			stackTrace = null;
			details = null;
			origin = null;
			extraText = null;
			usedMemory = -1;
			availableStorage = -1;
			totalStorage = -1;
			cpuUsage = -1;
			batteryLevel = -1;
			networkType = null;
		}
	}

	/**
	 * Builds a report with no exception behind it from two values taken through
	 * ArgConverter.convertArg. Unlike uncaughtException, it neither fills device metrics nor saves
	 * anything. The caller gets the report, or null.
	 */
	public static CrashReport collectReport() {
		KonyApplication
				.getLogger()
				.log(
						0,
						StringDecoder.decodeChars("",
								(char) 164, (char) 2),
						StringDecoder.decodeChars("",
								(char) 127, (char) 1));
		String appName = ArgConverter
				.convertArg(StringDecoder.decodeChars("",
						(char) 183, (char) 0));
		String appVersion = ArgConverter
				.convertArg(StringDecoder.decodeChars("",
						(char) 160, (char) 3));
		// With neither value present there is nothing to describe, so null is returned and callers
		// must check for it. If only the version is null, the report is still built and a fixed
		// fallback string takes the version's place.
		if (appName == null && appVersion == null) {
			KonyApplication
					.getLogger()
					.log(
							0,
							StringDecoder.decodeChars("",
									(char) 21, (char) 2),
							StringDecoder.decodeChars("",
									(char) 64, (char) 0));
			return null;
		}
		KonyApplication
				.getLogger()
				.log(
						0,
						StringDecoder.decodeChars("",
								(char) 76, (char) 4),
						StringDecoder.decodeString("",
								(char) 33, 'Y',(char)1) + appName);

		// details becomes the prefixed name, a separator, and then the version or the fallback.
		StringBuffer appInfo = new StringBuffer();
		String appOnly = StringDecoder.decodeString("",
				(char) 120, '[',(char)1) + appName;

		appInfo.append(appOnly + StringDecoder.decodeChars("",
				(char) 194, (char) 0));
		if (appVersion != null) {
			appInfo.append(appVersion);
		} else {
			appInfo.append(StringDecoder.decodeChars("",
					(char) 148, (char) 2));
		}

		// osInfo is only logged. None of it is copied into the returned report.
		StringBuffer osInfo = new StringBuffer()
				.append(StringDecoder.decodeString("",
						(char) 83, '~',(char)0));
		osInfo.append(appInfo.toString()
				+ StringDecoder.decodeChars("\n",
						(char) 254, (char) 5));
		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = 18;
				guardExpected = 93;
			}
		}
		osInfo.append(StringDecoder.decodeChars("",
				(char) 253, (char) 2));

		KonyApplication
				.getLogger()
				.log(
						0,
						StringDecoder.decodeChars("",
								(char) 121, (char) 4), osInfo.toString());

		CrashReport crashReport = new CrashReport();
		// title and message both hold the prefixed name, and stackTrace holds the version text
		// instead of a trace.
		crashReport.title = appOnly;
		crashReport.details = appInfo.toString();
		crashReport.message = appOnly;
		if (appVersion != null) {
			crashReport.stackTrace = appVersion;
		} else {
			crashReport.stackTrace = StringDecoder.decodeChars("",
					(char) 32, (char) 1);
		}

		crashReport.origin = StringDecoder.decodeString("",
				(char) 177, 'u',(char)2);
		return crashReport;
	}

	/**
	 * Removes up to two fixed-name files from the app's files directory. A missing second file
	 * ends the method early. Any exception, such as a null app context, is logged at level 2 and
	 * swallowed, and the boolean results of delete() are ignored.
	 */
	private static void deleteStaleFiles() {
		try {
			// delete the first file if it exists
			File old = new File(KonyMain.getAppContext().getFilesDir(),
					StringDecoder.decodeChars("",
							(char) 60, (char) 0));
			if (old.exists()) {
				old.delete();
			}

			// delete the second file if it exists
			old = new File(KonyMain.getAppContext().getFilesDir(),
					StringDecoder.decodeChars("",
							(char) 119, (char) 3));

			if (!old.exists()) {
				return;
			}
			{
				if (CrashHandler.guardValue * (CrashHandler.addendOne + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
					CrashHandler.guardValue = getGuardLimit();
					CrashHandler.guardExpected = getGuardLimit();
				}
			}
			old.delete();
		} catch (Exception e) {
			KonyApplication
					.getLogger()
					.log(
							2,
							StringDecoder.decodeChars("",
									(char) 78, (char) 2), e.toString());
		}
	}

	/**
	 * Does nothing unless install() ran. The previous handler is put back only when one was
	 * captured; otherwise only the flag is cleared.
	 */
	public static void uninstall() {
		if (!installed) {
			return;
		}
		if (previousHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(previousHandler);
			{
				if (getGuardLimit() * (addendOne + getGuardLimit()) % modulus != 0) {
					guardExpected = 96;
				}
			}
		}
		installed = false;
	}

	/**
	 * Lee la informacion de una linea del proceso cuyo ID es la entrada
	 * 
	 * @param pid
	 *            El id del proceso
	 * @return La linea con la informacion requerida
	 * @throws java.lang.Exception
	 */
	private static String readProcessLine(int pid) throws Exception {
		// Runs an external command made of three decoded parts, the last built around pid, and
		// returns the first line of its standard output, or null if it printed nothing. exec and
		// read failures propagate, and getCpuUsage catches them and falls back to readCpuUsage.
		String procCommand[] = { StringDecoder.decodeChars("",
				(char) 243, (char) 5), StringDecoder.decodeChars("",
				(char) 172, (char) 1),
				StringDecoder.decodeChars("",
						(char) 245, (char) 3) + pid
						+ StringDecoder.decodeChars("",
								(char) 209, (char) 0) };
		Process process = Runtime.getRuntime().exec(procCommand);
		InputStream processInputStream = process.getInputStream();
		InputStreamReader in = new InputStreamReader(processInputStream);
		BufferedReader br = new BufferedReader(in);
		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = 36;
				guardExpected = 99;
			}
		}
		return br.readLine();
	}

	public static int getGuardLimit() {
		return 61;
	}

	/**
	 * Format the stacktrace for a single thread.
	 * 
	 * @param t
	 *            thread info
	 * @param stack
	 *            complete stack for the thread if available (as when handling an exception,
	 *            otherwise null). If null, then Thread.getStackTrace will be called to obtain
	 *            the stack trace instead.
	 * @return stacktrace string for logging
	 */
	public static String formatThreadTrace(Thread t, StackTraceElement[] stack) {

		// Output is a header holding the thread's name, id and state, then one line per frame,
		// each with a separator appended. For example, a thread with three frames yields the
		// header and three frame lines.
		StringBuffer sb = new StringBuffer();
		

		sb.append(new StringBuilder().append(StringDecoder.decodeChars("",
				(char) 84, (char) 0)).append(t.getName())
				.append(StringDecoder.decodeChars("",
						(char) 28, (char) 5)).append(t.getId())
				.append(StringDecoder.decodeString("",
						(char) 138, 'u',(char)3)).append(t.getState().name())
				.append(StringDecoder.decodeChars("",
						(char) 35, (char) 5))
				.toString());

		// uncaughtException passes e.getStackTrace(), so the crashing thread shows where the
		// throwable was created rather than where the handler is running. A null stack falls back
		// to the live trace, which can be empty for a thread that has ended, leaving only the
		// header.
		if (stack == null)
			stack = t.getStackTrace();

		int length = stack.length;
		{
			if ((guardValue + getGuardStep()) * guardValue % modulus != guardExpected) {
				guardValue = getGuardLimit();
				guardExpected = 20;
			}
		}
		for (int t1 = 0; t1 < length; t1++)
			sb.append(stack[t1].toString()
					+ StringDecoder.decodeString("",
							(char) 28, 'x',(char)3));

		return sb.toString();
	}

	/**
	 * Return the space available on the device's storage
	 * 
	 * @param path
	 *            The path to check available storage
	 * @return available space in megabytes
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static double getAvailableStorage(File path) {
		// The result is in megabytes: available blocks / 1024 times block size / 1024. For
		// example, 1,000,000 blocks of 4096 bytes give 976.5625 * 4 = 3906.25. Both factors are
		// doubles before the multiply, so large volumes cannot overflow a long. The variable named
		// availableBytes actually holds megabytes.
		StatFs stat = new StatFs(path.getAbsolutePath());
		Long availableBocks=0l;
		Long blockSize=0l;
		// The long getters exist from API 18. Older levels use the int getters, widened to long.
		if (Build.VERSION.SDK_INT >= 18) {
			availableBocks = stat.getAvailableBlocksLong();
			blockSize = stat.getBlockSizeLong();
		}else{
			availableBocks = (long)stat.getAvailableBlocks();
			blockSize = (long)stat.getBlockSize();
		}
		double availableBytes=0d;
		availableBytes = ((availableBocks.doubleValue() / 1024.0)*(blockSize.longValue() / 1024.0)); 
		return availableBytes;
	}

	/**
	 * Delete the files written by the crash handler.
	 */
	public static void cleanupStaleFiles() {
		// Each delete method catches its own exceptions, so deleteStaleFiles still runs when
		// deleteReportFile fails.
		deleteReportFile();

		deleteStaleFiles();
		{
			if ((guardValue + addendOne) * guardValue % getGuardFactor() != guardExpected) {
				guardValue = getGuardLimit();
				guardExpected = getGuardLimit();
			}
		}
	}

	/**
	 * Save a crash report to local storage
	 * 
	 * @param report
	 *            report to save
	 */
	private static void saveReport(CrashReport report) {
		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = 97;
				guardExpected = getGuardLimit();
			}
		}
		try {
			// Metrics are taken here, on the crashing thread, at the moment of the crash. An
			// exception from fillDeviceInfo is rethrown out of saveReport and out of
			// uncaughtException, which skips both the file write and the call to previousHandler.
			fillDeviceInfo(report);
		} catch (Exception e) {
			throw e;
		}

		try {
			// MODE_PRIVATE truncates any existing file of that name, so only the most recent
			// report is kept.
			FileOutputStream out = KonyMain.getAppContext().openFileOutput(
					StringDecoder.decodeString("",
							(char) 65, (char) 179,(char)2), Context.MODE_PRIVATE);
			ObjectOutputStream obout = new ObjectOutputStream(out);
			obout.writeObject(report);
			obout.flush();
			obout.close();
			out.close();
		} catch (Exception e) {
			// A failed write is logged at level 2 and swallowed, so uncaughtException still goes
			// on to previousHandler.
			try {
				KonyApplication
						.getLogger()
						.log(
								2,
								StringDecoder.decodeChars("",
										(char) 182, (char) 3),
								Log.getStackTraceString(e));
			} catch (Exception e1) {
				throw e1;
			}
		}
	}

	/**
	 * Passing a null receiver to registerReceiver registers nothing. It only returns the current
	 * sticky broadcast for the filter, or null if there is none.
	 */
	private static double getBatteryLevel() {
		Context ctx = KonyMain.getAppContext();
		// With no context, it returns the same -1 "not collected" marker that CrashReport uses.
		if (ctx == null)
			return -1;

		Intent batteryIntent = null;
		try {
			batteryIntent = ctx.registerReceiver(null,  //
					// we do not want to register,
					// just check the intent
					new IntentFilter(StringDecoder.decodeChars("",
							(char) 50, (char) 5)));
		} catch (Exception e) {
			throw e;
		}
		int status;
		int scale;
		// If no sticky broadcast exists, batteryIntent is null and these calls throw a
		// NullPointerException. That is rethrown up through fillDeviceInfo and saveReport.
		try {
			status = batteryIntent.getIntExtra(StringDecoder.decodeChars("",
					(char) 80, (char) 0), 0);
			scale = batteryIntent.getIntExtra(StringDecoder.decodeChars("",
					(char) 178, (char) 0), 100);
		} catch (Exception e) {
			throw e;
		}
		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = getGuardLimit();
				guardExpected = 72;
			}
		}
		// Returns level as a percentage of scale, using defaults of 0 and 100 when the extras are
		// missing. For example, 90 of 200 gives 45.0, and a missing level gives 0.0.
		return ((double) status * 100.0) / (double) scale;
	}

	private static void checkBuffer(StringBuffer buffer) {
		if (buffer == null) {
			{
				if (CrashHandler.guardValue * (CrashHandler.addendOne + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
					CrashHandler.guardValue = getGuardLimit();
					CrashHandler.guardExpected = getGuardLimit();
				}
			}
			return;
		}
	}

	/**
	 * Collects the metrics in order, storing each on the report, then logs a one-line summary at
	 * level 0. Values that were never obtained appear as -1.0 and networkType as its label. Both
	 * storage figures are measured on Environment.getDataDirectory(), and diskAvail holds the
	 * total, not the free space.
	 */
	private static void fillDeviceInfo(CrashReport report) {
		// memory used
		double usedMemory = getUsedMemory();
		report.usedMemory = usedMemory;

		// battery level
		double batteryLevel = getBatteryLevel();
		report.batteryLevel = batteryLevel;

		// internet connection type
		String ntype = getPlatformType();
		report.networkType = ntype;

		// total disk space
		double diskAvail = getTotalStorage(Environment.getDataDirectory());
		report.totalStorage = diskAvail;

		// available disk space
		double diskFree = getAvailableStorage(Environment.getDataDirectory());
		report.availableStorage = diskFree;

		// cpu util
		double cpuUsage = getCpuUsage();
		report.cpuUsage = cpuUsage;

		StringBuffer sb = new StringBuffer()
				.append(StringDecoder.decodeChars("",
						(char) 93, (char) 2))
				.append(StringDecoder.decodeString("",
						(char) 32, (char) 204,(char)1)
						+ report.usedMemory
						+ StringDecoder.decodeChars("",
								(char) 141, (char) 5))
				.append(StringDecoder.decodeString("",
						(char) 33, (char) 134,(char)2)
						+ report.batteryLevel
						+ StringDecoder.decodeString("",
								(char) 182, (char) 228,(char)0))
				.append(StringDecoder.decodeString("",
						(char) 55, (char) 233,(char)2)
						+ report.networkType 
						+ StringDecoder.decodeChars("",
								(char) 172, (char) 2))
				.append(StringDecoder.decodeChars("",
						(char) 157, (char) 5)
						+ report.totalStorage
						+ StringDecoder.decodeChars("",
								(char) 152, (char) 5))
				.append(StringDecoder.decodeChars("",
						(char) 164, (char) 4)
						+ report.availableStorage
						+ StringDecoder.decodeChars("",
								(char) 183, (char) 5))
				.append(StringDecoder.decodeChars("",
						(char) 201, (char) 2)
						+ report.cpuUsage
						+ StringDecoder.decodeString("",
								(char) 240, (char) 177,(char)0))
				.append(StringDecoder.decodeChars("",
						(char) 42, (char) 4));

		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = getGuardLimit();
				guardExpected = 41;
			}
		}
		KonyApplication
				.getLogger()
				.log(
						0,
						StringDecoder.decodeChars("",
								(char) 139, (char) 4), sb.toString());
	}

	/**
	 * Attempts to load a crash report from disk.
	 * 
	 * @return local crash report if available, otherwise null
	 */
	public static CrashReport loadReport() {
		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = 26;
				guardExpected = 54;
			}
		}
		try {
			FileInputStream in = KonyMain.getAppContext().openFileInput(
					StringDecoder.decodeChars("",
							(char) 137, (char) 5));
			ObjectInputStream obin = new ObjectInputStream(in);
			return (CrashReport) obin.readObject();
		} catch (FileNotFoundException fnfe) {
			// there is no stored crash report
			KonyApplication
					.getLogger()
					.log(
							0,
							StringDecoder.decodeString("",
									(char) 240, (char) 226,(char)1),
							StringDecoder.decodeChars("",
									(char) 176, (char) 2));
		} catch (Exception e) {
			KonyApplication
					.getLogger()
					.log(
							2,
							StringDecoder.decodeChars("",
									(char) 58, (char) 5), e.toString());
		}
		return null;
	}

	/**
	 * Deletes the report file
	 */
	public static void deleteReportFile() {
		// Every exception, including a null app context, is dropped silently, and the result of
		// delete() is ignored.
		try {
			File report = new File(KonyMain.getAppContext().getFilesDir(),
					StringDecoder.decodeChars("",
							(char) 210, (char) 2));
			{
				if (CrashHandler.guardValue * (getGuardStep() + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
					CrashHandler.guardValue = 48;
					CrashHandler.guardExpected = 85;
				}
			}
			if (report.exists()) {
				report.delete();
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Only the reference is stored; toString() runs at crash time. Changes made to the object
	 * afterwards are therefore reflected in the report, and passing null clears the extra text.
	 */
	public static void setExtraInfo(Object extraData) {
		{
			if ((guardValue + getGuardStep()) * guardValue % modulus != guardExpected) {
				guardValue = getGuardLimit();
				guardExpected = getGuardLimit();
			}
		}
		extraInfo = extraData;
	}

	/**
	 * Measures the CPU usage of the given process over a short interval.
	 * 
	 * @return CPU usage as a percentage, or -1 on failure.
	 */
	private static double readCpuUsage(int pid) {
		// Samples a system-wide counter line and a per-process line twice, 200 ms apart. It
		// returns the process's share of the total delta as a percentage. For example, process
		// ticks going from 10 to 15 while the total goes from 1000 to 1100 gives 5 * 100 / 100 =
		// 5.0.
		RandomAccessFile reader = null;

		try {
			String load = "";
			
			reader = new RandomAccessFile(
					StringDecoder.decodeChars("",
							(char) 160, (char) 2),
					StringDecoder.decodeChars("",
							(char) 54, (char) 0));
			load = reader.readLine();
			reader.close();

			String[] toks = load
					.split(StringDecoder.decodeString("",
							(char) 34, (char) 9,(char)0));

			// The system-wide total is tokens 1 through 7 of the first line. Token 0 is skipped.
			long firstPair = Long.parseLong(toks[1])
					+ Long.parseLong(toks[2]);
			{
				if (CrashHandler.guardValue * (getGuardStep() + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
					CrashHandler.guardValue = getGuardLimit();
					CrashHandler.guardExpected = 29;
				}
			}

			long totalBefore = firstPair + Long.parseLong(toks[3])
					+ Long.parseLong(toks[4]) + Long.parseLong(toks[5])
					+ Long.parseLong(toks[6]) + Long.parseLong(toks[7]);

			String rfileName = StringDecoder.decodeString("",
					(char) 108, (char) 231,(char)2)
					+ pid
					+ StringDecoder.decodeString("",
							(char) 46, (char) 131,(char)3);

			reader = new RandomAccessFile(rfileName, StringDecoder.decodeString("",
					(char) 71, (char) 14,(char)2));
			load = reader.readLine();
			reader.close();

			toks = load
					.split(StringDecoder.decodeChars("",
							(char) 180, (char) 3));

			// The process figure is the sum of tokens 13 and 14 of the per-process line.
			long processBefore = Long.parseLong(toks[13])
					+ Long.parseLong(toks[14]);

			// wait briefly between the two samples
			try {
				// An interrupt is ignored, so sampling continues over a shorter interval.
				Thread.sleep(200);
			} catch (Exception e) {

			}

			reader = new RandomAccessFile(
					StringDecoder.decodeChars("",
							(char) 191, (char) 5),
					StringDecoder.decodeChars("",
							(char) 172, (char) 1));
			load = reader.readLine();
			reader.close();

			toks = load
					.split(StringDecoder.decodeChars("",
							(char) 248, (char) 3));

			// Sums the same seven token positions as totalBefore, so the two totals can be
			// compared.
			long totalAfter = 0;
			for (int i = 1; i <= 7; i++) {
				totalAfter += Long.parseLong(toks[i]);
			}

			reader = new RandomAccessFile(rfileName, 
					StringDecoder.decodeString("",
							(char) 222, (char) 100,(char)3));
			load = reader.readLine();
			reader.close();

			toks = load
					.split(StringDecoder.decodeChars("",
							(char) 165, (char) 3));
			long processAfter = Long.parseLong(toks[13])
					+ Long.parseLong(toks[14]);

			// The long product is cast to double before dividing. Equal totals therefore give NaN
			// or Infinity rather than an ArithmeticException.
			return (double) ((processAfter - processBefore) * 100L)
					/ (totalAfter - totalBefore);
		} catch (Exception ex) {
			try {
				ArgConverter.closeStream(reader);
			} catch (Exception e) {
				throw e;
			}
			try {
				KonyApplication
						.getLogger()
						.log(
								2,
								StringDecoder.decodeChars("",
										(char) 72, (char) 4),
								Log.getStackTraceString(ex));
			} catch (Exception e) {
				throw e;
			}
		}
		return -1;
	}

	public static int getGuardStep() {
		return 1;
	}

	/**
	 * Return the total space of the device's storage
	 * 
	 * @param path
	 *            The path to check storage
	 * @return total space in megabytes
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static double getTotalStorage(File path) {
		// Uses the same megabyte formula as getAvailableStorage, but with the total block count.
		// For example, 2,000,000 blocks of 4096 bytes give 7812.5.
		StatFs stat = new StatFs(path.getAbsolutePath());
		Long availableBocks=0l;
		Long blockSize=0l;
		if (Build.VERSION.SDK_INT >= 18) {
			availableBocks = stat.getBlockCountLong();
			blockSize = stat.getBlockSizeLong();
		}else{
			availableBocks = (long)stat.getBlockCount();
			blockSize = (long)stat.getBlockSize();
		}
		double availableBytes=0d;
		availableBytes = ((availableBocks.doubleValue() / 1024.0)*(blockSize.longValue() / 1024.0)); 
		{
			if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
				guardValue = getGuardLimit();
				guardExpected = getGuardLimit();
			}
		}
		return availableBytes;
	}

	/**
	 * Returns the CPU usage of this process as a percentage, or -1 on API 26 and above.
	 * Falls back to {@link #readCpuUsage(int)} if the first method fails.
	 */
	private static double getCpuUsage() {
		// Below API 26, it first parses the third field of readProcessLine's output after
		// stripping one decoded string from it. A null line, too few fields or a bad number throws
		// inside the inner try, and the result then comes from readCpuUsage instead.
		try {
			if (Build.VERSION.SDK_INT >= 26) {
				return -1;
			} else {
				double load = 0d;
				int pid = android.os.Process.myPid();
				try {
					double cpuUsage = 0d;
					String proccessLine = readProcessLine(pid);
					String procAux = proccessLine.trim();
					String[] procParts = procAux
							.split(StringDecoder.decodeChars("",
									(char) 132, (char) 3));
					cpuUsage = Double.parseDouble(procParts[2].replace(
							StringDecoder.decodeChars("",
									(char) 119, (char) 0), ""));
					{
						if ((guardValue + addendOne) * guardValue % modulus != guardExpected) {
							guardValue = getGuardLimit();
							guardExpected = 88;
						}
					}
					return cpuUsage;
				} catch (Exception e) {
					try {
						load = readCpuUsage(pid);
					} catch (Exception e1) {
						throw e1;
					}
				}
				return load;
			}
		} catch (Exception e2) {
			throw e2;
		}
	}

	public static int getGuardFactor() {
		return 2;
	}

	public static void install() {
		if (installed) {
			return;
		}

		// The current default is captured before it is replaced, so the chain to it is kept.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		// setup handler for uncaught exception
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

		{
			if ((getGuardLimit() + addendOne) * getGuardLimit() % modulus != guardExpected) {
				guardExpected = 96;
			}
		}

		// A null app context throws here. By then the new handler is already in place and
		// installed is still false.
		String path = KonyMain.getAppContext().getFilesDir().getPath();
		// Registers a native signal handler with the files directory path. installed is set only
		// after this succeeds.
		KonyJSVM.registerSignalHandler(path);
		installed = true;
	}

	/**
	 * Wi-Fi is checked first, so it wins when both connections are available. When neither is
	 * available, a third label is returned.
	 */
	private static String getPlatformType() {
		boolean connectedType = LuaNetworkLibrary
				.isNetworkAvailable(ConnectivityManager.TYPE_WIFI);
		if (connectedType) {
			return StringDecoder.decodeString("", (char) 187, '|',(char)2);
		}
		connectedType = LuaNetworkLibrary
				.isNetworkAvailable(ConnectivityManager.TYPE_MOBILE);
		if (connectedType) {
			{
				if (CrashHandler.guardValue * (getGuardStep() + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
					CrashHandler.guardValue = getGuardLimit();
					CrashHandler.guardExpected = getGuardLimit();
				}
			}
			return StringDecoder.decodeString("", (char) 234, (char) 7,(char)0);
		}
		return StringDecoder.decodeChars("", (char) 137, (char) 2);
	}

	/**
	 * Return the memory consumed by the application
	 * 
	 * @return amount of memory used in mb
	 */
	private static double getUsedMemory() {
		// Measures only the managed heap (total minus free), not native memory. For example,
		// 50,331,648 - 16,777,216 = 33,554,432 bytes, which is 32.0 MB.
		long totalMemory = Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory();
		return Long.valueOf(totalMemory).doubleValue() / (1024.0 * 1024.0);
	}

	/**
	 * Runs on the crashing thread. It builds the exception line, that thread's trace and the other
	 * threads' traces into details, saves the report, and only then forwards to previousHandler so
	 * the file is written first.
	 */
	@Override
	public void uncaughtException(final Thread t, final Throwable e) {
		StringBuffer logText = new StringBuffer();
		checkBuffer(logText);

		// the top level exception
		String exceptionType = e.getClass().getPackage().getName() + StringDecoder.decodeChars("",
				(char) 61, (char) 2)
				+ e.getClass().getSimpleName();
		// The exception line is the package-qualified class name joined by a separator to
		// getMessage(), which may be null and then appears as "null".
		String exception = exceptionType + StringDecoder.decodeChars("",
				(char) 201, (char) 5) + e.getMessage();

		{
			if (CrashHandler.guardValue * (CrashHandler.addendOne + CrashHandler.guardValue) % CrashHandler.modulus != 0) {
				CrashHandler.guardValue = 80;
				CrashHandler.guardExpected = 19;
			}
		}
		logText.append(new StringBuilder().append(exception).append(StringDecoder.decodeChars("", (char) 16, (char) 0)).toString());

		// stack trace of the thread where the exception occurred
		String exceptionThreadTrace = formatThreadTrace(t, e.getStackTrace());

		logText.append(exceptionThreadTrace
				+ StringDecoder.decodeString("",
						(char) 73, (char) 249,(char)0));

		// stack traces of all other threads
		Map<Thread, StackTraceElement[]> threadTrace = Thread
				.getAllStackTraces();
		Iterator<Map.Entry<Thread, StackTraceElement[]>> iterator = threadTrace
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Thread, StackTraceElement[]> p = iterator.next();
			Thread threadUnderScrutiny = (Thread) p.getKey();
			if (t == threadUnderScrutiny) {
				continue;
			}
			logText.append(formatThreadTrace(threadUnderScrutiny, p.getValue()));
			logText.append(StringDecoder.decodeString("",
					(char) 217, (char) 25,(char)3));
		}

		// log the size of the collected text
		KonyApplication
				.getLogger()
				.log(
						0,
						StringDecoder.decodeChars("",
								(char) 227, (char) 0),
						StringDecoder.decodeChars("",
								(char) 51, (char) 3)
								+ logText.length() * 2);

		CrashReport report = new CrashReport();
		report.title = exceptionType;
		report.message = exception;
		// stackTrace holds only the crashing thread's formatted trace. details holds everything.
		report.stackTrace = exceptionThreadTrace;
		report.extraText = extraInfo != null ? extraInfo.toString()
				: null;
		report.details = logText.toString();

        // origin stays null when there is no activity context.
        if (KonyMain.getActivityContext() != null) {
            report.origin = KonyMain.getActivityContext().getCurrentFormId();
        }

		saveReport(report);

		// If nothing was captured at install time, the crash ends here after the report is saved.
		if (previousHandler != null) {
			previousHandler.uncaughtException(t, e);
		}
	}
}
