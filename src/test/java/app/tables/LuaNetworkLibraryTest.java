/*
 * Starts a loopback HTTP server on a free port before each test, counting hits on /r with the
 * response cache off, and stops it afterwards. The tests cover an asynchronous request whose
 * callback sees states 100 and 200 while the server is never hit. They also check error codes for
 * wrong arguments, network-change monitoring started and stopped on a real host activity, and
 * cookie pruning in the shared store. With the JS engine tag, a response becomes a JSON string
 * object. Static flags set by a test are restored in finally or tearDown blocks.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * The network library by index, as the engine calls it. Requests go through ScriptLauncher and
 * HttpConnection; a host other than the app's own (a hidden name) is refused (see HttpConnectionTest).
 * The result table is not built here: the response details' keys are hidden names, all "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaNetworkLibraryTest {
    private HttpServer server;
    /**
     * Written by the server's handler thread and read only after the request thread has been
     * joined.
     */
    private int hits;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r", exchange -> {
            hits++;
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        AppConfig2.cacheEnabled = false; // see HttpConnectionTest
    }

    @After
    public void tearDown() {
        server.stop(0);
        AppConfig2.cacheEnabled = true;
    }

    @Test
    public void asyncRequestReportsItsStatesToTheScript() throws Exception {
        LuaNetworkLibrary lib = new LuaNetworkLibrary(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
        // Callbacks may arrive on the request's thread, so a blocking queue hands them to the test
        // thread, and polling with a timeout keeps a missing callback from hanging the test.
        final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<Object[]>();
        Function callback = new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        };
        Object[] task = lib.execute(1, new Object[]{url, new LuaTable(), callback, new LuaTable()});
        assertTrue(task[0] instanceof ScriptTask);
        // started, then sent; the host is refused before anything goes out
        assertEquals(100.0, calls.poll(10, TimeUnit.SECONDS)[0]);
        assertEquals(200.0, calls.poll(10, TimeUnit.SECONDS)[0]);
        // Index 2 is given the task, then join waits up to ten seconds for its thread to end
        // before hits is read.
        lib.execute(2, new Object[]{task[0]});
        ((Thread) task[0]).join(10000);
        assertEquals(0, hits);
    }

    @Test
    public void wrongArgumentsRaise() {
        LuaNetworkLibrary lib = new LuaNetworkLibrary(RuntimeEnvironment.getApplication());
        // Each row holds the index followed by its arguments, and the loop copies everything after
        // the index into args. The first two rows expect 0, index 10 with nothing expects 101, and
        // index 10 with a string expects 100.
        Object[][] calls = {{4, 9.0}, {5, "not a table"}, {10}, {10, "not a table"}};
        int[] codes = {0, 0, 101, 100};
        for (int i = 0; i < calls.length; i++) {
            Object[] args = new Object[calls[i].length - 1];
            System.arraycopy(calls[i], 1, args, 0, args.length);
            try {
                lib.execute((Integer) calls[i][0], args);
                fail("call " + i);
            } catch (LuaError e) {
                assertEquals(codes[i], e.getErrorCode());
            }
        }
    }

    @Test
    public void networkChangeMonitoringStopsWithNilOrAConfigWithoutCallback() {
        // setup takes the activity through create, start and resume, and the finally destroys it
        // even when an assertion fails.
        org.robolectric.android.controller.ActivityController<KonyMain> host = Robolectric.buildActivity(KonyMain.class).setup();
        try {
            LuaNetworkLibrary lib = new LuaNetworkLibrary(RuntimeEnvironment.getApplication());
            // Monitoring starts each round with a config holding a callback, then stops once with
            // nil and once with an empty table.
            for (Object stop : new Object[]{LuaNil.nil, new LuaTable()}) {
                LuaTable config = new LuaTable();
                config.setTable("", new Function() { // the callback's key is a hidden name: "" here
                    @Override
                    public Object[] execute(Object[] params) {
                        return null;
                    }
                });
                lib.execute(5, new Object[]{config});
                assertTrue(host.get().isRequestPending(lib));
                lib.execute(5, new Object[]{stop});
                assertFalse(host.get().isRequestPending(lib));
            }
        } finally {
            host.destroy();
        }
    }

    @Test
    public void clearForeignCookiesKeepsOnlyTheHostsCookies() {
        org.apache.http.client.CookieStore store = HostRegistry.getCookieStore("http://a.org/");
        for (String[] domains : new String[][]{{"a.org", "b.org"}, {"b.org"}}) {
            store.clear();
            for (String domain : domains) {
                org.apache.http.impl.cookie.BasicClientCookie cookie = new org.apache.http.impl.cookie.BasicClientCookie(domain, "v");
                cookie.setDomain(domain);
                cookie.setPath("/");
                store.addCookie(cookie);
            }
            HostRegistry.clearForeignCookies(new org.apache.http.HttpHost("a.org"));
            // Exactly one cookie is foreign in each round, b.org, so one of two is left and then
            // none of one.
            assertEquals(domains.length - 1, store.getCookies().size());
            for (org.apache.http.cookie.Cookie kept : store.getCookies()) {
                assertEquals("a.org", kept.getDomain());
            }
        }
    }

    @Test
    public void updateCookiesDropsTheUrlsCookiesButTheNamedOnes() {
        // The static flag is shared by every test, hence the reset in finally.
        NativeBridgeLibrary.useModernHandles = true;
        try {
            org.apache.http.client.CookieStore store = HostRegistry.getCookieStore("http://a.org/");
            store.clear();
            for (String[] c : new String[][]{{"keep", "a.org"}, {"drop", "a.org"}, {"other", "b.org"}}) {
                org.apache.http.impl.cookie.BasicClientCookie cookie = new org.apache.http.impl.cookie.BasicClientCookie(c[0], "v");
                cookie.setDomain(c[1]);
                cookie.setPath("/");
                store.addCookie(cookie);
            }
            LuaTable keep = new LuaTable();
            keep.add("keep");
            // Index 9 with the URL and a list of names to keep: of the two a.org cookies only keep
            // survives, and the b.org cookie stays, leaving keep then other.
            new LuaNetworkLibrary(RuntimeEnvironment.getApplication()).execute(9, new Object[]{"http://a.org/x", keep});
            assertEquals(2, store.getCookies().size());
            assertEquals("keep", store.getCookies().get(0).getName());
            assertEquals("other", store.getCookies().get(1).getName());
        } finally {
            NativeBridgeLibrary.useModernHandles = false;
        }
    }

    @Test
    public void removeSessionCookiesRunsWithModernHandles() {
        NativeBridgeLibrary.useModernHandles = true;
        try {
            // With modern handles, index 8 runs to completion and returns null.
            assertNull(new LuaNetworkLibrary(RuntimeEnvironment.getApplication()).execute(8, new Object[0]));
        } finally {
            NativeBridgeLibrary.useModernHandles = false;
        }
    }

    @Test
    public void withTheJsEngineAResponseBecomesJsonEvenWhenOnline() {
        KonyMain.setEngineTag(EngineFactory.typeTwo);
        LuaNetworkLibrary lib = new LuaNetworkLibrary(RuntimeEnvironment.getApplication());
        // The response body {"a":1} comes back as a JSON string object once the engine tag is set.
        assertTrue(LuaNetworkLibrary.invokeRequest(lib, "{\"a\":1}", new java.util.HashMap(), null, 0, "r")
                instanceof com.solvavo.js.api.KonyJSONString);
    }
}
