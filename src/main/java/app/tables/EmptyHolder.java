package app.tables;

/**
 * Placeholder component carrying no state.
 */
public class EmptyHolder {
}
