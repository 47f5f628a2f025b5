package app.tables;

import com.solvavo.api.ui.LuaWidget;

/**
 * A grid container widget: its cells are its child widgets (the debugger lists a grid's
 * children as it does a form's).
 */
public class GridWidget extends LuaWidget {
    public GridWidget(String id, String type) {
        super(id, type);
    }
}
