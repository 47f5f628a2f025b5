package app.tables;

/**
 * Sections of a list in flat form (see RowIndexMapper).
 */
public class SectionModel {

    /**
     * One flat position: the section (groupId) it is in, its row in the section (-1 for the
     * section's header) and the flat position where its section starts.
     */
    public static class SectionItem {
        public int groupId;
        public int row;
        public int flatStart;

        public SectionItem(int groupId, int row, int flatStart) {
            this.groupId = groupId;
            this.row = row;
            this.flatStart = flatStart;
        }
    }

    /** A section's items with the flat entry of its header. */
    public static class SectionHeader extends ItemGroup.ItemEntry {
        public SectionItem section;

        public SectionHeader(SectionItem section) {
            this.section = section;
        }
    }
}
