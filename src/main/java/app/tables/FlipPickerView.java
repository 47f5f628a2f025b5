package app.tables;

import android.content.Context;

/**
 * The picker of PickerViewFactory.MODE_FLIP and of unknown modes.
 */
public class FlipPickerView extends PickerView {
    public FlipPickerView(Context context) {
        super(context);
    }
}
