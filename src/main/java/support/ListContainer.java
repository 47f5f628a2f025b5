/*
 * Contract that a list layout uses to read a container's children, spacing, scroll position and
 * animation state, and to have it measure or detach child views.
 */
package support;

import android.view.View;

public interface ListContainer {
    void detachChildView(View view);

    int getChildCount();

    int getChildGap();

    View getChildAt(int i);

    int getDividerHeight();

    int getFirstVisiblePosition();

    int getScrollOffset();

    long getStableId();

    boolean isAnimating();

    int[] measureChild(View view, ListLayout.ItemParams layoutParams);
}
