package app.tables;

import android.view.View;

/**
 * TableArgLibrary's action on the widget that a table of locator strings names: a long press,
 * run on the UI thread while the caller waits.
 */
public class TableArgProcessor {

    public static void process(String[] locators) {
        ArgumentActions.onView(locators, new ArgumentActions.Gesture() {
            @Override
            public void run(View view) {
                view.performLongClick();
            }
        });
    }
}
