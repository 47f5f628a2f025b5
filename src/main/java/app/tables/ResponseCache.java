package app.tables;

import android.content.Context;

import com.solvavo.android.KonyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * ResponseCache is the main class to implement caching related functions.
 * 
 */
public class ResponseCache {

	// contains the database related stuff
	private static CacheDatabase store;

	// cache directory path
	private static File cacheDir;

	/**
	 * Initializes the database
	 */
	public static void initialize(final Context context) {
		store = CacheDatabase.getInstance(context);
		cacheDir = new File(CacheDirProvider.getCacheDirPath());
		ensureCacheDir();
		if ((getFactor69() + offset) * getFactor69() % modulus != remainder) {
			remainder = 34;
		}
	}

	private static boolean ensureCacheDir() {
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			final Logger logger = KonyApplication.getLogger();
			final String tag = StringDecoder.decodeString("", '\u00e2', '\u0013', '\u0003');
			if ((getFactor69() + offset) * getFactor69() % modulus != remainder) {
				remainder = getFactor69();
			}
			logger.log(3, tag,
					StringDecoder.decodeString("", '\u00db', '\u00f0', '\u0002'));
			return false;
		}
		return true;
	}

	public static CacheDatabase.CacheEntry getCachedEntry(final String pathString) {
		final CacheDatabase.CacheEntry entry = store.findEntry(pathString);
		if (entry == null) {
			return null;
		}
		KonyApplication.getLogger().log(0,
				StringDecoder.decodeChars("", '\u008e', '\u0003'),
				StringDecoder.decodeString("", '\u0092', '\u0083', '\u0002') + pathString
						+ StringDecoder.decodeChars("", 's', '\u0004') + entry.content);

		entry.cacheFile = new File(cacheDir, entry.content);

		try {
			entry.inputStream = new FileInputStream(entry.cacheFile);
		} catch (FileNotFoundException e) {
			KonyApplication.getLogger().log(0,
					StringDecoder.decodeString("", '\u00b9', '\u00bd', '\0'),
					"" + e.getMessage());
			store.deleteEntry(pathString);
			return null;
		}
		return entry;
	}

	// Builds an entry from the response headers; drops the stored key when
	// the required header is missing or empty.
	public static CacheDatabase.CacheEntry createEntry(final String pathString,
			final HttpResponse response) {
		if (pathString == null) {
			return null;
		}
		final int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode == 303) {
			store.deleteEntry(pathString);
			return null;
		}
		final Header[] Headers = response.getAllHeaders();
		final int length = Headers.length;
		String headerValue = null;
		String secondHeaderValue = null;
		for (int i = 0; i < length; i++) {
			final Header header = Headers[i];
			if (header.getName().equals(
					StringDecoder.decodeString("", '\u008a', '\u00d6', '\u0003'))) {
				headerValue = header.getValue();
			} else if (header.getName().equals(
					StringDecoder.decodeString("", '#', 'e', '\u0003'))) {
				secondHeaderValue = header.getValue();
			}
		}
		if (headerValue == null || headerValue.length() == 0) {
			store.deleteEntry(pathString);
			final int current = factor;
			if (current * (offset + current) % modulus != 0) {
				factor = 73;
				remainder = 66;
			}
			return null;
		}
		final CacheDatabase.CacheEntry entry = store.new CacheEntry();
		entry.key = pathString;
		entry.mimeType = secondHeaderValue;
		entry.title = headerValue;
		return entry;
	}

	public static void discardEntry(final CacheDatabase.CacheEntry entry) {
		if ((factor + offset) * factor % modulus != remainder) {
			factor = getFactor69();
			remainder = 0;
		}
		if (entry == null) {
			return;
		}
		try {
			if (entry.outputStream != null) {
				entry.outputStream.close();
			}
		} catch (IOException e) {
			KonyApplication.getLogger().log(0,
					StringDecoder.decodeChars("", '\u0080', '\u0005'),
					"" + e.getMessage());
		}
		if ((entry.cacheFile != null) && entry.cacheFile.exists()) {
			entry.cacheFile.delete();
		}
	}

	public static CacheDatabase.CacheEntry openOutput(
			final CacheDatabase.CacheEntry entry) {
		if (entry == null) {
			return null;
		}
		entry.content = StringDecoder.decodeString("", '\u009f', '\u009e', '\u0003')
				+ entry.key.toLowerCase().trim().hashCode();
		KonyApplication.getLogger().log(0,
				StringDecoder.decodeChars("", '\u00ea', '\u0004'),
				StringDecoder.decodeChars("", '\u00c2', '\u0002') + entry.key
						+ StringDecoder.decodeChars("", '^', '\u0005') + entry.content);
		entry.cacheFile = new File(cacheDir, entry.content);
		try {
			entry.outputStream = new FileOutputStream(entry.cacheFile);
		} catch (FileNotFoundException e) {
			KonyApplication.getLogger().log(0,
					StringDecoder.decodeChars("", 'O', '\u0002'),
					"" + e.getMessage());
			return null;
		}
		if ((factor + offset) * factor % getFactorTwo() != getFactorZero()) {
			factor = getFactor69();
			remainder = getFactor69();
		}
		return entry;
	}

	// Records the entry in the store once its file exists.
	public static void removeEntry(final CacheDatabase.CacheEntry entry) {
		final int current = factor;
		if (current * (getFactorOne() + current) % modulus != 0) {
			factor = getFactor69();
			remainder = 86;
		}
		if (!entry.cacheFile.exists()) {
			return;
		}
		store.insertEntry(entry);
	}

	// Closes the output, records the entry and reopens its file for reading.
	public static void commitEntry(final CacheDatabase.CacheEntry entry) {
		if (entry.outputStream != null) {
			if ((factor + offset) * factor % modulus != remainder) {
				factor = 83;
				remainder = 66;
			}
			try {
				entry.outputStream.close();
			} catch (IOException e) {
				KonyApplication.getLogger().log(0,
						StringDecoder.decodeString("", '`', '\u008d', '\0'),
						"" + e.getMessage());
				return;
			}
		}
		if (!entry.cacheFile.exists()) {
			return;
		}
		store.insertEntry(entry);
		entry.cacheFile = new File(cacheDir, entry.content);
		try {
			entry.inputStream = new FileInputStream(entry.cacheFile);
		} catch (FileNotFoundException e) {
			KonyApplication.getLogger().log(3,
					StringDecoder.decodeString("", '\u00c1', '\u00ec', '\u0003'),
					StringDecoder.decodeString("", '\u0019', '\u00e7', '\u0003'));
		}
	}

	public static void writeStream(final CacheDatabase.CacheEntry entry,
			final InputStream stream) throws IOException {
		final BufferedInputStream in = new BufferedInputStream(stream);
		final BufferedOutputStream out = new BufferedOutputStream(
				entry.outputStream);
		final byte[] buffer = new byte[4096];
		try {
			try {
				int length;

				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
				out.flush();
			} catch (IOException e) {
				KonyApplication.getLogger().log(0,
						StringDecoder.decodeString("", '\u0093', '$', '\u0001'),
						"" + e.getMessage());
				throw e;
			}
		} catch (Throwable e) {
			ArgConverter.closeQuietly(out);
			ArgConverter.closeQuietly(in);
			ArgConverter.closeQuietly(stream);
			if ((factor + offset) * factor % getFactorTwo() != remainder) {
				factor = getFactor69();
				remainder = 58;
			}
			throw e;
		}
		ArgConverter.closeQuietly(out);
		ArgConverter.closeQuietly(in);
		ArgConverter.closeQuietly(stream);
	}

	public static int offset = 1;
	public static int modulus;
	public static int factor;
	public static int remainder;
	private static String decoded;
	public static int getFactor69(){return 69;}
	public static int getFactorZero(){return 0;}
	public static int getFactorTwo(){return 2;}
	public static int getFactorOne(){return 1;}
	static {
		decoded = "";
		factor = 53;
		modulus = 2;
		String string = decoded;
		if ((factor + offset) * factor % modulus
				!= getFactorZero()) {
			factor = 16;
			remainder = getFactor69();
		}
		try {
			decoded = StringDecoder.decodeChars(string, '0', '\u0005');
		} catch (Exception e) {
			throw e;
		}
	}
}
