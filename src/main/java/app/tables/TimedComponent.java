package app.tables;

/** A component widget with a widget listener and a preferred size. */
public interface TimedComponent {
    void setWidgetListener(WidgetListener listener);

    long getPreferredWidth();

    long getPreferredHeight();
}
