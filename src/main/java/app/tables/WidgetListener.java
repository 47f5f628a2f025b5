package app.tables;

/** A listener a component widget is given (TimedComponent.setWidgetListener). */
public interface WidgetListener {
}
