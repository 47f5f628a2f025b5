/*
 * Robolectric tests that drive a suggestion text field and a combo box inside a live activity. The
 * first test types a prefix and lets the main looper filter the suggestion adapter. It then picks
 * the second match, caps the length and applies a style that underlines and colours the text. The
 * second test checks that a later suggestion list replaces the first and that password mode masks
 * the input. The third fills a combo box that has a null entry, then selects by key and disables
 * it. After each step whose effect is posted rather than immediate, idle() drains the looper.
 */
package app.tables;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.AutoCompleteTextView;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text field with suggestions, and combo box. */
@RunWith(RobolectricTestRunner.class)
public class TextFieldLayoutTest {

    @Test
    public void typedTextSuggestsAndASuggestionIsSelected() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        TextFieldLayout field = new TextFieldLayout(activity, true);
        LuaTable words = new LuaTable();
        words.add("apple");
        words.add("apricot");
        words.add("banana");
        field.setSuggestionList(words);
        field.attachToLayout();
        activity.setContentView(field);
        AutoCompleteTextView edit = (AutoCompleteTextView) TextFieldLayout.getEditText(field);
        edit.requestFocus();
        edit.setText("ap");
        // Filtering is posted to the main looper, so the count is only valid after idle(). "ap"
        // matches apple and apricot but not banana, which gives 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, edit.getAdapter().getCount());
        edit.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of the filtered list is apricot, so completing on it puts "apricot" into the
        // field.
        edit.setListSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        edit.performCompletion();
        assertEquals("apricot", field.getText());

        // The text "apricot" was already there, and the limit cuts it to "apr" at once rather than
        // only limiting later typing.
        field.setMaxLength(3); // cuts the text already there
        assertEquals("apr", field.getText());
        // The same skin is passed for both focused and unfocused states, so the checks below do
        // not depend on whether the field has focus.
        DrawableCache skin = new DrawableCache(Color.WHITE, Color.BLUE);
        skin.underline = true;
        field.setFocusedStyle(skin);
        field.setUnfocusedStyle(skin);
        field.applyStyles();
        // "pear" runs into the three-character limit and is stored as "pea".
        field.setText("pear");
        assertEquals("pea", field.getText());
        // Exactly one underline span covers the three kept characters. This shows that the style's
        // underline flag reached the text.
        assertEquals(1, ((Spanned) edit.getText()).getSpans(0, 3, UnderlineSpan.class).length);
        // The second colour given to DrawableCache shows up as the text colour.
        assertEquals(Color.BLUE, edit.getCurrentTextColor());
    }

    @Test
    public void suggestionsSetAfterAttachAndPasswordModeHidesText() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        TextFieldLayout field = new TextFieldLayout(activity, true);
        LuaTable words = new LuaTable();
        words.add("apple");
        field.setSuggestionList(words);
        field.setSingleLine();
        field.setInputMode(TextFieldLayout.MODE_PASSWORD);
        field.attachToLayout();
        LuaTable more = new LuaTable();
        more.add("pear");
        more.add("plum");
        field.setSuggestions(more);
        AutoCompleteTextView edit = (AutoCompleteTextView) TextFieldLayout.getEditText(field);
        // The count is 2, not 3. So the list set after attaching replaced "apple" instead of being
        // added to it.
        assertEquals(2, edit.getAdapter().getCount());
        assertTrue(edit.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void comboBoxItemSelectedByKey() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        ComboBox combo = new ComboBox(activity);
        // The null in the middle of the array checks how setItems treats a missing entry.
        combo.setItems(new ComboBox.ComboItem[]{
                new ComboBox.ComboItem("k1", "One"), null, new ComboBox.ComboItem("k2", "Two")});
        combo.attach();
        activity.setContentView(combo.getContainer());
        shadowOf(Looper.getMainLooper()).idle();
        // The background's current drawable is a nine-patch, which is the bundled frame.
        assertTrue(combo.getBackground().getCurrent() instanceof android.graphics.drawable.NinePatchDrawable); // bundled frame
        // Three entries went in but the adapter holds 2, so the null entry is dropped.
        assertEquals(2, combo.getItemAdapter().getCount());
        assertTrue(combo.selectByKey("k2"));
        assertEquals("Two", combo.getSelectedItem().toString());
        // An unknown key returns false and leaves the selection on "Two". Its position is 1 in the
        // two-item adapter, not 2 as in the three-element array that was passed in.
        assertFalse(combo.selectByKey("nope"));
        assertEquals(1, combo.getSelectedItemPosition());
        combo.setEnabledState(false);
        assertFalse(combo.isClickable());
    }
}
