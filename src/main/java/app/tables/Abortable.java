package app.tables;

/**
 * A running request or network listener that the activity keeps while it lives: it can be told of
 * connection changes and be stopped. Implementers override what applies to them.
 */
public interface Abortable {
    default void onEvent(int code) {
    }

    default void execute() {
    }

    default void sendConnectionChanged(int code) {
    }

    default void sendConnectionLost() {
    }
}
