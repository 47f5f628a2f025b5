package app.tables;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Layout values given as {left, top, right, bottom} arrays, applied to a view inside a
 * LinearLayout.
 */
public class MapLayoutHelper {

    /** Sets the margins on the params and gives the params to the view. */
    public static void applyMargins(int[] margins, View view, LinearLayout.LayoutParams params) {
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(params);
    }

    public static void applyLayout(int[] margins, LinearLayout view, LinearLayout.LayoutParams params) {
        applyMargins(margins, view, params);
    }

    public static void applyBounds(int[] margins, TextFieldLayout view, LinearLayout.LayoutParams params) {
        applyMargins(margins, view, params);
    }

    /** Sets the padding of the view and gives it the params. */
    public static void applyPaddingValues(int[] padding, LinearLayout view, LinearLayout.LayoutParams params) {
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        view.setLayoutParams(params);
    }

    /** The height that holds minHeight of content inside the top and bottom padding. */
    public static int adjustHeight(int minHeight, int[] padding) {
        return minHeight + padding[1] + padding[3];
    }
}
