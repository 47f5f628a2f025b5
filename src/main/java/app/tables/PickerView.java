package app.tables;

import android.content.Context;

/**
 * A picker made by PickerViewFactory: a WheelPickerView of one kind.
 */
public class PickerView extends WheelPickerView {
    public PickerView(Context context) {
        super(context);
    }
}
