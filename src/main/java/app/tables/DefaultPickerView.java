package app.tables;

import android.content.Context;

/**
 * The picker of PickerViewFactory.MODE_DEFAULT (and of MODE_INFINITE below API 7).
 */
public class DefaultPickerView extends PickerView {
    public DefaultPickerView(Context context) {
        super(context);
    }
}
