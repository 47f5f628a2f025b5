/*
 * Exposes three script functions under a namespace decoded at class load. execute dispatches by
 * index to one of three wrappers, in the same order as methodNames. Each wrapper requires a first
 * string argument and passes an optional LuaTable of options, or null when it is absent or nil.
 */
package app.tables;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class FileLibrary implements Library {

	@Override
	public String getNameSpace() {
		return StringDecoder.decodeString("", '\u009a', 'a', '\001');
	}

	
	/**
	 * The position of each name must match its case number in execute.
	 */
	public static final String methodNames[] = {
			StringDecoder.decodeChars("", '\u008f', '\001'),
			StringDecoder.decodeString("", '\u00f5', '\u00c1', '\003'),
			StringDecoder.decodeString("", '4', '\u009c', '\003') };

	private Object[] invokeDirectoryQuery(Object[] args) {
		// If the first argument is missing, null or nil, the function returns null without running
		// anything.
		if (args != null && args.length != 0 && args[0] != null
				&& args[0] != LuaNil.nil) {
			if (args.length > 1 && args[1] != null && args[1] != LuaNil.nil)
				return DirectoryOperations.runQuery((String) args[0],
						(LuaTable) args[1]);
			else
				return DirectoryOperations.runQuery((String) args[0], null);
		} else {
			return null;
		}
	}

	private Object[] invokeDirectoryOperation(Object[] args) {
		if (args != null && args.length != 0 && args[0] != null
				&& args[0] != LuaNil.nil) {
			if (args.length > 1 && args[1] != null && args[1] != LuaNil.nil)
				return DirectoryOperations.runOperation((String) args[0],
						(LuaTable) args[1]);
			else
				return DirectoryOperations.runOperation((String) args[0], null);
		} else {
			return null;
		}
	}

	private Object[] invokeFileOperation(Object[] args) {
		if (args != null && args.length != 0 && args[0] != null
				&& args[0] != LuaNil.nil) {
			if (args.length > 1 && args[1] != null && args[1] != LuaNil.nil)
				return JsBridge.callLuaFunction((String) args[0],
						(LuaTable) args[1]);
			else
				return JsBridge.callLuaFunction((String) args[0], null);
		} else {
			return null;
		}
	}

	@Override
	public Object[] execute(int index, Object[] args) {
		Object[] result = null;
		// Any index other than 0, 1 or 2 falls through and returns null.
		switch (index) {
		case 0:
			result = invokeDirectoryQuery(args);
			break;
		case 1:
			result = invokeDirectoryOperation(args);
			break;
		case 2:
			result = invokeFileOperation(args);
			break;
		}
		return result;
	}

	@Override
	public String[] getMethods() {
		return methodNames;
	}

}
