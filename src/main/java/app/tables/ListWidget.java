package app.tables;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

/**
 * A list widget; its native view is a ListWidgetView.
 */
public class ListWidget extends LuaWidget {
    private final ListWidgetView view;

    public ListWidget(ListWidgetView view) {
        this.view = view;
    }

    public View getWidgetView() {
        return view;
    }
}
