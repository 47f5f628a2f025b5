package app.tables;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

/**
 * A list widget; its native view is a ListWidgetView.
 */
public class ListWidget extends LuaWidget {
    public ListWidget(String id, String type, ListWidgetView view) {
        super(id, type);
        setWidget(view);
    }

    public View getWidgetView() {
        return getWidget();
    }
}
