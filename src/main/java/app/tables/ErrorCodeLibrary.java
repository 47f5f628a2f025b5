/*
 * Exposes three methods by index through the Library interface. execute passes the argument array
 * to one of three ArgumentChecker calls and turns the integer it returns into either a LuaError or
 * a null result.
 */
package app.tables;

import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;

public class ErrorCodeLibrary implements Library 
{
	/**
	 * The position of each name here is the methodId that execute receives for it.
	 */
	public static final String[] methodNames = new String[]{
            StringDecoder.decodeString("", (char) 152, (char) 2),
            StringDecoder.decodeString("", (char) 201, (char) 3),
            StringDecoder.decryptString("", (char) 96, (char) 169, (char) 2)
		};

	@Override
	public final Object[] execute(int methodId, Object[] params) {
		int val = 0;

		switch (methodId) {
		case 0:
			val = ArgumentChecker.checkParams(params);
			break;
		case 1:
			val = ArgumentChecker.verifyParams(params);
			break;
		case 2:
			val = ArgumentChecker.validateParams(params);
			break;
		default: break;
		}

		// Only the results 1400 and 1401 raise an error, which carries that same number as its
		// code. Any other value returns null, including the 0 left by an unknown methodId.
		if (val == 1400)
			throw new LuaError(StringDecoder.decodeString("", (char) 117, (char) 1), 1400);
		else if (val == 1401)
			throw new LuaError(StringDecoder.decryptString("", (char) 163, (char) 142, (char) 0), 1401);
		else
			return null;
	}

	@Override
	public String[] getMethods() {
	   return methodNames;
	}

	@Override
	public String getNameSpace() {
		return StringDecoder.decryptString("", (char) 157, (char) 212, (char) 1);
	}
}
