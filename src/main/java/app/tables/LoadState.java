package app.tables;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a widget whose content loads after it is shown; loaded turns true when it is done.
 */
public class LoadState extends FrameLayout {
    public volatile boolean loaded;

    public LoadState(Context context) {
        super(context);
    }
}
