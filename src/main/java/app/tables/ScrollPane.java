package app.tables;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A vertically scrolling pane over its first child. Horizontal scrolling happens only while forceX
 * is set. Scrolling stops at the content's edges.
 */
public class ScrollPane extends FrameLayout {
    public boolean forceX;

    public ScrollPane(Context context) {
        super(context);
    }

    public void scrollContentBy(int dx, int dy) {
        if (getChildCount() == 0) {
            return;
        }
        int maxX = Math.max(0, getChildAt(0).getMeasuredWidth() - getMeasuredWidth());
        int maxY = Math.max(0, getChildAt(0).getMeasuredHeight() - getMeasuredHeight());
        int x = forceX ? Math.max(0, Math.min(maxX, getScrollX() + dx)) : getScrollX();
        int y = Math.max(0, Math.min(maxY, getScrollY() + dy));
        scrollTo(x, y);
    }
}
