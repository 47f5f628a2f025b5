/*
 * Mutable holder pairing a view or key with a value and a lazily created LuaTable. setWidgetValue
 * either adopts a LuaTable or stores the value under the widget type's key plus a true flag, and
 * putField adds string-keyed entries.
 */
package app.tables;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

public class WidgetTableHolder {
	public Object key;
	public Object value;
	public LuaTable table;
	public View view;
	public Object payload;
	
	public WidgetTableHolder(View v,Object t)
	{
		view=v;value=t;
	}
	
	public WidgetTableHolder(Object k,Object v)
	{
		key=k;value=v;
	}
	
	public void setWidgetValue(LuaWidget type,Object value)
	{
		// A LuaTable value replaces the held table; other values go into the existing or a new
		// one.
		if(value instanceof LuaTable){
			table=(LuaTable)value;
		}else {
			if(table==null)table=new LuaTable();
			table.setTable(type.getTableKey(),value);
			table.setTable(LuaWidget.bР04200420Р0420РР,true);
		}	
	}
	
	public void putField(String key,Object value) {
		if(table==null)table=new LuaTable();
		table.setTable(key,value);
	}
}
