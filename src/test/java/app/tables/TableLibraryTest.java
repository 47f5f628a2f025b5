/*
 * Runs the automation libraries against real widgets in a Robolectric KonyMain activity. A proxied
 * WidgetBridge2 engine supplies one resolver Function, which answers every locator path with the
 * RootWidget held in target, so on() retargets the next call. Each library is run off the main
 * thread through TouchDispatcherTest.offMain, and its effect is read back from the view: a click,
 * a checked box, typed and appended text, a cursor position, progress, a list selection and a
 * date. LogLevelLibrary sets and resets ArgumentActions' level, and every library raises LuaError
 * 202 on wrong argument types or counts.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** The automation libraries: a locator path resolved by the engine's function, then input on its view. */
@RunWith(RobolectricTestRunner.class)
public class TableLibraryTest {

    /**
     * The resolver reads this field on each lookup, so the view passed to on() last is the one
     * acted upon.
     */
    private RootWidget target;

    /**
     * The engine, the dispatcher's handler and the converter index set by the first test are
     * static, so each is reset here.
     */
    @After
    public void reset() {
        KonyMain.clearEngine();
        KonyMain.getCurrentDispatcher().setHandler(null);
        ValueConverter.setCurrentIndex(500);
    }

    /** Runs execute off the main thread (it waits for the engine and UI tasks) while the UI runs. */
    private static void call(Library lib, Object... args) throws Exception {
        callAt(lib, 0, args);
    }

    private static void callAt(Library lib, int index, Object... args) throws Exception {
        TouchDispatcherTest.offMain(() -> lib.execute(index, args));
    }

    private RootWidget on(View view) {
        target = new RootWidget("form1", "form");
        target.setWidget(view);
        return target;
    }

    private static LuaTable list(Object... values) {
        LuaTable t = new LuaTable();
        for (Object v : values) {
            t.add(v);
        }
        return t;
    }

    @Test
    public void eachLibraryActsOnTheWidgetItsPathNames() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        // the engine's resolve function (its name is hidden) answers with the widget under test
        final Function resolve = new Function() {
            @Override
            public synchronized Object[] b04240424ФФФФФ0424(long cb, Object[] params, long c) {
                return new Object[]{target};
            }
        };
        // Every proxy method whose return type is Function yields the resolver, and every other
        // method returns null.
        KonyMain.setCurrentEngine((WidgetBridge2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WidgetBridge2.class}, (p, m, a) -> m.getReturnType() == Function.class ? resolve : null));
        // A main-looper handler makes the dispatcher's posted work run when that looper is idled.
        KonyMain.getCurrentDispatcher().setHandler(new Handler(Looper.getMainLooper()));
        ValueConverter.setCurrentIndex(0);

        LinearLayout layout = new LinearLayout(activity);
        final int[] clicks = new int[1];
        Button button = new Button(activity);
        button.setOnClickListener(v -> clicks[0]++);
        CheckBox box = new CheckBox(activity);
        EditText text = new EditText(activity);
        SeekBar bar = new SeekBar(activity);
        DatePicker date = new DatePicker(activity);
        // The value -1 means no selection yet; the subclass records each setSelection position so
        // it can be checked directly.
        final int[] selected = {-1};
        ListView items = new ListView(activity) {
            @Override
            public void setSelection(int position) {
                selected[0] = position;
                super.setSelection(position);
            }
        };
        items.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c", "d", "e"}));
        for (View v : new View[]{button, box, text, bar, date, items}) {
            layout.addView(v);
        }
        activity.setContentView(layout);
        // Idling once lets the content view settle before any library acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        LuaTable path = list("form1");

        on(button);
        call(new TableLibrary(), path);
        assertEquals(1, clicks[0]);
        on(box);
        call(new TableFunctionLibrary(), path, Boolean.TRUE);
        assertTrue(box.isChecked());
        on(text);
        call(new TableLibrary3(), path, "hello");
        assertEquals("hello", text.getText().toString());
        // SupportLibrary function 0 appends, so " world" follows the earlier "hello".
        call(new SupportLibrary(), path, " world");
        assertEquals("hello world", text.getText().toString());
        LuaTable range = new LuaTable();
        range.setTable("", 2.0); // both keys of the range are hidden strings ("")
        // One entry serves both range keys, so start and end are both 2 and the selection starts
        // at 2.
        call(new PairTableLibrary(), path, range);
        assertEquals(2, text.getSelectionStart());
        // SupportLibrary function 1 empties the field.
        callAt(new SupportLibrary(), 1, path);
        assertEquals("", text.getText().toString());
        on(bar);
        call(new TableEntryLibrary(), path, 40.0);
        assertEquals(40, bar.getProgress());
        on(items);
        call(new TableLibrary5(), path, 3.0);
        assertEquals(3, selected[0]);
        // GameLuaLibrary also selects on the list, moving the selection from 3 to 1.
        call(new GameLuaLibrary(), path, 1.0);
        assertEquals(1, selected[0]);
        on(date);
        // Month 3 arrives as 2 because DatePicker counts months from 0.
        call(new SortLibrary(), path, list(15.0, 3.0, 2020.0)); // day, month, year
        assertEquals(2020, date.getYear());
        assertEquals(2, date.getMonth());
        assertEquals(15, date.getDayOfMonth());
    }

    @Test
    public void logLevelSetAndReset() {
        // The double 3.0 becomes level 3, and a call with no argument returns the level to 0.
        new LogLevelLibrary().execute(0, new Object[]{3.0});
        assertEquals(3, ArgumentActions.getLevel());
        new LogLevelLibrary().execute(0, new Object[0]);
        assertEquals(0, ArgumentActions.getLevel());
    }

    @Test
    public void wrongArgumentsRaise202() {
        LuaTable path = list("form1");
        // Each pair holds a library and arguments that are wrong in type or count for its function
        // 0. SupportLibrary appears twice: once without the text and once with a string in place
        // of the path table.
        Object[][] calls = {{new TableLibrary(), new Object[]{"form1"}},
                {new TableFunctionLibrary(), new Object[]{path}},
                {new TableLibrary3(), new Object[]{"form1", "x"}},
                {new PairTableLibrary(), new Object[]{path, 2.0}},
                {new TableEntryLibrary(), new Object[]{path}},
                {new TableLibrary5(), new Object[]{path, "3"}},
                {new SortLibrary(), new Object[]{path, "15.3.2020"}},
                {new SupportLibrary(), new Object[]{path}},
                {new SupportLibrary(), new Object[]{"form1", "x"}},
                {new GameLuaLibrary(), new Object[]{path, "1"}},
                {new LogLevelLibrary(), new Object[]{"3"}}};
        for (Object[] c : calls) {
            try {
                ((Library) c[0]).execute(0, (Object[]) c[1]);
                // The class name labels the failure, naming the library that accepted bad input.
                fail(c[0].getClass().getSimpleName());
            } catch (LuaError e) {
                assertEquals(202, e.getErrorCode());
            }
        }
    }
}
