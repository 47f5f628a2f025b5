package app.tables;

/**
 * One pinch registration of a widget.
 */
public class ScaleSlot {
    public ScaleListener listener;

    public ScaleSlot(ScaleListener listener) {
        this.listener = listener;
    }
}
