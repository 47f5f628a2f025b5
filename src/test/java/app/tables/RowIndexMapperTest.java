/*
 * Checks RowIndexMapper.getItemInfo, which turns a position among the items of a sectioned list
 * into a pair of section and item within it, and gives null past the last item.
 */
package app.tables;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Vector;

public class RowIndexMapperTest {

    @Test
    public void itemInfoPastTheLastItemOfASectionedListIsNone() {
        // sections of 2, 1 and 1 items in flat form: each header, then its items
        Vector<SectionModel.SectionItem> flat = new Vector<SectionModel.SectionItem>();
        Vector<ItemGroup.ItemEntry> rows = new Vector<ItemGroup.ItemEntry>();
        // Each triple is section, item index (-1 for the header), and the flat position of that
        // section's header: 0, 3 and 5.
        int[][] layout = {{0, -1, 0}, {0, 0, 0}, {0, 1, 0}, {1, -1, 3}, {1, 0, 3}, {2, -1, 5}, {2, 0, 5}};
        for (int[] entry : layout) {
            flat.add(new SectionModel.SectionItem(entry[0], entry[1], entry[2]));
            if (entry[1] == -1) {
                // Only headers become rows, so rows holds one SectionHeader per section.
                rows.add(new SectionModel.SectionHeader(flat.lastElement()));
            }
        }
        RowIndexMapper mapper = new RowIndexMapper(flat, rows, new ItemGroup());
        // Positions count items only. Position 2 skips both headers before it and lands on section
        // 1's first item, {1, 0}; as a flat index it would have been section 0's second item.
        assertArrayEquals(new int[]{1, 0}, mapper.getItemInfo(2, null));
        assertArrayEquals(new int[]{2, 0}, mapper.getItemInfo(3, null));
        // There are four items, so positions 4 to 6 are past the end even though the flat list has
        // seven entries.
        for (int position = 4; position < 7; position++) {
            assertNull(mapper.getItemInfo(position, null));
        }
        // one section with its header as a leading row
        ItemGroup leading = new ItemGroup();
        leading.leadingRow = true;
        mapper = new RowIndexMapper(new Vector<SectionModel.SectionItem>(flat.subList(0, 3)),
                new Vector<ItemGroup.ItemEntry>(rows.subList(0, 1)), leading);
        // With leadingRow set and one section of two items, position 1 still maps to item 1 of
        // section 0, and position 2 is past the end.
        assertArrayEquals(new int[]{0, 1}, mapper.getItemInfo(1, null));
        assertNull(mapper.getItemInfo(2, null));
    }
}
