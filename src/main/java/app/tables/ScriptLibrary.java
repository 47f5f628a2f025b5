package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class ScriptLibrary implements Library {
	private static String scriptBody;
	private static String scriptKey;

	public static final String[] methodNames;

	static {
		scriptBody = "";
		scriptKey = "";
		scriptBody = DecoderRegistry.decodeChars(scriptBody, '\u00c2', '\u0002');
		scriptKey = DecoderRegistry.decodeString(scriptKey, '\u0006', '\u00af', '\0');
		methodNames = new String[] { DecoderRegistry.decodeString("", 'Y', '\u00de', '\u0001') };
	}

	@Override
	public Object[] execute(final int methodIndex, final Object[] arguments) {
		if (methodIndex == 0) {
			if (arguments.length != 1 || arguments[0] == LuaNil.nil
					|| !(arguments[0] instanceof LuaTable)) {

				KonyApplication
						.getLogger()
						.log(
								1,
								DecoderRegistry.decodeChars("",
										'\u00fe', '\0'),
								DecoderRegistry.decodeChars("",
										'\u0004', '\u0002'));
				throw new LuaError(
						202,
						DecoderRegistry.decodeChars("",
								'.', '\u0002'),
						DecoderRegistry.decodeChars("",
								'\u00f2', '\u0002'));
			}
			KonyApplication
					.getLogger()
					.log(
							1,
							DecoderRegistry.decodeString("",
									'\b', '\u0089', '\u0002'),
							DecoderRegistry.decodeString("",
									'\u00cd', '}', '\u0001'));

			LogController
					.logLines(ValueConverter.tableToStrings(arguments[0]));
			KonyApplication
					.getLogger()
					.log(
							1,
							DecoderRegistry.decodeChars("",
									'g', '\u0001'),
							DecoderRegistry.decodeString("",
									'"', '4', '\u0002'));
		}
		WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
		return null;
	}

	@Override
	public String[] getMethods() {
		return methodNames;
	}

	@Override
	public String getNameSpace() {
		return DecoderRegistry.decodeString("", '\u00a1', '_', '\u0003');
	}
}
