package app.tables;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pages of which one is shown at a time: the linked view.
 */
public class SwipeGroup extends FrameLayout {
    private View linkedView;

    public SwipeGroup(Context context) {
        super(context);
    }

    /** Links the page; with show, it becomes the only visible page. */
    public void setLinkedView(View view, boolean show) {
        linkedView = view;
        if (!show) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == linkedView ? VISIBLE : GONE);
        }
    }
}
