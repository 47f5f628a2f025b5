package app.tables;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

/**
 * TableArgLibrary's action on the widget that a table of locator strings names: a long press,
 * run on the UI thread while the caller waits.
 */
public class TableArgProcessor {

    public static void process(String[] locators) {
        LuaWidget widget = ValueConverter.resolveWidget(locators);
        final View view = widget != null ? widget.getWidget() : null;
        if (view == null) {
            return;
        }
        ArgumentActions.runAndWait(new Runnable() {
            @Override
            public void run() {
                view.performLongClick();
            }
        });
    }
}
