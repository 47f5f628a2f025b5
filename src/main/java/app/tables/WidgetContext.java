package app.tables;

/**
 * The context a WidgetHandler is given with a widget's data or reset.
 */
public interface WidgetContext {
}
