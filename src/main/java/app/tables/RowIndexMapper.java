/*
 * Converts between (section, row) coordinates and flat positions in a sectioned list. `rows` holds
 * one header per section, and each header's `section.flatStart` and item count drive the
 * section-to-flat conversions. `sections` is the flat list itself; lookups skip its entries whose
 * row is -1. A single header is treated as an unsectioned list, where `config.leadingRow` shifts
 * positions by one. Bad input gives -1 or null instead of an exception.
 */
package app.tables;

import java.util.ArrayList;
import java.util.Vector;

public class RowIndexMapper {

    private ItemGroup config;
    public Vector<ItemGroup.ItemEntry> rows;
    public Vector<SectionModel.SectionItem> sections;

    public RowIndexMapper(Vector<SectionModel.SectionItem> sections, Vector<ItemGroup.ItemEntry> rows, ItemGroup config) {
        this.sections = sections;
        this.rows = rows;
        this.config = config;
    }

    public int getFlatPosition(int section, int row) {
        if (rows.isEmpty()) return -1;
        int sectionCount = rows.size();
        if (sectionCount == 1) {
            // With one header there is no header slot to skip, but `leadingRow` reserves position
            // 0, so row 3 maps to 4.
            return config.leadingRow ? row + 1 : row;
        }
        boolean withinBounds = section >= 0 && section < sectionCount && row >= 0;
        if (!withinBounds) return -1;
        SectionModel.SectionHeader header = (SectionModel.SectionHeader) rows.get(section);
        if (row >= header.items.size()) return -1;
        // The header itself sits at `flatStart`, so its rows follow it: `flatStart` 5 with row 2
        // gives 8.
        return header.section.flatStart + 1 + row;
    }

    public int getFlatPositionFor(int section, int row) {
        if (rows.isEmpty()) return -1;
        int sectionCount = rows.size();
        if (sectionCount == 1) return row;
        boolean withinBounds = section >= 0 && section < sectionCount && row >= 0;
        if (!withinBounds) return -1;
        SectionModel.SectionHeader header = (SectionModel.SectionHeader) rows.get(section);
        if (row >= header.items.size()) return -1;
        // Unlike `getFlatPosition`, this subtracts the section index instead of adding one:
        // `flatStart` 5, section 1, row 2 gives 6.
        return header.section.flatStart + row - section;
    }

    public int[] getFlatPositions(int section, ArrayList<Integer> offsets) {
        if (rows.isEmpty() || offsets.isEmpty()
                || section >= rows.size() || section < 0) {
            return null;
        }
        int count = offsets.size();
        int[] result = new int[count];
        // Each offset is added to the position of row 0 from `getFlatPositionFor`, so a start of 6
        // with offsets [0, 2] gives [6, 8].
        int baseStart = getFlatPositionFor(section, 0);
        for (int i = 0; i < count; i++) {
            result[i] = baseStart + offsets.get(i).intValue();
        }
        return result;
    }

    public int[] getItemInfo(int flatPosition, int[] info) {
        int next = getNextRowPosition(flatPosition);
        if (next == -1) return null;
        // Reuses the caller's array when one is given, writing group id first and row second.
        if (info == null) info = new int[2];
        SectionModel.SectionItem item = sections.get(next);
        info[0] = item.groupId;
        info[1] = item.row;
        return info;
    }

    public int getSectionOf(int flatPosition) {
        if (sections == null) return -1;
        int total = sections.size();
        if (total <= 0 || flatPosition >= total) return -1;
        return sections.get(flatPosition).groupId;
    }

    public int getSectionStart(int sectionGroupId) {
        if (sections == null) return -1;
        int total = sections.size();
        if (total <= 0 || sectionGroupId >= total) return -1;
        // The argument indexes the flat list directly, so the result is the `flatStart` of
        // whichever entry sits at that position.
        return sections.get(sectionGroupId).flatStart;
    }

    public int getNextRowPosition(int flatPosition) {
        int total = sections.size();
        if (rows.isEmpty() || flatPosition >= total) return -1;
        if (rows.size() == 1) {
            if (config.leadingRow && flatPosition + 1 >= total) return -1;
            return config.leadingRow ? flatPosition + 1 : flatPosition;
        }
        SectionModel.SectionItem item = sections.get(flatPosition);
        // Jumps ahead by group id plus one. From position 3 in group 1, next is 5; if entry 5 is
        // in group 2, the difference moves it to 6 before the forward scan.
        int next = flatPosition + (item.groupId + 1);
        if (next >= total) return -1;
        SectionModel.SectionItem nextItem = sections.get(next);
        if (nextItem.groupId != item.groupId) {
            int diff = nextItem.groupId - item.groupId;
            next += Math.abs(diff);
            if (next >= total) return -1;
        } else {
            if (nextItem.row != -1) {
                return next;
            }
            next++;
            if (next >= total) return -1;
        }
        // Scan forward for the first entry that is a real row.
        do {
            if (sections.get(next).row != -1) {
                return next;
            }
            next++;
        } while (next < total);
        return -1;
    }
}
