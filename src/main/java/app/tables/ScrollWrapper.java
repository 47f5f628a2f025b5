package app.tables;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame around a scrolling view; getInner gives the wrapped view.
 */
public class ScrollWrapper extends FrameLayout {
    public ScrollWrapper(Context context) {
        super(context);
    }

    public View getInner() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
