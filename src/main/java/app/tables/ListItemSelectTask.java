/*
 * Holding the shared ArgumentActions lock, this task selects the list row at a given position and
 * fires its item click, then notifies the lock so a thread waiting on it can resume. If the widget
 * is missing or of another type, it notifies the lock and throws LuaError 208.
 */
package app.tables;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

public final class ListItemSelectTask implements Runnable {
	public final LuaWidget widget;
	public final int position;
	public ListItemSelectTask(LuaWidget elem, int position){
		this.widget = elem;
		this.position = position;
	}
	@Override
	public void run()  {
		synchronized(ArgumentActions.getLock()) {
			if(widget != null && widget.getType().intern() == StringDecoder.decode("",'@', '\0')) {
					ListWidgetView listWidgetView = (ListWidgetView)((ListWidget) widget).getWidgetView();
					ListWidgetView.ListWidgetAdapter listWidgetAdapter  = listWidgetView.getListAdapter();
					// A position at or past the adapter count is skipped without error, and the
					// notify below still releases the waiting thread.
					if (listWidgetAdapter.getCount() > position) {
						listWidgetView.setSelection(position);
						listWidgetView.performItemClick(listWidgetAdapter.getView(position, null, null), position, position);
					}
					ArgumentActions.getLock().notify();
			} else {
				ArgumentActions.getLock().notify();
				throw new LuaError(208, StringDecoder.decodeWithKey("",'f', (char)185, '\1'), StringDecoder.decode("", '¡', (char)4));
			}
		}
	}
}
