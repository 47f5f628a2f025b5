package tables;

import android.content.Context;

/**
 * A bottom sheet panel; PanelFactory picks the kind.
 */
public class SheetPanel extends KonyBottomSheet {
    public SheetPanel(Context context) {
        super(context);
    }
}
