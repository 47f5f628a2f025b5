package app.tables;

/**
 * Types a table layout manager is given (see BaseLayoutManager).
 */
public class TableView {
    /** Told about the table's layout passes. */
    public interface Listener {
    }

    /** Supplies the table's rows. */
    public interface Adapter {
    }
}
