/*
 * A PickerView subclass that adds nothing; its constructor only passes the context on.
 */
package app.tables;

import android.content.Context;

/**
 * The picker of PickerViewFactory.MODE_SINGLE.
 */
public class SinglePickerView extends PickerView {
    public SinglePickerView(Context context) {
        super(context);
    }
}
