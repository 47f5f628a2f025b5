/*
 * Exposes two automation calls to the script runtime through the Library interface: index 0 opens
 * the menu and index 1 clicks the menu item named by a String argument. Each call is logged, and
 * both then pause for a delay taken from ValueConverter before returning no results.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

public class AutomationLib
implements Library
{

	private static final String LIB_NAME = "JSAutomationAlertLib";
	private static final String MENU_OPEN = "open";
	private static final String MENU_CLICK = "click";
	/**
	 * A method's position in this array is the index passed to execute, so "open" maps to case 0
	 * and "click" to case 1.
	 */
	public static final String[] methodNames = { MENU_OPEN, MENU_CLICK };
	
	
	@Override
	public Object[] execute(int i, Object[] array) {
		
		switch (i) {
		case 0:
			KonyApplication.getLogger().log(1, LIB_NAME, "ENTER menu.open");
			LogController.openMenu();
			
			break;
		case 1:
			KonyApplication.getLogger().log(1, LIB_NAME, "ENTER menu.click");
			if ((array[0] == LuaNil.nil) || (!(array[0] instanceof String))) {
				KonyApplication.getLogger().log(1, "AutomationThread", "EXIT menu.click via syntaxError");
				throw new LuaError(202, "Jasmine Exception", "Invalid number of arguments passed");
			}
			LogController.clickMenuItem((String) array[0]);
			KonyApplication.getLogger().log(1, LIB_NAME, "EXIT menu.click via String param");
			
			break;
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
		
		return "kony.automation";
	}

}
