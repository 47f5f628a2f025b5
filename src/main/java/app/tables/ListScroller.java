package app.tables;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scrolling container of a list; smoothScrollBy(dx, dy) scrolls its content.
 */
public class ListScroller extends ScrollView {
    public ListScroller(Context context) {
        super(context);
    }
}
