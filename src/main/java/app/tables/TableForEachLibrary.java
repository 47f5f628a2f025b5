/*
 * Serves three calls that work through ListProcessor: index 0 runs a function over a table's list,
 * index 1 returns ListProcessor's result, and index 2 registers a callback function.
 */
package app.tables;

import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

public class TableForEachLibrary implements Library
{
	public static String sharedText = "";
	
	static
	{
		sharedText = DecoderRegistry.decodeString(sharedText, (char)25, (char)123, (char)1);
	}
	
	@Override
	public final Object[] execute(int index, Object[] args)
	{
		switch (index)
		{
		case 0:
		{
			// Needs exactly two arguments, a table and then a function; anything else, including
			// null args, raises error 11001.
			if (args != null && args.length == 2 && args[0] instanceof LuaTable && args[1] instanceof Function)
			{
				LuaTable table = (LuaTable)args[0];
				// An empty list skips the call, so ListProcessor receives nothing for it.
				if (table.list.size() > 0)
				{
					Function func = (Function)args[1];
					ListProcessor.forEach(table.list, func);
				}
			}
			else
			{
				throw new LuaError(DecoderRegistry.decodeChars("", (char)51, (char)1), 11001);
			}
			break;
		}
		case 1:
		{
			// Arguments are not checked for this index.
			return new Object[] { ListProcessor.getResult() };
		}
		case 2:
		{
			// Arguments after the first are ignored.
			if (args != null && args.length > 0 && args[0] instanceof Function)
			{
				Function func = (Function)args[0];
				ListProcessor.setCallback(func);
			}
			else
			{
				throw new LuaError(DecoderRegistry.decodeChars("", (char)194, (char)4), 11001);
			}
			break;
		}
		}
		
		return null;
	}

	@Override
	public String[] getMethods()
	{
		// Unlike the other libraries here, this one offers no method name list.
		return null;
	}

	@Override
	public String getNameSpace()
	{
		return DecoderRegistry.decodeString("", (char)48, (char)183, (char)3);
	}
	
}
