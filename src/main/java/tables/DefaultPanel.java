package tables;

import android.content.Context;

/**
 * The plain sheet panel: cancelable, also by a touch outside it.
 */
public class DefaultPanel extends SheetPanel {
    public DefaultPanel(Context context) {
        super(context);
    }
}
