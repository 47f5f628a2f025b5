/*
 * Tests TouchDispatcher's scroll queries and commands, offset-driven scrolling, synthetic swipes
 * and pinch callbacks against real views in an activity. Calls that wait on a UI task run on a
 * worker thread through offMain while the test thread keeps draining the main looper, because
 * waiting on the main thread itself would block both. Targets are passed as a config array that
 * holds a RootWidget wrapping the view, and failures arrive as LuaError codes.
 */
package app.tables;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;

/** Touch, swipe, scroll to an edge and pinch reaching the widget the code finds. */
@RunWith(RobolectricTestRunner.class)
public class TouchDispatcherTest {

    /** A root widget shown by the given view. */
    static RootWidget root(View view) {
        RootWidget root = new RootWidget("root", "form");
        root.setWidget(view);
        return root;
    }

    /** Runs a call off the main thread (it waits for its UI task) while the UI runs. */
    static void offMain(final Runnable call) throws Exception {
        // A one-element array carries the worker's exception out of the anonymous class to this
        // thread.
        final RuntimeException[] failure = new RuntimeException[1];
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    call.run();
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        });
        thread.start();
        // Each turn runs the posted UI tasks, then waits up to 5 ms for the worker, until the
        // worker finishes.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(5);
        }
        // Rethrown on the test thread. This is how a LuaError raised on the worker reaches the
        // test's catch.
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Test(timeout = 20000)
    public void scrollToEdgeAndCanScroll() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        final ScrollPane pane = new ScrollPane(activity);
        // A 500-tall child in a pane that the window makes 200 tall leaves 300 of vertical scroll
        // and none sideways.
        pane.addView(new View(activity), new FrameLayout.LayoutParams(300, 500));
        FrameLayout window = new FrameLayout(activity);
        window.addView(pane, new FrameLayout.LayoutParams(300, 200));
        activity.setContentView(window);
        shadowOf(Looper.getMainLooper()).idle();
        final Object[] conf = {root(pane)};
        final List<Object> can = new ArrayList<Object>();
        offMain(new Runnable() {
            public void run() {
                can.add(TouchDispatcher.canScroll(conf, 1)[0]);
                // Three calls in the same direction still record a scrollY of 300, so repeated
                // calls stop at the limit instead of adding up.
                for (int i = 0; i < 3; i++) {
                    TouchDispatcher.scrollToEdge(conf, 2);
                }
                TouchDispatcher.scrollToEdge(conf, 4);
                can.add(pane.getScrollY());
                can.add(TouchDispatcher.canScroll(conf, 2)[0]);
                TouchDispatcher.scrollToEdge(conf, 1);
                can.add(TouchDispatcher.canScroll(conf, 1)[0]);
            }
        });
        // stops at the bottom edge (500 - 200); no sideways room
        assertEquals("[false, 300, false, true]", can.toString());
        assertEquals(0, pane.getScrollX());
        assertEquals(200, pane.getScrollY());
        try {
            // A number where a widget is expected fails with 203.
            ValueConverter.resolveWidget(new Object[]{5.0});
            fail();
        } catch (LuaError e) {
            assertEquals(203, e.getErrorCode());
        }
        // offsets from (0,0) through 50 and 120 to 200: each step scrolls on from the one before
        final java.util.Vector steps = new java.util.Vector();
        for (double y : new double[]{50, 120}) {
            com.solvavo.vm.LuaTable step = new com.solvavo.vm.LuaTable();
            step.add(0.0);
            step.add(y);
            steps.add(step);
        }
        // The pane goes back to the top so that the final position comes only from the offsets.
        pane.scrollTo(0, 0);
        offMain(() -> TouchDispatcher.scrollByOffsets(conf, new float[2], steps, new float[]{0, 200}));
        assertEquals(200, pane.getScrollY());
        // the same through a scroll wrapper around the pane
        window.removeView(pane);
        // The pane is moved into a wrapper, so the dispatcher must reach the scrolling view
        // through the wrapper.
        final ScrollWrapper wrapper = new ScrollWrapper(activity);
        wrapper.addView(pane);
        window.addView(wrapper, new FrameLayout.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        pane.scrollTo(0, 0);
        offMain(() -> TouchDispatcher.scrollByOffsets(new Object[]{root(wrapper)}, new float[2], steps, new float[]{0, 200}));
        assertEquals(200, pane.getScrollY());
        // an offset that is not a number: the caller gets the error, not a wait without end
        ((com.solvavo.vm.LuaTable) steps.get(0)).list.set(1, "50");
        try {
            offMain(() -> TouchDispatcher.scrollByOffsets(conf, new float[2], steps, new float[]{0, 200}));
            fail();
        } catch (LuaError e) {
            assertEquals(200, e.getErrorCode());
        }
    }

    @Test(timeout = 20000)
    public void canScrollOnAnEmptyScrollContainerReturns() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        // An unattached pane with no child: canScroll must still return false, and the timeout
        // catches a call that never returns.
        final Object[] conf = {root(new ScrollPane(activity))};
        final List<Object> can = new ArrayList<Object>();
        offMain(() -> can.add(TouchDispatcher.canScroll(conf, 2)[0]));
        assertEquals("[false]", can.toString());
    }

    @Test
    public void swipeAndPinchReachTheWidget() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        final List<String> seen = new ArrayList<String>();
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                seen.add(e.getActionMasked() + "@" + (int) e.getX());
                return true;
            }
        });
        activity.setContentView(view);
        // A swipe from (0,10) to (100,10) in 4 steps. Using MotionEvent's codes (0 down, 2 move, 1
        // up), it gives a down at 0, moves at 25, 50, 75 and 100, an up, then one more down/up
        // pair at 100.
        TouchDispatcher.simulateSwipe(view, 0, 10, 100, 10, 4);
        assertEquals("[0@0, 2@25, 2@50, 2@75, 2@100, 1@100, 0@100, 1@100]", seen.toString());

        final List<String> phases = new ArrayList<String>();
        // The listener reports phase 1 at begin, 2 during scaling and 3 at end.
        ScaleGestureHandler handler = new ScaleGestureHandler(1, new ScaleListener());
        handler.addCallback(new ScaleListener.Callback() {
            public void onScaleEvent(RootWidget target, float scale, int phase) {
                phases.add(phase + (target != null ? "w" : ""));
            }
        });
        // withTarget binds the root widget, so each callback receives a non-null target and is
        // recorded with a "w".
        ScaleGestureHandler bound = handler.withTarget(root(view));
        // onScaleBegin must return true, because ScaleGestureDetector only continues a gesture
        // whose begin was accepted.
        assertTrue(bound.listener.onScaleBegin(bound.detector));
        bound.listener.onScale(bound.detector);
        bound.listener.onScaleEnd(bound.detector);
        assertEquals("[1w, 2w, 3w]", phases.toString());
    }
}
