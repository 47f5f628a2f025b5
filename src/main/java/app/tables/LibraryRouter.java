/*
 * Exposes a fixed list of fifteen method names and forwards each call by position to a library
 * obtained from LibraryProvider. The caller's index is turned into a decoded method name, and that
 * name is looked up in a name-to-index map built by StreamUtils from the delegate, so the call
 * reaches the delegate under the delegate's own numbering. The delegate and the map are static and
 * are filled by the first constructor call, so an instance must be constructed before execute is
 * used.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class LibraryRouter implements Library
{
	/**
	 * Shared by every instance and null until the first constructor call; execute dereferences it
	 * without a check.
	 */
	private static Library delegate = null;
	/**
	 * Maps a decoded method name to the delegate's own index, so it follows that library's
	 * numbering rather than this class's.
	 */
	private static HashMap<String, Integer> indexByName = null;
	public static String scratchText;
	/**
	 * getMethods returns this array as is; the reference is final, but its entries can still be
	 * replaced by whoever holds it.
	 */
	public static final String[] methodNames;
	
	static
	{
		scratchText = "";
		scratchText = DecoderRegistry.decodeChars(scratchText, (char)92, (char)0);
		methodNames = new String[] {
				DecoderRegistry.decodeString("", (char)152, (char)223, (char)0),
				DecoderRegistry.decodeString("", (char)48, (char)23, (char)3),
				DecoderRegistry.decodeString("", (char)73, (char)37, (char)0),
				DecoderRegistry.decodeString("", (char)132, (char)48, (char)1),
				DecoderRegistry.decodeChars("", (char)144, (char)5),
				DecoderRegistry.decodeString("", (char)49, (char)190, (char)2),
				DecoderRegistry.decodeString("", (char)190, (char)18, (char)3),
				DecoderRegistry.decodeChars("", (char)159, (char)1),
				DecoderRegistry.decodeString("", (char)15, (char)139, (char)0),
				DecoderRegistry.decodeChars("", (char)48, (char)5),
				DecoderRegistry.decodeChars("", (char)154, (char)1),
				DecoderRegistry.decodeChars("", (char)49, (char)4),
				DecoderRegistry.decodeChars("", (char)63, (char)5),
				DecoderRegistry.decodeString("", (char)254, (char)33, (char)1),
				DecoderRegistry.decodeString("", (char)174, (char)56, (char)1)};
	}
	
	public LibraryRouter()
	{
		// Only the first instance loads the delegate and builds the map; later constructions leave
		// both unchanged.
		if (delegate != null)
			return;
		delegate = LibraryProvider.getLibrary();
		indexByName = StreamUtils.buildMethodIndex(delegate);
	}
	
	// Forwards the call to the delegate under the index registered for the method's name
	@Override
	public final Object[] execute(int index, Object[] args)
	{
		String methodKey;
		// Each index from 0 to 14 selects one decoded key; for example, index 3 resolves its key,
		// looks it up in indexByName and forwards args to whatever index the delegate registered
		// under that name.
		switch (index)
		{
			case 0:
				methodKey = DecoderRegistry.decodeChars("", (char)146, (char)1);
				break;
			case 1:
				methodKey = DecoderRegistry.decodeChars("", (char)52, (char)0);
				break;
			case 2:
				methodKey = DecoderRegistry.decodeChars("", (char)161, (char)5);
				break;
			case 3:
				methodKey = DecoderRegistry.decodeChars("", (char)47, (char)4);
				break;
			case 4:
				methodKey = DecoderRegistry.decodeChars("", (char)159, (char)1);
				break;
			case 5:
				methodKey = DecoderRegistry.decodeChars("", (char)188, (char)4);
				break;
			case 6:
				methodKey = DecoderRegistry.decodeChars("", (char)162, (char)4);
				break;
			case 7:
				methodKey = DecoderRegistry.decodeChars("", (char)168, (char)0);
				break;
			case 8:
				methodKey = DecoderRegistry.decodeChars("", (char)111, (char)5);
				break;
			case 9:
				// Returns directly instead of breaking, which has the same effect as the shared
				// forward at the end.
				return delegate.execute(indexByName.get(DecoderRegistry.decodeChars("", (char)69, (char)2)).intValue(), args);
			case 10:
				methodKey = DecoderRegistry.decodeChars("", (char)60, (char)0);
				break;
			case 11:
				methodKey = DecoderRegistry.decodeString("", (char)160, (char)212, (char)1);
				break;
			case 12:
				return delegate.execute(indexByName.get(DecoderRegistry.decodeChars("", (char)49, (char)2)).intValue(), args);
			case 13:
				methodKey = DecoderRegistry.decodeChars("", (char)144, (char)3);
				break;
			case 14:
				methodKey = DecoderRegistry.decodeChars("", (char)45, (char)4);
				break;
			default:
				// Any index outside 0 to 14 yields null without reaching the delegate.
				return null;
		}
		// If the key has no entry, get returns null and the unboxing intValue call throws
		// NullPointerException.
		return delegate.execute(indexByName.get(methodKey).intValue(), args);
	}
	
	@Override
	public String[] getMethods()
	{
		return methodNames;
	}
	
	@Override
	public String getNameSpace()
	{
		return DecoderRegistry.decodeChars("", (char)150, (char)2);
	}
	
}
