package app.tables;

/**
 * A component view (line, picker, container, sheet, map) known by its widget type name.
 */
public interface ChartComponent extends ViewWidget {
}
