/*
 * Drives the widget library, the Lua library for image handles and the click bridge inside
 * Robolectric activities. Setters sent through execute only take effect after idle() drains the
 * main looper, while reads go through WidgetLibrary.dispatchCall and come back as the first
 * element of an Object array. Failures surface as LuaError codes, which assertError checks. The
 * last test replaces the global handler so that posted UI runnables still run while script-call
 * messages are captured instead, and then restores it with setHandler(null).
 */
package app.tables;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;

/** Widgets created, shown, their properties set and read back; a tap dispatched. */
@RunWith(RobolectricTestRunner.class)
public class WidgetLibraryTest {

    /**
     * Runs every message queued on the main looper, which is where the library's setters land, so
     * view assertions must come after it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the table's list part in argument order; nested calls build the per-column lists the
     * picker takes.
     */
    static LuaTable list(Object... values) {
        LuaTable t = new LuaTable();
        for (Object v : values) {
            t.add(v);
        }
        return t;
    }

    /**
     * Passes only when the dispatched call throws a LuaError with the given code; a normal return
     * reaches fail().
     */
    static void assertError(int code, WidgetLibrary lib, int index, Object... args) {
        try {
            WidgetLibrary.dispatchCall(lib, index, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void widgetCreatedShownSetAndReadBack() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        WidgetLibrary lib = new WidgetLibrary("ns", "picker", "entry", true);
        LuaTable init = new LuaTable();
        init.setTable("", "picker1"); // the widget key, under a hidden name
        // The 42L is passed as createInstance's second argument, and configureInstance runs on the
        // new entry before its picker is placed in a layout.
        WidgetEntry entry = (WidgetEntry) lib.createInstance(new Object[]{init}, 42L);
        lib.configureInstance(entry);
        LinearLayout form = new LinearLayout(activity);
        // The container goes into the form and attachToParent is called before the form becomes
        // the content view, so isShown can later report true.
        form.addView(entry.widget.picker.getContainer());
        entry.widget.picker.attachToParent();
        activity.setContentView(form);

        // setters run on the UI thread; reads come back through the dispatcher
        lib.execute(5, new Object[]{entry, list(list("red", "green", "blue"), list("S", "L"))});
        // Index 0 with false hides the picker, and its visibility reads GONE only after idling.
        lib.execute(0, new Object[]{entry, Boolean.FALSE});
        idle();
        assertEquals(2, entry.widget.picker.getChildCount());
        assertEquals(View.GONE, entry.widget.picker.getVisibility());
        lib.execute(0, new Object[]{entry, Boolean.TRUE});
        // Index 2 with false disables the picker; index 6 then stores "green" under the "colors"
        // and "default" pair, which index 8 reads back.
        lib.execute(2, new Object[]{entry, Boolean.FALSE});
        lib.execute(6, new Object[]{entry, "colors", "default", "green"});
        idle();
        assertTrue(entry.widget.picker.isShown());
        assertFalse(entry.widget.picker.isEnabled());
        // Numbers arrive as doubles, as from the script side; 0 and 2 pick "blue", the element at
        // position 2 of the first column.
        assertEquals("blue", WidgetLibrary.dispatchCall(lib, 3, new Object[]{entry, 0.0, 2.0, false})[0]);
        // Index 7 returns a LuaTable with one value per column, here blue and S.
        assertEquals("[blue, S]", ((LuaTable) WidgetLibrary.dispatchCall(lib, 7, new Object[]{entry})[0]).list.toString());
        assertEquals("green", WidgetLibrary.dispatchCall(lib, 8, new Object[]{entry, "colors", "default"})[0]);
        // Index 9 with 1 and 1 yields "L", the element at position 1 of the second column.
        assertEquals("L", WidgetLibrary.dispatchCall(lib, 9, new Object[]{entry, 1.0, 1.0})[0]);

        // A null widget fails with code 900, and index 8 without its two key arguments fails with
        // 11001.
        assertError(900, lib, 1, (Object) null);
        assertError(11001, lib, 8, entry);
    }

    @Test
    public void registeredEntryDefinesTheWidgetClass() {
        Robolectric.buildActivity(KonyMain.class).setup();
        // A bridge from EngineFactory is made the current engine before registerEntry is called.
        KonyMain.setCurrentEngine(EngineFactory.createBridge(2));
        LuaTable names = new LuaTable();
        names.setTable(WidgetEntry.NAMESPACE_KEY, "ns");
        names.setTable(WidgetEntry.WIDGET_KEY, "pickerClass");
        names.setTable(WidgetEntry.ENTRY_KEY, "entry");
        // The names are taken from the table under the WidgetEntry keys; the constructor arguments
        // are all null here.
        new WidgetLibrary(null, null, null, false).registerEntry(new Object[]{names});
        LuaTable init = new LuaTable();
        init.setTable("", "picker2");
        // Constructing through the registered class name must yield a WidgetEntry.
        assertTrue(KonyJSVM.createJSObject("pickerClass", new Object[]{init}) instanceof WidgetEntry);
    }

    @Test
    public void widgetHandleThroughLuaLibrary() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        WidgetHandle handle = new WidgetHandle(view);
        WidgetLuaLibrary lib = new WidgetLuaLibrary();
        // Index 6 sets the source by name with an empty options table, and index 4 reports false
        // until the posted start has run.
        lib.execute(6, new Object[]{handle, "clip.gif", new LuaTable()});
        assertEquals(false, lib.execute(4, new Object[]{handle})[0]);
        lib.execute(0, new Object[]{handle}); // open and start run on the UI thread
        lib.execute(1, new Object[]{handle});
        idle();
        // After idling, indexes 4 and 3 both report true; index 5 then makes index 3 report false
        // and hides the view.
        assertEquals(true, lib.execute(4, new Object[]{handle})[0]);
        assertEquals(true, lib.execute(3, new Object[]{handle})[0]);
        lib.execute(5, new Object[]{handle});
        assertEquals(false, lib.execute(3, new Object[]{handle})[0]);
        assertEquals(View.GONE, view.getVisibility());
        try {
            lib.execute(6, new Object[]{handle, 5.0}); // a source must be a name or bytes
            fail();
        } catch (LuaError e) {
            assertEquals(100, e.getErrorCode());
        }
    }

    @Test(timeout = 20000)
    public void tapDispatchedToTheWidgetsHandler() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        View view = new View(activity);
        final int[] clicks = {0};
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        activity.setContentView(view);
        // The click action's table and function are stored on the handler, and the handler sits in
        // slot 0 of the slot array that the root keeps under key 1.
        RootWidget root = TouchDispatcherTest.root(view);
        ActionHandler handler = new ActionHandler();
        Function callback = new Function();
        handler.tables.put(ActionHandler.ACTION_CLICK, new LuaTable());
        handler.functions.put(ActionHandler.ACTION_CLICK, callback);
        SparseArray<ActionSlot> slots = new SparseArray<ActionSlot>();
        slots.put(0, new ActionSlot(handler));
        root.getActionSlots().put(1, slots);
        final List<Message> sent = new ArrayList<Message>();
        // Messages that carry a runnable are UI work and are delivered normally; all others are
        // copied into sent, so the script call can be checked without running it.
        KonyMain.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                if (msg.getCallback() != null) { // UI tasks run; script calls are kept
                    return super.sendMessageAtTime(msg, uptimeMillis);
                }
                sent.add(Message.obtain(msg));
                return true;
            }
        });
        final Object[] conf = {root};
        // offMain runs the two dispatches on a thread other than the main one.
        TouchDispatcherTest.offMain(new Runnable() {
            public void run() {
                WidgetBridge.dispatchClickEvents(conf, new Double[]{5.0, 6.0}, 1, 1);
                WidgetBridge.dispatchClickEvents(conf, new Double[]{5.0, 6.0}, 1, 2); // press: no handler
            }
        });
        // The handler is restored before the assertions so that later code does not route through
        // this capture.
        KonyMain.setHandler(null);
        // The click (1) reached the view's listener once and sent one script message with what 1
        // carrying the callback, while the press (2) added neither.
        assertEquals(1, clicks[0]);
        assertEquals(1, sent.size());
        assertEquals(1, sent.get(0).what);
        assertSame(callback, sent.get(0).obj);
        // no slots for two touches: the caller gets the error, not a wait without end
        try {
            // Two touches, with no slots stored under key 2, end in LuaError code 200.
            TouchDispatcherTest.offMain(() -> WidgetBridge.dispatchClickEvents(conf, new Double[]{5.0, 6.0}, 2, 1));
            fail();
        } catch (LuaError e) {
            assertEquals(200, e.getErrorCode());
        }
    }
}
