package app.tables;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

import java.util.Vector;

/**
 * A tab widget; every one made is listed in instances. Its pages scroll in one view.
 */
public class TabWidget extends LuaWidget {
    public static final Vector<TabWidget> instances = new Vector<TabWidget>();

    /** The pages of the tabs and the view they scroll in. */
    public static class Pages {
        public View scrollView;
    }

    private final Pages pages = new Pages();

    public TabWidget(String id, String type) {
        super(id, type);
        instances.add(this);
    }

    public Pages getPages() {
        return pages;
    }
}
