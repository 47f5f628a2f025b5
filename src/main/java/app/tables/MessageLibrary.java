package app.tables;

public class MessageLibrary implements com.solvavo.libintf.Library
{
	/**
	 * Passed as the first argument to the decoder calls, either directly or through the
	 * encodedText fields it is copied into, and also returned directly by cases 3 and 6.
	 */
	private static final String placeholderA = "";
	private static final String placeholderB = "";
	private static String encodedText01;
	private static String encodedText02;
	private static String encodedText03;
	private static String encodedText04;
	private static String encodedText05;
	private static String encodedText06;
	private static String encodedText07;
	private static String encodedText08;
	private static String encodedText09;
	private static String encodedText10;
	private static String encodedText11;
	private static String encodedText12;
	private static String encodedText13;
	private static String encodedText14;
	private static String encodedText15;
	private static String encodedText16;
	private static String encodedText17;
	private static String encodedText18;
	private static String encodedText19;
	/**
	 * Holds twenty entries, indices 0 to 19, one for each switch case in execute; it is assigned
	 * once in the static initializer, so it is filled before any instance exists.
	 */
	private static final String[] messageSuffixes;

	public MessageLibrary()
	{
	}

	@Override
	public Object[] execute(final int I, Object[] args)
	{
		// All work, including the reflection and the indexed table read, sits inside this try, so
		// any throwable, checked or not, reaches the single catch at the end.
		try
		{
			// Call the static no-argument method of Initializer before every dispatch
			java.lang.reflect.Method initMethod = Initializer.class.getMethod(StringLookup.decodeName(placeholderA, (char)(0x0097), (char)(0x1)),
				new Class[0]);
			// A null receiver requires the looked-up method to be static, otherwise invoke throws
			// NullPointerException; getMethod finds public methods only, and a failed lookup
			// throws NoSuchMethodException to the outer catch.
			try
			{
				initMethod.invoke(null, new Object[0]);
			}
			catch (java.lang.reflect.InvocationTargetException ite)
			{
				// Unwraps the reflection wrapper so callers see the throwable raised inside the
				// Initializer method rather than InvocationTargetException; the outer catch then
				// passes it on unchanged.
				throw ite.getCause();
			}

			// Log the called function.
			com.solvavo.android.KonyApplication.
				getLogger().log(1, (StringDecoder.decodeString(placeholderA, (char)(0x00db), (char)(0x0008), (char)(0x1))),
				(StringDecoder.decodeString(placeholderA, (char)(0x00a4), (char)(0x00f6), (char)(0x3))) + messageSuffixes[I]);

			// Dispatch library operations.
			Object retVal = null;
			switch (I)
			{
				case 0:
					// Only the first argument is used; a null or zero-length args passes null, and
					// a non-String first element makes the cast throw ClassCastException, which
					// the outer catch rethrows.
					retVal = LibraryFunctions.libraryFunction0(args != null && args.length > 0 ? (String)args[0] : null);
					// Completion lines are written only after the call returns normally, so a
					// throwing operation leaves just the entry line in the log.
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x00fe), (char)(0x0))),
						(StringDecoder.decodeString(placeholderA, (char)(0x0021), (char)(0x0014), (char)(0x3))) + messageSuffixes[0]);
					break;
				case 1:
					// Reads a static field instead of calling a method, so the result is whatever
					// LibraryFunctions holds at this moment; if that is null, execute returns null
					// rather than an array.
					retVal = LibraryFunctions.libraryFunction1Result;
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x0062), (char)(0x1))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x0077), (char)(0x4))) + messageSuffixes[1]);
					break;
				case 2:
					retVal = LibraryFunctions.libraryFunction2();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x00b0), (char)(0x2))),
						(StringDecoder.decodeString(placeholderA, (char)(0x00a1), (char)(0x00da), (char)(0x3))) + messageSuffixes[2]);
					break;
				case 3:
					// Returns the constant placeholderA without touching LibraryFunctions; being
					// non-null, it is always wrapped in an array.
					retVal = placeholderA;
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeString(placeholderA, (char)(0x0040), (char)(0x000b), (char)(0x3))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x00ce), (char)(0x1))) + messageSuffixes[3]);
					break;
				case 4:
					retVal = LibraryFunctions.libraryFunction4();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x00b3), (char)(0x2))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x0035), (char)(0x5))) + messageSuffixes[4]);
					break;
				case 5:
					retVal = LibraryFunctions.libraryFunction5();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x003e), (char)(0x4))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x005c), (char)(0x4))) + messageSuffixes[5]);
					break;
				case 6:
					// Like case 3, this returns the constant placeholderA, with its own log
					// strings.
					retVal = placeholderA;
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x0038), (char)(0x1))),
						(StringDecoder.decodeString(placeholderA, (char)(0x00b2), (char)(0x002d), (char)(0x1))) + messageSuffixes[6]);
					break;
				case 7:
					retVal = LibraryFunctions.libraryFunction7();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeString(placeholderA, (char)(0x00ac), (char)(0x0025), (char)(0x2))),
						(StringDecoder.decodeString(placeholderA, (char)(0x0008), (char)(0x00ce), (char)(0x2))) + messageSuffixes[7]);
					break;
				case 8:
					retVal = LibraryFunctions.libraryFunction8();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeString(placeholderA, (char)(0x0088), (char)(0x00f9), (char)(0x2))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x0010), (char)(0x4))) + messageSuffixes[8]);
					break;
				case 9:
					// Cases 9 to 13 and 17 to 19 pass the whole args array on exactly as received,
					// including when it is null.
					retVal = LibraryFunctions.libraryFunction9(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x00aa), (char)(0x0))),
						(StringDecoder.decodeString(placeholderA, (char)(0x009b), (char)(0x005e), (char)(0x3))) + messageSuffixes[9]);
					break;
				case 10:
					retVal = LibraryFunctions.libraryFunction10(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x007d), (char)(0x0))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x005b), (char)(0x0))) + messageSuffixes[10]);
					break;
				case 11:
					retVal = LibraryFunctions.libraryFunction11(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x007c), (char)(0x3))),
						(StringDecoder.decodeString(placeholderA, (char)(0x004d), (char)(0x0054), (char)(0x1))) + messageSuffixes[11]);
					break;
				case 12:
					retVal = LibraryFunctions.libraryFunction12(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x005a), (char)(0x5))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x00b8), (char)(0x5))) + messageSuffixes[12]);
					break;
				case 13:
					retVal = LibraryFunctions.libraryFunction13(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeString(placeholderA, (char)(0x0053), (char)(0x0079), (char)(0x3))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x0010), (char)(0x3))) + messageSuffixes[13]);
					break;
				case 14:
					// Like cases 2, 4, 5, 7 and 8, cases 14 to 16 ignore args entirely.
					retVal = LibraryFunctions.libraryFunction14();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeString(placeholderA, (char)(0x0014), (char)(0x00b3), (char)(0x0))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x0056), (char)(0x0))) + messageSuffixes[14]);
					break;
				case 15:
					retVal = LibraryFunctions.libraryFunction15();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x00f1), (char)(0x1))),
						(StringDecoder.decodeString(placeholderA, (char)(0x009c), (char)(0x00e4), (char)(0x3))) + messageSuffixes[15]);
					break;
				case 16:
					retVal = LibraryFunctions.libraryFunction16();
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x0066), (char)(0x4))),
						(StringDecoder.decodeString(placeholderA, (char)(0x002a), (char)(0x008b), (char)(0x1))) + messageSuffixes[16]);
					break;
				case 17:
					retVal = LibraryFunctions.libraryFunction17(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x000c), (char)(0x2))),
						(StringDecoder.decodeString(placeholderA, (char)(0x006e), (char)(0x002b), (char)(0x3))) + messageSuffixes[17]);
					break;
				case 18:
					retVal = LibraryFunctions.libraryFunction18(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x0092), (char)(0x2))),
						(StringDecoder.decodeChars(placeholderA, (char)(0x009b), (char)(0x1))) + messageSuffixes[18]);
					break;
				case 19:
					retVal = LibraryFunctions.libraryFunction19(args);
					com.solvavo.android.KonyApplication.
						getLogger().log(1, (StringDecoder.decodeChars(placeholderA, (char)(0x00bf), (char)(0x2))),
						(StringDecoder.decodeString(placeholderA, (char)(0x0055), (char)(0x0073), (char)(0x0))) + messageSuffixes[19]);
					break;
			}
			// A null result becomes a null return, not an empty array; any other value, for
			// example the String from case 3, becomes a one-element array holding it.
			return (retVal == null) ? null : new Object[]
			{
				retVal
			};
		}
		catch (java.lang.Throwable caught)
		{
			// rethrow never returns normally; the throw keyword only gives this catch the
			// terminating statement the compiler requires.
			throw rethrow(caught);
		}

	} // End execute

	public static int constantZero()
	{
		return 0;
	}

	public static int constantOne()
	{
		return 1;
	}

	public static int constantTwo()
	{
		return 2;
	}

	/**
	 * Runs once at class load, before execute, getMethods or getNameSpace can run, so
	 * messageSuffixes is ready for the first log line.
	 */
	static
	{
		// Each encodedText field is first set to placeholderA, and the next block then replaces it
		// with the decoder's output for that value, so the two blocks must stay in this order.
		encodedText07 = placeholderA;
		encodedText15 = placeholderA;
		encodedText01 = placeholderA;
		encodedText19 = placeholderA;
		encodedText11 = placeholderA;
		encodedText06 = placeholderA;
		encodedText13 = placeholderA;
		encodedText17 = placeholderA;
		encodedText03 = placeholderA;
		encodedText09 = placeholderA;
		encodedText14 = placeholderA;
		encodedText18 = placeholderA;
		encodedText04 = placeholderA;
		encodedText10 = placeholderA;
		encodedText05 = placeholderA;
		encodedText12 = placeholderA;
		encodedText16 = placeholderA;
		encodedText02 = placeholderA;
		encodedText08 = placeholderA;
		encodedText01 = StringDecoder.decodeChars(encodedText01, (char)(0x009e), (char)(0x3));
		encodedText02 = StringDecoder.decodeChars(encodedText02, (char)(0x00ab), (char)(0x0));
		encodedText03 = StringDecoder.decodeChars(encodedText03, (char)(0x00cf), (char)(0x4));
		encodedText04 = StringDecoder.decodeChars(encodedText04, (char)(0x00d3), (char)(0x4));
		encodedText05 = StringDecoder.decodeChars(encodedText05, (char)(0x005d), (char)(0x1));
		encodedText06 = StringDecoder.decodeString(encodedText06, (char)(0x00a4), (char)(0x0014), (char)(0x1));
		encodedText07 = StringDecoder.decodeString(encodedText07, (char)(0x0077), (char)(0x0093), (char)(0x0));
		encodedText08 = StringDecoder.decodeString(encodedText08, (char)(0x00f8), (char)(0x00e1), (char)(0x2));
		encodedText09 = StringDecoder.decodeChars(encodedText09, (char)(0x0045), (char)(0x3));
		encodedText10 = StringDecoder.decodeString(encodedText10, (char)(0x0081), (char)(0x00af), (char)(0x2));
		encodedText11 = StringDecoder.decodeString(encodedText11, (char)(0x00b0), (char)(0x0021), (char)(0x0));
		encodedText12 = StringDecoder.decodeString(encodedText12, (char)(0x00d5), (char)(0x00e9), (char)(0x0));
		encodedText13 = StringDecoder.decodeChars(encodedText13, (char)(0x0034), (char)(0x3));
		encodedText14 = StringDecoder.decodeChars(encodedText14, (char)(0x0002), (char)(0x4));
		encodedText15 = StringDecoder.decodeString(encodedText15, (char)(0x0046), (char)(0x0069), (char)(0x2));
		encodedText16 = StringDecoder.decodeChars(encodedText16, (char)(0x0097), (char)(0x1));
		encodedText17 = StringDecoder.decodeChars(encodedText17, (char)(0x0066), (char)(0x4));
		encodedText18 = StringDecoder.decodeChars(encodedText18, (char)(0x00c0), (char)(0x5));
		encodedText19 = StringDecoder.decodeChars(encodedText19, (char)(0x002e), (char)(0x4));
		// Entries 3 and 6 are placeholderA itself; the other eighteen are each decoded once here
		// and reused for every later log line and getMethods call.
		messageSuffixes = new String[]
		{
			StringDecoder.decodeString(placeholderA, (char)(0x00be), (char)(0x00f8), (char)(0x1)),
			StringDecoder.decodeString(placeholderA, (char)(0x00d5), (char)(0x0052), (char)(0x2)),
			StringDecoder.decodeString(placeholderA, (char)(0x00a7), (char)(0x008c), (char)(0x2)),
			placeholderA, StringDecoder.decodeChars(placeholderA, (char)(0x007b), (char)(0x5)),
			StringDecoder.decodeString(placeholderA, (char)(0x00d4), (char)(0x00d8), (char)(0x1)), placeholderA,
			StringDecoder.decodeString(placeholderA, (char)(0x0038), (char)(0x00ae), (char)(0x2)),
			StringDecoder.decodeChars(placeholderA, (char)(0x0072), (char)(0x1)),
			StringDecoder.decodeString(placeholderA, (char)(0x0005), (char)(0x006c), (char)(0x0)),
			StringDecoder.decodeChars(placeholderA, (char)(0x0019), (char)(0x4)),
			StringDecoder.decodeChars(placeholderA, (char)(0x0085), (char)(0x3)),
			StringDecoder.decodeString(placeholderA, (char)(0x00a6), (char)(0x005e), (char)(0x3)),
			StringDecoder.decodeChars(placeholderA, (char)(0x0065), (char)(0x0)),
			StringDecoder.decodeChars(placeholderA, (char)(0x001a), (char)(0x1)),
			StringDecoder.decodeString(placeholderA, (char)(0x00e5), (char)(0x00ba), (char)(0x2)),
			StringDecoder.decodeString(placeholderA, (char)(0x0042), (char)(0x0046), (char)(0x1)),
			StringDecoder.decodeString(placeholderA, (char)(0x00ad), (char)(0x0038), (char)(0x2)),
			StringDecoder.decodeString(placeholderA, (char)(0x00e8), (char)(0x0071), (char)(0x0)),
			StringDecoder.decodeString(placeholderA, (char)(0x006e), (char)(0x0079), (char)(0x3))
		};
	}

	public static int constantNinetyFive()
	{
		// 0x5f is 5 × 16 + 15 = 95.
		return 0x5f;
	}

	@Override
	public String[] getMethods()
	{
		// Returns the table field itself, not a copy, so the name at index i is the one logged by
		// case i of execute and matches the index a caller passes to reach it.
		return messageSuffixes;
	}

	@Override
	public String getNameSpace()
	{
		// Decodes afresh on every call; the result is not kept in any field.
		return StringDecoder.decodeChars(placeholderA, (char)(0x006f), (char)(0x2));
	}

	// Throws any Throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The cast to T is unchecked and erased at run time, so the original throwable object is
		// thrown as it is. At the call site T is inferred as RuntimeException, which lets checked
		// exceptions pass without a throws clause.
		throw (T)t;
	}
}
