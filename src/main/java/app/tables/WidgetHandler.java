package app.tables;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

/**
 * Receives three widget events: text for a LuaWidget.fyyyff reference, a data table with its
 * context, and a reset.
 */
public interface WidgetHandler {

	public void onWidgetText(LuaWidget.fyyyff widgetRef, String text);

	public void onWidgetData(LuaWidget luaWidget, WidgetContext context, LuaTable jsonDataTable);

	public void onWidgetReset(LuaWidget luaWidget, WidgetContext context);

}
