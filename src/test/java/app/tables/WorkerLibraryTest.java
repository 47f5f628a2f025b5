/*
 * Tests the worker library: a worker script runs on a WorkerThread and messages pass between it
 * and the page. The Code library acts as the script side through native functions wrapped in
 * Function objects. On the page side it records into a shared received list, which awaitReceived
 * polls while idling the main looper. Scripts are written to the app's files directory before
 * createInstance names them, and after each test the listener and list are cleared and all worker
 * threads terminated.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkerLibraryTest {

    /** The worker's message listener, which the worker's script registers. */
    public static Function workerListener;
    /**
     * Written from worker threads and read from the test thread, so every access holds its lock.
     */
    private static final ArrayList<Object> received = new ArrayList<Object>();

    /** Script code as native functions: 0 answers in the worker, 1 records in the page. */
    static class Code implements Library {
        public String getNameSpace() {
            return null;
        }
        public String[] getMethods() {
            return new String[]{"reply", "record"};
        }
        /**
         * Index 0 posts "echo " plus the message back through WorkerLibrary index 0, as a worker
         * script would; any other index records the first argument.
         */
        public Object[] execute(int index, Object[] args) {
            if (index == 0) {
                new WorkerLibrary().execute(0, new Object[]{"echo " + args[0]});
            } else {
                synchronized (received) {
                    received.add(args[0]);
                }
            }
            return null;
        }
    }

    @Before
    public void setUp() {
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        workerListener = null;
        received.clear();
        // Ending all workers keeps threads from one test posting into the next.
        WorkerThread.terminateAllWorkerThreads();
    }

    /**
     * Polls up to 500 times, 10 ms apart, so about five seconds; each round idles the main looper
     * so posted deliveries can run. Returns the first received item, or null on timeout.
     */
    private static Object awaitReceived() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (received) {
                if (!received.isEmpty()) {
                    return received.get(0);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Collects the live WorkerThread instances from the JVM's thread list, so the test can see
     * whether termination has finished.
     */
    private static ArrayList<Thread> workers() {
        ArrayList<Thread> list = new ArrayList<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof WorkerThread) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Writes under the files directory of the app context set in setUp, overwriting any earlier
     * file of that name.
     */
    private static File script(String name, String text) throws Exception {
        File file = new File(KonyMain.getAppContext().getFilesDir(), name);
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file;
    }

    @Test
    public void messageToWorkerAndBack() throws Exception {
        Code code = new Code();
        workerListener = new Function(new JavaCallable(code, 0), false);
        // event names are hidden strings, "" here
        script("echo.js", "new Packages.app.tables.WorkerLibrary().execute(1, ['', Packages.app.tables.WorkerLibraryTest.workerListener]);");
        WorkerLibrary lib = new WorkerLibrary();
        WorkerScript worker = (WorkerScript) lib.createInstance(new Object[]{"echo.js"}, 5L);
        // getJSObject returns the 5L given to createInstance.
        assertEquals(5L, worker.getJSObject());
        // On the page side, index 1 registers the recording function on the worker; index 0 then
        // posts "hi", which the worker echoes back.
        lib.execute(1, new Object[]{worker, "", new Function(new JavaCallable(code, 1), false)});
        lib.execute(0, new Object[]{worker, "hi"});
        assertEquals("echo hi", awaitReceived());

        // Index 3 ends the worker; each thread gets two seconds to finish before the list must be
        // empty.
        lib.execute(3, new Object[]{worker});
        for (Thread t : workers()) {
            t.join(2000);
        }
        assertTrue(workers().isEmpty());
    }

    @Test
    public void registeredLibraryCalledFromWorkerScript() throws Exception {
        Code code = new Code();
        // Once Code is registered on a bridge, the script's reply call reaches index 0, and "echo
        // from worker" arrives on the page.
        EngineFactory.createBridge(2).registerLibrary(code, 1, false);
        script("reply.js", "reply('from worker');");
        WorkerLibrary lib = new WorkerLibrary();
        WorkerScript worker = (WorkerScript) lib.createInstance(new Object[]{"reply.js"}, 6L);
        lib.execute(1, new Object[]{worker, "", new Function(new JavaCallable(code, 1), false)});
        assertEquals("echo from worker", awaitReceived());
    }

    @Test
    public void badArgumentsAndMissingScript() throws Exception {
        WorkerLibrary lib = new WorkerLibrary();
        try {
            // With no arguments, creation fails with 3001; a numeric script name fails with 3002.
            lib.createInstance(new Object[0], 1L);
            fail();
        } catch (LuaError e) {
            assertEquals(3001, e.getErrorCode());
        }
        try {
            lib.createInstance(new Object[]{1.0}, 1L);
            fail();
        } catch (LuaError e) {
            assertEquals(3002, e.getErrorCode());
        }
        // A missing file is not reported at creation; the read error arrives only once a listener
        // is registered.
        WorkerScript worker = (WorkerScript) lib.createInstance(new Object[]{"missing.js"}, 2L);
        // Each row pairs with the code and method index at the same position: a missing message
        // gives 3001, a numeric message 3002, and a non-function listener 3002.
        Object[][] bad = {{worker}, {worker, 1.0}, {worker, "", "not a function"}};
        int[] codes = {3001, 3002, 3002};
        int[] methods = {0, 0, 1};
        for (int i = 0; i < bad.length; i++) {
            try {
                lib.execute(methods[i], bad[i]);
                fail();
            } catch (LuaError e) {
                assertEquals(codes[i], e.getErrorCode());
            }
        }
        // outside a worker and without a worker handle there is nothing to post to
        assertNull(lib.execute(0, new Object[]{"x"}));
        assertEquals(Boolean.TRUE, lib.execute(6, new Object[0])[0]);

        // the script cannot be read: its error reaches the error listener
        lib.execute(1, new Object[]{worker, "", new Function(new JavaCallable(new Code(), 1), false)});
        // The failed read of missing.js reaches the registered listener as an IOException.
        Object error = awaitReceived();
        assertTrue(error instanceof java.io.IOException);
        assertFalse(received.isEmpty());
    }
}
