/*
 * A PickerView that adds only a constructor passing the context on.
 */
package app.tables;

import android.content.Context;

/**
 * The picker of PickerViewFactory.MODE_INFINITE.
 */
public class InfinitePickerView extends PickerView {
    public InfinitePickerView(Context context) {
        super(context);
    }
}
