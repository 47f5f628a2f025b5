/*
 * Checks automation helpers on a Robolectric activity and on a loopback socket. The swipe test
 * records the action and x of each touch event a custom view receives. It simulates a touch from a
 * down point through a list of moves to an up point, checks that a non-numeric move coordinate
 * comes back as error 200, and checks that the back key finishes the activity. The capture test
 * registers an image class under an empty name and checks that no file lands in the labelled
 * directory. The report test reads the JSON lines the report call writes to an accepted socket,
 * then checks the argument errors of several libraries.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Vector;

/** A swipe, a back key and a report, on a real activity. */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {

    /**
     * The catches below expect a LuaError thrown inside the call to come back out of this helper
     * to the test.
     */
    private static void offMain(Runnable call) throws Exception {
        TouchDispatcherTest.offMain(call);
    }

    /**
     * Builds a two-element list table {x, y}, the point form that the touch and tap calls take.
     */
    private static LuaTable point(double x, double y) {
        LuaTable t = new LuaTable();
        t.add(x);
        t.add(y);
        return t;
    }

    @Test(timeout = 20000)
    public void swipeReachesTheWidgetAndBackKeyTheActivity() throws Exception {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        final ArrayList<Integer> actions = new ArrayList<Integer>();
        final ArrayList<Float> xs = new ArrayList<Float>();
        // dispatchTouchEvent records each event and returns true, consuming it so no default
        // handling runs.
        View view = new View(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                actions.add(event.getActionMasked());
                xs.add(event.getX());
                return true;
            }
        };
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        RootWidget root = new RootWidget("form1", "form");
        // The root widget wraps the view so simulateTouch has a view to dispatch the events to.
        root.setWidget(view);
        Vector moves = new Vector();
        moves.add(point(50, 10));
        // The touch goes down at (10,10), moves to (50,10) and goes up at (90,10); the checks need
        // DOWN first, UP last, at least one MOVE, and a final x of 90.
        offMain(() -> MapCameraUtils.simulateTouch(new Object[]{root}, new float[]{10, 10}, moves, new float[]{90, 10}));
        assertEquals(MotionEvent.ACTION_DOWN, (int) actions.get(0));
        assertEquals(MotionEvent.ACTION_UP, (int) actions.get(actions.size() - 1));
        assertTrue(actions.contains(MotionEvent.ACTION_MOVE));
        assertEquals(90f, xs.get(xs.size() - 1), 0f);
        // a move point that is not a number: the caller gets the error, not a wait without end
        Vector bad = new Vector();
        bad.add(point(50, 10));
        ((LuaTable) bad.get(0)).list.set(0, "50");
        try {
            offMain(() -> MapCameraUtils.simulateTouch(new Object[]{root}, new float[]{10, 10}, bad, new float[]{90, 10}));
            fail();
        } catch (LuaError e) {
            assertEquals(200, e.getErrorCode());
        }

        // The back key goes to the activity, and isFinishing shows that it closed.
        offMain(SessionHelper::dispatchBackKey);
        assertTrue(activity.isFinishing());
    }

    /**
     * The snapshot's file is named by the path, the formatted date and a suffix; the class name,
     * pattern and suffix are hidden ("" here), so the name is the path and nothing is written there.
     */
    @Test
    public void logCaptureNamesItsFileByTheFormattedDateNotTheDateText() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("capture").toFile();
        android.content.pm.ApplicationInfo info = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo();
        // With labelRes 0 the application label comes from nonLocalizedLabel, so the label is the
        // temp directory path plus a slash.
        info.labelRes = 0;
        info.nonLocalizedLabel = dir.getPath() + "/";
        KonyMain.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        // This gives captureLog a class to instantiate under the empty name; each instance wraps a
        // 1x1 bitmap with the handle it is given.
        com.solvavo.vmintf.KonyJSVM.defineClass("", new com.solvavo.libintf.JSLibrary() {
            public Object createInstance(Object[] args, long handle) {
                return new ImageHandle(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888), handle);
            }
            public String getNameSpace() { return null; }
            public String[] getMethods() { return new String[0]; }
            public Object[] execute(int i, Object[] a) { return null; }
        });
        try {
            offMain(() -> SessionHelper.captureLog(null));
            // With an empty name the file path is the directory itself, so nothing appears inside
            // the directory.
            assertEquals(0, dir.list().length);
        } finally {
            // The registration lives in a static table on the VM class, so it is removed by
            // reflection to keep later tests from seeing it.
            java.lang.reflect.Field classes = com.solvavo.vmintf.KonyJSVM.class.getDeclaredField("classes");
            classes.setAccessible(true);
            ((java.util.Hashtable<?, ?>) classes.get(null)).remove("");
            for (java.io.File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }

    @Test
    public void reportLinesSentToTheAutomationServer() throws Exception {
        // Port 0 picks a free port, the backlog of 1 fits the single connection the session makes,
        // and the socket is bound to loopback only.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            JasmineReportLibrary library = new JasmineReportLibrary();
            // The automation session comes from the application rather than from this test, so its
            // connection is closed explicitly at the end.
            AutomationSession session = KonyApplication.getAutomationSession();
            session.connect("127.0.0.1", server.getLocalPort());
            Socket peer = server.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
            LuaTable spec = new LuaTable();
            spec.setTable("status", "passed");
            // Index 2 takes a stage name and a spec table and writes two lines: a result carrying
            // the spec's status, then an event with the stage name and the spec table as JSON
            // text.
            library.execute(2, new Object[]{"specDone", spec});
            JSONObject result = new JSONObject(in.readLine());
            assertEquals("jasmineResult", result.getString("messageType"));
            assertEquals("passed", result.getJSONObject("messageData").getString("result"));
            JSONObject event = new JSONObject(in.readLine());
            assertEquals("jasmineEvent", event.getString("messageType"));
            assertEquals("specDone", event.getJSONObject("messageData").getString("jasmineStage"));
            assertEquals("{\"status\":\"passed\"}", event.getJSONObject("messageData").getString("metadata"));
            session.getConnection().close();
            peer.close();
        } finally {
            server.close();
        }
        // a spec index that is not a number, a swipe or tap without its points, a click without a
        // widget path: 202; a tap's point keys are hidden strings ("" both), so a tap raises 206
        LuaTable path = new LuaTable();
        // Each row holds a library, a method index, the arguments and the expected error code; a
        // missing or wrong-typed argument gives 202, and the tap given both of its points gives
        // 206.
        Object[][] calls = {{new JasmineReportLibrary(), 0, new Object[]{"x"}, 202},
                {new GraphicsLibrary(), 2, new Object[]{path}, 202},
                {new GraphicsLibrary(), 2, new Object[]{"form1"}, 202},
                {new TableLibrary2(), 0, new Object[]{"path"}, 202},
                {new CoordinateLibrary(), 0, new Object[]{path}, 202},
                {new CoordinateLibrary(), 0, new Object[]{path, point(5, 5)}, 206}};
        for (Object[] call : calls) {
            try {
                ((com.solvavo.libintf.Library) call[0]).execute((Integer) call[1], (Object[]) call[2]);
                fail();
            } catch (LuaError e) {
                assertEquals(call[3], e.getErrorCode());
            }
        }
    }
}
