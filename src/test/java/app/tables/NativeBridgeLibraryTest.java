/*
 * Runs the request functions reflectively against a loopback server. The sequence opens a request,
 * sets a header, adds a listener and sends, then reads the response headers one at a time and as a
 * table. After removing the listener and aborting, no further events may arrive. The static
 * useModernHandles flag and ModernHandle state are shared across tests, so restore puts both back
 * after each one.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The XHR functions over HttpRequest2 handles. execute(index, args) first runs a hook looked up by a
 * hidden name that names no method here, so it fails before any function; the functions are then
 * reached by the names execute routes to. Event and method names are hidden strings: "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeLibraryTest {

    @After
    public void restore() {
        NativeBridgeLibrary.useModernHandles = false;
        ModernHandle.reset();
    }

    /**
     * The varargs go in as the single Object[] parameter, and any exception thrown comes back
     * wrapped in InvocationTargetException.
     */
    private static Object call(NativeBridgeLibrary library, String name, Object... args) throws Exception {
        Method method = NativeBridgeLibrary.class.getDeclaredMethod(name, Object[].class);
        method.setAccessible(true);
        return method.invoke(library, new Object[]{args});
    }

    @Test
    public void openSetHeaderSendReadAndListen() throws Exception {
        final List<String> seen = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/x", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("X-Test"));
            exchange.getResponseHeaders().add("X-reply", "r");
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            NativeBridgeLibrary.useModernHandles = true;
            NativeBridgeLibrary library = new NativeBridgeLibrary();
            HttpRequest2 request = (HttpRequest2) library.createInstance(new Object[0], 0L);
            // Gives the request's client a plain-socket http scheme on port 80 before the request
            // is opened.
            request.httpClient.getConnectionManager().getSchemeRegistry()
                    .register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            final List<Object[]> heard = new ArrayList<Object[]>();
            Function listener = new Function() {
                @Override
                public synchronized Object[] execute(Object[] params) {
                    heard.add(params);
                    return null;
                }
            };
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
            call(library, "openWithOptions", request, "", url, false);
            call(library, "setPair", request, "X-Test", "7");
            call(library, "putValue", request, "", listener);
            // seen is read right after this call, so the call returns only once the server has
            // answered.
            call(library, "resetValue", request);
            assertEquals("7", seen.get(0));
            assertEquals("r", call(library, "getText", request, "X-reply"));
            assertEquals("r", ((LuaTable) call(library, "getTable", request)).getTable("X-reply"));
            int count = heard.size();
            // At least three events reached the listener during the exchange, and the count is
            // kept for comparison after removal.
            assertTrue(count >= 3);
            call(library, "setText", request, "", listener);
            call(library, "abort", request);
            // After setText with the listener and then abort, no new event has arrived.
            assertEquals(count, heard.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void hiddenHookStopsExecuteAndNilHandlesDoNothing() throws Exception {
        NativeBridgeLibrary library = new NativeBridgeLibrary();
        try {
            // execute fails with NoSuchMethodException before any request function runs, whatever
            // the arguments.
            library.execute(4, new Object[]{null, "a"});
            fail("the hook lookup found a method");
        } catch (Exception e) {
            assertTrue(e instanceof NoSuchMethodException);
        }
        NativeBridgeLibrary.useModernHandles = true;
        // A null handle makes both readers return null instead of raising.
        assertNull(call(library, "getText", null, "a"));
        assertNull(call(library, "getTable", (Object) null));
        HttpRequest2 request = (HttpRequest2) library.createInstance(new Object[0], 0L);
        try {
            // Setting a header on a request that was never opened raises a LuaError, which
            // reflection wraps.
            call(library, "setPair", request, "X-Test", "1");
            fail("a header before open");
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertTrue(e.getCause() instanceof LuaError);
        }
    }
}
