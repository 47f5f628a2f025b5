package app.tables;

/**
 * A native view that reports the name of its widget type.
 */
public interface ViewWidget {
    String getWidgetType();
}
