package app.tables;

import android.graphics.Rect;

/**
 * A drawable whose padding can be set from outside.
 */
public interface PaddableDrawable {
    void setPadding(Rect padding);
}
