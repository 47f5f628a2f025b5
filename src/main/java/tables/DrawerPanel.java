package tables;

import android.content.Context;

/**
 * The drawer kind of sheet panel.
 */
public class DrawerPanel extends SheetPanel {
    public DrawerPanel(Context context) {
        super(context);
    }
}
