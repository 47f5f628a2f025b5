package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XHR-style HttpRequest: event names are hidden strings, "" here. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void unsupportedMethodFinishesAndTellsListenersWrongStatesRaise() {
        final List<Object[]> calls = new ArrayList<Object[]>();
        HttpRequest request = new HttpRequest(new Object[0], 0L);
        request.addEventListener("", new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        });
        try {
            request.send(null);
            fail("send before open");
        } catch (LuaError expected) {
            assertEquals(0, expected.getErrorCode());
        }
        try {
            request.open("GET", "no url", false, null, null);
            fail("malformed url");
        } catch (LuaError expected) {
            assertEquals(0, expected.getErrorCode());
        }
        request.open("GET", "http://127.0.0.1:1/r", false, null, null);
        request.setRequestHeader("X-Test", "1");
        int opened = calls.size();
        assertEquals(2, opened);
        // the body and body-less method names are hidden ("" here): GET is neither, so the request
        // ends at once (state 4) and the listeners hear its closing events
        request.send(null);
        assertEquals(opened + 3, calls.size());
        // opened again once finished, it can be sent again
        request.open("GET", "http://127.0.0.1:1/r", false, null, null);
        request.send(null);
        assertEquals(2 * opened + 6, calls.size());
        // a method the connection rejects, or a url whose connection is not http, ends it the same way
        request.open("get", "http://127.0.0.1:1/r", false, null, null);
        request.send(null);
        assertEquals(3 * opened + 9, calls.size());
        request.open("GET", "file:///r", false, null, null);
        request.send(null);
        assertEquals(4 * opened + 12, calls.size());
    }

    @Test
    public void setTimeoutsAndReleaseConnectionRunWithoutAClient() throws Exception {
        HttpRequest request = new HttpRequest(new Object[0], 0L);
        // no timeout set: the default of 180 s
        request.setTimeouts();
        java.lang.reflect.Field field = HttpRequest.class.getDeclaredField("httpParams");
        field.setAccessible(true);
        assertEquals(180000, org.apache.http.params.HttpConnectionParams.getConnectionTimeout(
                (org.apache.http.params.HttpParams) field.get(null)));
        request.releaseConnection();
    }

    @Test
    public void headerTableKeepsEveryValueOfARepeatedHeaderAndTheLastHeaders() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "a=1");
            exchange.getResponseHeaders().add("Set-Cookie", "b=2");
            exchange.getResponseHeaders().add("Set-Cookie", "c=3");
            exchange.getResponseHeaders().add("X-one", "x");
            exchange.getResponseHeaders().add("X-two", "y");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/r").openConnection();
            connection.getResponseCode();
            // the request's connection, as a sent request leaves it (the method names it sends with are hidden here)
            java.lang.reflect.Field field = HttpRequest.class.getDeclaredField("connection");
            field.setAccessible(true);
            HttpRequest request = new HttpRequest(new Object[0], 0L);
            field.set(request, connection);
            com.solvavo.vm.LuaTable headers = request.getHeaderTable();
            String cookies = (String) headers.getTable("Set-cookie");
            assertTrue(cookies, cookies.contains("a=1") && cookies.contains("b=2") && cookies.contains("c=3"));
            assertEquals("x", headers.getTable("X-one"));
            assertEquals("y", headers.getTable("X-two"));
        } finally {
            server.stop(0);
        }
    }
}
