package support;

/** The list layout whose item layout parameters a ListContainer measures its children with. */
public class ListLayout {

    /** The layout parameters of one list item. */
    public static class ItemParams {
    }
}
