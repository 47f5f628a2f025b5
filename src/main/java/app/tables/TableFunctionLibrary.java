/*
 * Handles one call that takes a table and a second non-nil value, converts the table with
 * ValueConverter.tableToStrings and passes both to LogController.handleWithValue, logging at level
 * 1 before and after. After any call that does not throw, it calls WidgetWaiter.sleepMillis with
 * the value from ValueConverter.getCurrentIndex().
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class TableFunctionLibrary implements Library
{
	private static String scratchTextA = "";
	private static String sharedLabel = "";
	public static final String[] methodNames;
	
	static
	{
		scratchTextA = DecoderRegistry.decodeChars(scratchTextA, (char)126, (char)2);
		sharedLabel = DecoderRegistry.decodeString(sharedLabel, (char)72, (char)132, (char)3);
		methodNames = new String[]
		{
				DecoderRegistry.decodeString("", (char)196, (char)91, (char)1)
		};
	}
	
	@Override
	public Object[] execute(int index, Object[] args)
	{
		switch (index)
		{
		case 0:
			KonyApplication.getLogger().log(1,
					DecoderRegistry.decodeString("", (char)235, (char)188, (char)2),
					DecoderRegistry.decodeChars("", (char)191, (char)0));
			// args is read without a null check, so null args throws NullPointerException;
			// otherwise both arguments must be present and non-nil, and the first must be a table.
			if (args.length == 2 && args[0] != LuaNil.nil &&
					args[0] instanceof LuaTable && args[1] != LuaNil.nil)
			{
				LogController.handleWithValue(ValueConverter.tableToStrings(args[0]), args[1]);
				KonyApplication.getLogger().log(1,
						DecoderRegistry.decodeString("", (char)232, (char)79, (char)3),
						DecoderRegistry.decodeChars("", (char)202, (char)3));
			}
			else
			{
				KonyApplication.getLogger().log(1,
						DecoderRegistry.decodeString("", (char)79, (char)81, (char)2),
						DecoderRegistry.decodeChars("", (char)99, (char)4));
				// Raises code 202 only after the failure has been logged.
				throw new LuaError(202, DecoderRegistry.decodeString("", (char)202, (char)89, (char)2),
						DecoderRegistry.decodeString("", (char)149, (char)94, (char)1));
			}
			break;
		}
		// Reached for every index that does not throw, including indexes other than 0, which do no
		// other work.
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
		return DecoderRegistry.decodeString("", (char)197, (char)47, (char)0);
	}
	
}
