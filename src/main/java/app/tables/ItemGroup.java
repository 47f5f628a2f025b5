package app.tables;

import java.util.Vector;

/**
 * Layout settings of a sectioned list; leadingRow means a single-section list starts with an
 * extra row (its header) before the items.
 */
public class ItemGroup {
    public boolean leadingRow;

    /** A section of a list with its child items. */
    public static class ItemEntry {
        public final Vector<Object> items = new Vector<Object>();

        public Vector<Object> getChildren() {
            return items;
        }
    }
}
