/*
 * Drives NetBridge through execute(index, args) against a JDK HttpServer on a loopback port that
 * answers /f.txt with the four bytes "data". Each test passes in a recorder Function whose calls
 * land in a bounded queue, then polls that queue with a timeout, because results reach the
 * callback after execute returns. Index 1 downloads to a file and returns a numeric handle, and
 * index 0 hands the body itself to the callback. Indexes 3 and 4 must fail while no activity is
 * current. setUp runs before each test because it starts the server and also leaves the app with
 * no live activity.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** NetBridge's downloads (FileStore) against a server on 127.0.0.1, by index as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class NetBridgeTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the OS for any free port, and the tests read the real one back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.txt", exchange -> {
            byte[] body = "data".getBytes("UTF-8");
            // Sending the exact content length lets the client read a fixed-length body of four
            // bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // no activity: a destroyed one clears the current activity
        Robolectric.buildActivity(KonyMain.class).setup().destroy();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Every call records its argument array. add throws IllegalStateException once the queue's
     * four slots are full, so each test keeps its callbacks below four.
     */
    static Function recorder(final BlockingQueue<Object[]> calls) {
        return new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        };
    }

    @Test
    public void downloadAndFetchHandResultsToCallbacks() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f.txt";
        NetBridge bridge = new NetBridge();
        BlockingQueue<Object[]> calls = new ArrayBlockingQueue<Object[]>(4);
        // Element 0 of the return value is the handle as a Double, and it is available at once;
        // the file path only arrives later through the callback.
        Object[] handle = bridge.execute(1, new Object[]{url, recorder(calls)});
        assertTrue((Double) handle[0] > 0);
        // poll gives null after ten seconds with no call, so a download that never finishes fails
        // on the next line instead of hanging the run.
        Object[] done = calls.poll(10, TimeUnit.SECONDS);
        assertEquals(0.0, done[0]);
        assertEquals("data", new String(Files.readAllBytes(new File((String) done[1]).toPath()), "UTF-8"));
        // After the download callback has run, the store no longer knows the handle, so a finished
        // download leaves no entry behind.
        assertFalse(FileStore.getStore().hasHandle(((Double) handle[0]).longValue()));

        bridge.execute(0, new Object[]{url, recorder(calls)});
        assertArrayEquals(new Object[]{0.0, "data"}, calls.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void refusedConnectionAndMissingActivityTakeTheErrorPaths() throws Exception {
        BlockingQueue<Object[]> calls = new ArrayBlockingQueue<Object[]>(4);
        int port = server.getAddress().getPort();
        // With the server stopped, nothing listens on the port, so the fetch can only reach its
        // failure path; the callback's first argument is then FileStore.kindFailed as a double.
        server.stop(0);
        new NetBridge().execute(0, new Object[]{"http://127.0.0.1:" + port + "/f.txt", recorder(calls)});
        assertEquals((double) FileStore.kindFailed, calls.poll(10, TimeUnit.SECONDS)[0]);
        // uploads and flushing need an activity to ask permissions through
        for (int index : new int[]{3, 4}) {
            try {
                new NetBridge().execute(index, new Object[]{"http://127.0.0.1:" + port + "/u", "/nofile"});
                fail();
            } catch (LuaError e) {
                assertEquals(101, e.getErrorCode());
            }
        }
    }
}
