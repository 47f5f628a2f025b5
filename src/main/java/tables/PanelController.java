/*
 * Declares operations for adding and removing views and for setting a panel's dragging,
 * cancelling, size and logging.
 */
package tables;

import app.tables.DrawableCache;

/**
 * Interface defining panel controller methods.
 */
public interface PanelController {

    void addView(DrawableCache drawableCache);

    void removeView(DrawableCache drawableCache);

    void setDraggable(boolean draggable);

    void setCancelable(boolean cancelable);

    void setSize(int size, int labelStyleIndex);

    void logEvent(String message, int level);
}
