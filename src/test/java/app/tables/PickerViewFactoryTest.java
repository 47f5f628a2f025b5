/*
 * Builds pickers through PickerViewFactory on a live KonyMain activity and checks both the class
 * chosen for each mode and how selections are reported. Columns are filled with
 * setItemsWithWeight, and the picker is put on screen with setContentView followed by
 * attachToParent before any click. Clicks on a column's adapter views must reach the listener,
 * while selections made in code through setChildSelection change the selected item without calling
 * it.
 */
package app.tables;
import static org.junit.Assert.*;
import android.graphics.Color;
import com.solvavo.android.KonyMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.Arrays;

/** The picker of each mode; an item selected and reported. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewFactoryTest {

    @Test
    public void eachModeAndSelectionReported() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        // Modes 1 to 5 in order; modes 3 and 5 both give a FlipPickerView.
        Class<?>[] kinds = {DefaultPickerView.class, SinglePickerView.class, FlipPickerView.class,
                InfinitePickerView.class, FlipPickerView.class};
        for (int mode = 1; mode <= 5; mode++) {
            assertEquals(kinds[mode - 1], PickerViewFactory.create(activity, mode).getClass());
        }
        PickerView picker = PickerViewFactory.create(activity, PickerViewFactory.MODE_SINGLE);
        picker.setItemsWithWeight(0, Arrays.asList(new WheelPickerView.PickerItem("Red", "red", 1, " warm "),
                new WheelPickerView.PickerItem("Blue", "blue", 2, null)), 50);
        picker.setItemsWithWeight(1, Arrays.asList(new WheelPickerView.PickerItem("S", "s", 10, null),
                new WheelPickerView.PickerItem("L", "l", 20, null)), 100);
        // Before any click, each column's first item counts as selected, and the group " warm "
        // comes back trimmed.
        assertEquals("warm", picker.getSelectedItem(0).group);
        // A column index that was never filled gives null instead of an exception.
        assertNull(picker.getSelectedItem(5));

        final Object[] reported = new Object[2];
        picker.setItemSelectedListener(new WheelPickerView.OnItemSelectedListener() {
            public void onItemSelected(int index, WheelPickerView.PickerItem item) {
                reported[0] = index;
                reported[1] = item;
            }
        });
        picker.setHighlightStyle(new DrawableCache(Color.YELLOW, Color.RED));
        picker.setMode(WheelPickerView.ITEM_MODE_FLAT);
        activity.setContentView(picker.getContainer());
        picker.attachToParent();
        PickerItemView column = (PickerItemView) picker.getChildAt(1);
        // AdapterView.performItemClick returns true only when an item click listener is set, so
        // true here shows the column was wired to the picker.
        assertTrue(column.performItemClick(column.getItemAdapter().getView(1, null, column), 1, 1));
        assertEquals(1, reported[0]);
        // The item reported to the listener is the same object the picker now returns as column
        // 1's selection.
        assertSame(reported[1], picker.getSelectedItem(1));

        reported[0] = null; // a selection made by the program is not reported
        picker.setChildSelection(0, 1);
        assertEquals("Blue", picker.getSelectedItem(0).label);
        assertNull(reported[0]);

        // a column added after the listener reports too
        picker.setItemsWithWeight(2, Arrays.asList(new WheelPickerView.PickerItem("X", "x", 1, null)), 0);
        // Column 2 was created after setItemSelectedListener, so a report from it shows the
        // listener is also applied to later columns.
        column = (PickerItemView) picker.getChildAt(2);
        assertTrue(column.performItemClick(column.getItemAdapter().getView(0, null, column), 0, 0));
        assertSame(picker.getSelectedItem(2), reported[1]);
    }
}
