package app.tables;

/**
 * One gesture registration of a widget.
 */
public class ActionSlot {
    public ActionHandler handler;

    public ActionSlot(ActionHandler handler) {
        this.handler = handler;
    }
}
