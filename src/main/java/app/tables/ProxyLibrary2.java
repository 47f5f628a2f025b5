package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;

import java.util.HashMap;

public class ProxyLibrary2 implements Library {
	private static Library  delegate;
	private static HashMap<String, Integer> functionIndexes;
	public static final String methodNames[];
	public static String decodedSuffix = "";
	public static String decodedPrefix = "";

	static {
		decodedPrefix = DecoderRegistry.decodeString(decodedPrefix, '\177', 'I', '\u0003');
		decodedSuffix = DecoderRegistry.decodeString(decodedSuffix, 'ö', '@', '\u0002');
		methodNames = new String[] { DecoderRegistry.decodeString("", 'ç', 'B', '\0') };
	}

	@Override
	public final Object[] execute(int a_Index, Object[] a_Args) {
		KonyApplication.getLogger()
				.log(1, DecoderRegistry.decodeString("", '\u0006', 'H', '\u0003'),
						DecoderRegistry.decodeChars("", 'ù', '\u0005') + ProxyLibrary2.methodNames[a_Index]);

		if (delegate == null) {
			delegate = new ActionDispatcher(KonyMain.getAppContext());
			functionIndexes = StreamUtils.indexMethods(delegate);
		}

		Object[] subArgs = null;

		switch (a_Index) {
		case 0:
			subArgs = a_Args;

			if (a_Args.length > 1 && a_Args[0] instanceof PlayerHandle) {
				subArgs = new Object[] { a_Args[1] };
			}

			return delegate.execute(functionIndexes.get(DecoderRegistry.decodeChars("", '5', '\u0003')).intValue(),
					subArgs);
		default:
			break;
		}

		return null;
	}

	@Override
	public String[] getMethods() {
		return methodNames;
	}

	@Override
	public String getNameSpace() {
		return DecoderRegistry.decodeChars("", 'p', '\u0005');
	}
}
