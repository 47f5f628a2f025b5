/*
 * Handles one call that takes a single table, converts it with ValueConverter.tableToStrings and
 * passes the result to LogController.handle, logging at level 1 before and after. It follows the
 * same argument checks and the same closing WidgetWaiter.sleepMillis step as TableFunctionLibrary,
 * but it takes one argument rather than two.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableLibrary implements Library
{
	private static String namespaceLabel = "";
	private static String tableLabel = "";
	public static final String[] methodNames;
	
	static
	{
		tableLabel = DecoderRegistry.decodeString(tableLabel, (char)74, (char)170, (char)0);
		namespaceLabel = DecoderRegistry.decodeString(namespaceLabel, (char)93, (char)45, (char)0);
		methodNames = new String[]
		{
				DecoderRegistry.decodeChars("", (char)67, (char)5)
		};
	}
	
	@Override
	public Object[] execute(int index, Object[] args)
	{
		switch (index)
		{
		case 0:
			KonyApplication.getLogger().log(1,
					DecoderRegistry.decodeString("", (char)77, (char)226, (char)0),
					DecoderRegistry.decodeString("", (char)197, (char)30, (char)1));
			// Needs exactly one non-nil table; a second argument fails the check, and null args
			// throws NullPointerException at args.length.
			if (args.length == 1 && args[0] != LuaNil.nil &&
					args[0] instanceof LuaTable)
			{
				LogController.handle(ValueConverter.tableToStrings(args[0]));
				KonyApplication.getLogger().log(1,
						DecoderRegistry.decodeChars("", (char)110, (char)3),
						DecoderRegistry.decodeString("", (char)18, (char)15, (char)2));
			}
			else
			{
				KonyApplication.getLogger().log(1,
						DecoderRegistry.decodeChars("", (char)72, (char)3),
						DecoderRegistry.decodeString("", (char)8, (char)114, (char)1));
				// Error code 202 is the same code that TableFunctionLibrary raises for bad
				// arguments.
				throw new LuaError(202, DecoderRegistry.decodeString("", (char)101, (char)143, (char)2),
						DecoderRegistry.decodeChars("", (char)241, (char)3));
			}
			break;
		}
		// Runs after every index that does not throw; indexes other than 0 go straight to this
		// step.
		WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
		return null;
	}
	
	@Override
	public String[] getMethods()
	{
		return methodNames;
	}
	
	@Override
	public String getNameSpace()
	{
		return DecoderRegistry.decodeChars("", (char)182, (char)2);
	}
	
}
