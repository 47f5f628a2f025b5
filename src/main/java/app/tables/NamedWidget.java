package app.tables;

/**
 * A native widget that reports its name.
 */
public interface NamedWidget {
    String getName();
}
