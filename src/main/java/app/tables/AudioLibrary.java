package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

public class AudioLibrary implements Library {
	public static String stringFour;
	public static String stringSix;
	public static String stringTwo;
	public static String stringThree;
	public static String stringFive;
	public static String stringOne;
	private static final String[] methodNames;

	static {
		stringFour = "";
		stringSix = "";
		stringTwo = "";
		stringThree = "";
		stringFive = "";
		stringOne = "";

		stringOne = StringDecoder.decodeChars(stringOne, '\u00db', '\u0004');
		stringTwo = StringDecoder.decodeChars(stringTwo, '6', '\u0003');
		stringThree = StringDecoder.decodeString(stringThree, '\u00fd', '_', '\u0002');
		stringFour = StringDecoder.decodeChars(stringFour, 'j', '\u0003');
		stringFive = StringDecoder.decodeChars(stringFive, 'W', '\u0000');
		stringSix = StringDecoder.decodeChars(stringSix, 'd', '\u0001');
		methodNames = new String[] { StringDecoder.decodeChars("", 'o', '\u0002'), StringDecoder.decodeChars("", '\u00d2', '\u0001'), StringDecoder.decodeString("", '\u00ff', '|', '\u0002'),
				StringDecoder.decodeString("", '\u00ec', '\u00cc', '\u0003'), StringDecoder.decodeChars("", '\u00e9', '\u0000') };
	}

	/**
	 * Expects a table as the first argument and hands it to the script
	 * handlers, logging before and after.
	 */
	public void dispatchTableArg(Object[] adapter) {
		Object objLuaRerr0 = null;
		String errStr1;
		if (adapter == null || adapter.length < 1) {
			errStr1 = StringDecoder.decodeChars("", '\u009f', '\u0002');
			String errString = StringDecoder.decodeChars("", '\\', '\u0000');
			objLuaRerr0 = new LuaError(101, errStr1, errString);
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[0] instanceof LuaTable)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeChars("", '\u008c', '\u0000'), StringDecoder.decodeString("", '\u0091', '7', '\u0002'));
			throw ((LuaError) objLuaRerr0);
		}

		Object convertedResBG[] = new Object[] { String.format(StringDecoder.decodeChars("", '\u00b9', '\u0005'), StringDecoder.decodeString("", '\u0010', '\u00cf', '\u0002'),
				(adapter[0]).getClass().getSimpleName()) };
		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00a8', '\u0005'), (String) convertedResBG[0]);

		ScriptHandlers.getInstance().handleTable(adapter[0]);

		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '<', '\u0001'), StringDecoder.decodeChars("", 'Z', '\u0002'));

	}

	/**
	 * Expects two functions followed by a table and hands all three to the
	 * script handlers, logging before and after.
	 */
	public void dispatchFunctionsTable(Object[] adapter) {
		Object objLuaRerr0 = null;
		String errStr1;
		if (adapter == null || adapter.length < 3) {
			errStr1 = StringDecoder.decodeString("", '\u00d5', '\u00da', '\u0002');
			String errString = StringDecoder.decodeString("", '\b', '\u00d8', '\u0001');
			objLuaRerr0 = new LuaError(101, errStr1, errString);
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[0] instanceof Function)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeChars("", 'K', '\u0003'), StringDecoder.decodeString("", 'C', '\u00ff', '\u0003'));
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[1] instanceof Function)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeChars("", 'E', '\u0003'), StringDecoder.decodeChars("", '\u0090', '\u0004'));
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[2] instanceof LuaTable)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeString("", '\u00b9', 'v', '\u0003'), StringDecoder.decodeChars("", '\u00cc', '\u0004'));
			throw ((LuaError) objLuaRerr0);
		}

		Object convertedResBG[] = new Object[] { String.format(StringDecoder.decodeChars("", 'E', '\u0003'), StringDecoder.decodeChars("", 'q', '\u0003'),
				(adapter[0]).getClass().getSimpleName(), (adapter[1]).getClass().getSimpleName(), (adapter[2]).getClass().getSimpleName()) };
		KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '_', '\u00fa', '\u0001'), (String) convertedResBG[0]);

		ScriptHandlers.getInstance().handleFunctionsAndTable(adapter[0], adapter[1], adapter[2]);
		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0087', '\u0000'), StringDecoder.decodeChars("", 'M', '\u0003'));
	}

	/**
	 * Expects a table as the first argument and hands it to the script
	 * handlers' single-table entry, logging before and after.
	 */

	public void dispatchSingleTable(Object[] adapter) {
		Object objLuaRerr0 = null;
		String errStr1;
		if (adapter == null || adapter.length < 1) {
			errStr1 = StringDecoder.decodeString("", '\u00a4', '\u0088', '\u0001');
			String errString = StringDecoder.decodeChars("", 'R', '\u0001');
			objLuaRerr0 = new LuaError(101, errStr1, errString);
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[0] instanceof LuaTable)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeChars("", '\u00c7', '\u0000'), StringDecoder.decodeString("", '=', '\u0012', '\u0000'));
			throw ((LuaError) objLuaRerr0);
		}

		Object convertedResBG[] = new Object[] { String.format(StringDecoder.decodeChars("", '-', '\u0005'), StringDecoder.decodeChars("", '\u00c7', '\u0002'),
				(adapter[0]).getClass().getSimpleName()) };
		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'r', '\u0001'), (String) convertedResBG[0]);
		ScriptHandlers.getInstance().handleSingleTable(adapter[0]);
		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00f6', '\u0004'), StringDecoder.decodeChars("", '\u00d6', '\u0005'));
	}

	/**
	 * Expects two functions as the first two arguments and hands them to the
	 * script handlers, logging before and after.
	 */
	public void dispatchTwoFunctions(Object[] adapter) {
		Object objLuaRerr0 = null;
		String errStr1;
		if (adapter == null || adapter.length < 2) {
			errStr1 = StringDecoder.decodeChars("", 'H', '\u0004');
			String errString = StringDecoder.decodeChars("", '\u009f', '\u0003');
			objLuaRerr0 = new LuaError(101, errStr1, errString);
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[0] instanceof Function)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeChars("", '\u00ca', '\u0002'), StringDecoder.decodeString("", 'N', '\u00a7', '\u0002'));
			throw ((LuaError) objLuaRerr0);
		}

		if (!(adapter[1] instanceof Function)) {
			objLuaRerr0 = new LuaError(100, StringDecoder.decodeChars("", 'L', '\u0005'), StringDecoder.decodeString("", 'x', ':', '\u0000'));
			throw ((LuaError) objLuaRerr0);
		}

		Object convertedResBG[] = new Object[] { String.format(StringDecoder.decodeChars("", '\u0085', '\u0005'), StringDecoder.decodeString("", '\u00a5', 'Y', '\u0000'),
				(adapter[0]).getClass().getSimpleName(), (adapter[1]).getClass().getSimpleName()) };
		KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00f6', '\u00b3', '\u0003'), (String) convertedResBG[0]);

		ScriptHandlers.getInstance().handleFunctions(adapter[0], adapter[1]);

		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0019', '\u0003'), StringDecoder.decodeString("", 'i', '\u00eb', '\u0001'));
	}

	/** Dispatches a library call by its method index */
	@Override
	public Object[] execute(int methodId, Object[] adapter) {
		switch (methodId) {
		case 0:
			dispatchTwoFunctions(adapter);
			break;
		case 1:
			dispatchFunctionsTable(adapter);
			break;
		case 2:
			ScriptHandlers.getInstance().reset();
			break;
		case 3:
			dispatchTableArg(adapter);
			break;
		case 4:
			dispatchSingleTable(adapter);
			break;
		}

		return null;
	}

	/** Names of the methods exposed by this library */
	@Override
	public String[] getMethods() {

		return methodNames;
	}

	/** NameSpace of the library */
	@Override
	public String getNameSpace() {

		return StringDecoder.decodeString("", '%', '\u00bc', '\u0000');
	}

}
