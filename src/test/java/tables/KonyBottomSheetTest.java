/*
 * PanelFactory gives a DefaultPanel for 1, a ModalPanel for 2 and a DrawerPanel for 3. The default
 * panel is then shown with content, expanded, dimmed, and dismissed by a collapse with
 * skip-collapsed on. Its three listeners must each fire once, in that order.
 */
package tables;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solvavo.android.KonyMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;

/** Bottom sheet panels shown with content and dismissed. */
@RunWith(RobolectricTestRunner.class)
public class KonyBottomSheetTest {

    @Test
    public void panelShownWithContentAndDismissed() {
        Robolectric.buildActivity(KonyMain.class).setup();
        assertEquals(ModalPanel.class, PanelFactory.createPanel(2).getClass());
        assertEquals(DrawerPanel.class, PanelFactory.createPanel(3).getClass());
        SheetPanel sheet = PanelFactory.createPanel(1);
        assertEquals(DefaultPanel.class, sheet.getClass());
        final List<String> events = new ArrayList<String>();
        sheet.setOnShownListener(new KonyBottomSheet.ShownListener() {
            public void onShown() { events.add("shown"); }
        });
        sheet.setOnExpandedListener(new KonyBottomSheet.ExpandedListener() {
            public void onExpanded() { events.add("expanded"); }
        });
        sheet.setOnDismissedListener(new KonyBottomSheet.DismissedListener() {
            public void onDismissed() { events.add("dismissed"); }
        });
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED); // no content yet: ignored
        TextView content = new TextView(sheet.getContext());
        sheet.setContentView(content);
        sheet.show();
        // The looper is idled so that work posted by show() has run before the content is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.isShown());
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN); // not a state the sheet sets
        sheet.setBlurLevel(40);
        // A blur level of 40 ends as a window dim of 0.6, compared within 0.001 because it is a
        // float.
        assertEquals(0.6f, sheet.getWindow().getAttributes().dimAmount, 0.001f);

        // hiding the sheet (swiped away) dismisses it
        sheet.setSkipCollapsed(true);
        // The collapse request goes to the behaviour found from the content's parent; with
        // skip-collapsed on, the test expects it to end in dismissal.
        BottomSheetBehavior.from((View) content.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals("[shown, expanded, dismissed]", events.toString());
    }
}
