package tables;

import android.content.Context;

/**
 * A sheet panel that a touch outside it does not dismiss.
 */
public class ModalPanel extends SheetPanel {
    public ModalPanel(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
