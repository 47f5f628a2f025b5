/*
 * Maps an integer mode code to a concrete PickerView implementation. The only logic is choosing
 * which view to build from the code and, for infinite mode, from the platform SDK level.
 */
package app.tables;

import android.content.Context;

import com.solvavo.android.KonyMain;

public class PickerViewFactory {

    public static int MODE_SINGLE = 2;
    public static int MODE_INFINITE = 4;
    public static int MODE_DEFAULT = 1;
    public static int MODE_FLIP = 3;

    /**
     * Codes 2, 1 and 4 select single, default and infinite views; any other code, including 3,
     * falls through to FlipPickerView.
     */
    public static PickerView create(Context context, int pickerModeConstant) {
        PickerView pickerView;

        if (pickerModeConstant == MODE_SINGLE) {
            pickerView = new SinglePickerView(context);
        } else if (pickerModeConstant == MODE_DEFAULT) {
            pickerView = new DefaultPickerView(context);
        } else if (pickerModeConstant == MODE_INFINITE) {
            // Below SDK level 7 an infinite picker is emulated by a DefaultPickerView switched to
            // MODE_INFINITE rather than by InfinitePickerView.
            if (KonyMain.sdkVersion >= 7) {
                pickerView = new InfinitePickerView(context);
            } else {
                DefaultPickerView defaultImpl = new DefaultPickerView(context);
                defaultImpl.setMode(MODE_INFINITE);
                pickerView = defaultImpl;
            }
        } else {
            pickerView = new FlipPickerView(context);
        }
        return pickerView;
    }
}
