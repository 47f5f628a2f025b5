package app.tables;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children share its space by weight (see WeightSpacer).
 */
public class WeightedLayout extends LinearLayout {
    public WeightedLayout(Context context) {
        super(context);
    }
}
