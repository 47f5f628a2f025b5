/*
 * Runs HttpRequest2 against a local HttpServer. The server logs each request's method and X-Test
 * header in seen and its Cookie header in cookies. It answers 200 with a cookie, two X-reply
 * values and a five-byte body. Each test builds its request with newRequest, then either opens and
 * starts it, or sets a response by hand and calls the private handleResponse by reflection to
 * drive redirects. After each test the server is stopped and ModernHandle.reset is called; one
 * test assigns ModernHandle.connManager.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvavo.vm.Function;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.conn.scheme.Scheme;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XHR-style request object against a server on 127.0.0.1. Event and method names are hidden strings: "" here. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequest2Test {
    private HttpServer server;
    /**
     * One entry per request that reached /r, as the method, a space, and the first X-Test value
     * (or "null").
     */
    private final List<String> seen = new ArrayList<String>();
    /**
     * The Cookie header of each request, or null when none was sent, indexed like seen.
     */
    private final List<String> cookies = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which each test reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test"));
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            // This cookie is what the re-open test expects a later, separate request to send back.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=1; Path=/");
            byte[] body = "hello".getBytes("UTF-8");
            exchange.getResponseHeaders().add("X-reply", "a");
            exchange.getResponseHeaders().add("X-reply", "b");
            // The declared length is the body's 5 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        ModernHandle.reset();
    }

    /**
     * Listener that keeps every params array it is called with and returns null.
     */
    private static Function recorder(final List<Object[]> calls) {
        return new Function() {
            @Override
            public synchronized Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        };
    }

    /** A new request whose client knows the "http" scheme: the code registers it under a hidden name ("" here). */
    private static HttpRequest2 newRequest() {
        // The client's scheme registry must be reached through httpClient before any request is
        // opened.
        HttpRequest2 request = new HttpRequest2(new Object[0], 0L);
        request.httpClient.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        return request;
    }

    @Test
    public void openSendReadHeadersAndHearListeners() throws Exception {
        List<Object[]> calls = new ArrayList<Object[]>();
        HttpRequest2 request = newRequest();
        request.addListener("", recorder(calls));
        request.open("", "http://127.0.0.1:" + server.getAddress().getPort() + "/r", false, null, null);
        request.addHeader("X-Test", "1");
        // The asserts right after this read the result, so startRequest has finished with the
        // response by the time it returns.
        request.startRequest(null);

        assertEquals(1, seen.size());
        assertTrue(seen.get(0).endsWith(" 1"));
        assertEquals(200.0, request.getStatusCode());
        // Asserted to be "OK", not the body text "hello".
        assertEquals("OK", request.getBodyText());
        // Two values were sent under X-reply; only the start is checked, so the combined value
        // begins with the first one.
        assertTrue(request.getHeader("X-reply").startsWith("a"));
        // The header table holds the same value under the name as getHeader returns.
        assertEquals(request.getHeader("X-reply"), request.getHeaders().getTable("X-reply"));
        assertTrue("listeners heard the request's events", calls.size() >= 3);

        // upload progress: the body wrapper reports to the request, whose listeners hear it
        int before = calls.size();
        // A 100-byte body written through the wrapper must add at least one listener call.
        new ProgressEntityWrapper(new ByteArrayEntity(new byte[100]), request).writeTo(new ByteArrayOutputStream());
        assertTrue(calls.size() > before);

        // removed listeners hear nothing more; abort reports to the others
        List<Object[]> later = new ArrayList<Object[]>();
        Function kept = recorder(later);
        request.addListener("", kept);
        // The listener is removed straight after being added, so the abort below must not reach
        // it.
        request.removeListener("", kept);
        request.abortRequest();
        assertEquals(0, later.size());
    }

    /** A re-open drops the old response and headers; a cookie set by one response goes with a new request (the shared store). */
    @Test
    public void reopenDropsTheResponseAndNewRequestSendsTheCookie() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
        HttpRequest2 first = newRequest();
        first.open("", url, false, null, null);
        first.addHeader("X-Test", "1");
        first.startRequest(null);
        first.open("", url, false, null, null);
        // The status code from the first send is gone after the re-open.
        assertEquals(0.0, first.getStatusCode());
        first.addHeader("X-Test", "2");
        first.startRequest(null);
        // getFirst gives the first X-Test value, so "2" shows the "1" added before the re-open was
        // not sent again.
        assertEquals("DELETE 2", seen.get(1));

        HttpRequest2 second = newRequest();
        second.open("", url, false, null, null);
        second.startRequest(null);
        // cookies.get(2) is the third request overall, the first from the new object, and it
        // carries the cookie the earlier responses set.
        assertTrue(String.valueOf(cookies.get(2)).contains("sid=1"));
    }

    /** A relative redirect from the root path goes on to the same host (the location header's name is hidden: "" here). */
    @Test
    public void relativeRedirectFromTheRootStaysOnTheHost() throws Exception {
        HttpRequest2 request = newRequest();
        // The root path "/" is the base that the relative "/r" is resolved against.
        request.open("", "http://127.0.0.1:" + server.getAddress().getPort() + "/", false, null, null);
        // Set by hand, because handleResponse is called directly rather than through startRequest.
        request.inProgress = true;
        // The 302 is built locally, so the only request the server sees is the redirected one.
        request.response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 302, "Found");
        request.response.addHeader("", "/r");
        Method handleResponse = HttpRequest2.class.getDeclaredMethod("handleResponse");
        handleResponse.setAccessible(true);
        handleResponse.invoke(request);

        // Exactly one request reached /r, on the same host and port as the opened URL.
        assertEquals(1, seen.size());
    }

    /** A redirect gives back its response's connection before it follows, so one connection per host is enough. */
    @Test
    public void redirectGivesBackTheFirstConnection() throws Exception {
        // This handler answers 302 with a body but no location; the test adds the location
        // afterwards.
        server.createContext("/moved", exchange -> {
            byte[] body = "moved".getBytes("UTF-8");
            exchange.sendResponseHeaders(302, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // the limits the code sets go under hidden parameter names: this pool takes one connection per host
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager();
        manager.setDefaultMaxPerRoute(1);
        // Assigned before newRequest, so the request is built after the one-per-route pool is in
        // place.
        ModernHandle.connManager = manager;
        HttpRequest2 request = newRequest();
        try {
            // If the first connection were still held, the wait for a second one would fail after
            // 2 s instead of hanging.
            request.httpClient.getParams().setLongParameter(ClientPNames.CONN_MANAGER_TIMEOUT, 2000L);
            request.open("", base + "/moved", false, null, null);
            request.inProgress = true;
            request.request = new HttpGet(base + "/moved");
            // A real exchange, so the response still holds its pooled connection while
            // handleResponse runs.
            request.response = request.httpClient.execute(request.request);
            request.response.addHeader("", "/r");
            Method handleResponse = HttpRequest2.class.getDeclaredMethod("handleResponse");
            handleResponse.setAccessible(true);
            handleResponse.invoke(request);

            assertEquals(1, seen.size());
        } finally {
            // Removed in finally so the 2 s limit does not stay on the client's params.
            request.httpClient.getParams().removeParameter(ClientPNames.CONN_MANAGER_TIMEOUT);
        }
    }

    @Test
    public void refusedConnectionEndsTheRequestWithoutResponse() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        List<Object[]> calls = new ArrayList<Object[]>();
        HttpRequest2 request = newRequest();
        request.addListener("", recorder(calls));
        request.open("", "http://127.0.0.1:" + port + "/r", false, null, null);
        request.startRequest(null);

        // No response was received, so there are no headers and the status stays 0.0.
        assertNull(request.getHeaders());
        assertEquals(0.0, request.getStatusCode());
        assertTrue("the end of the request is still reported", calls.size() >= 1);
    }

    /** A URL that java.net.URL takes but URI refuses (an unencoded space) still ends the request and reports it. */
    @Test
    public void urlRefusedAsUriEndsTheRequest() throws Exception {
        List<Object[]> calls = new ArrayList<Object[]>();
        HttpRequest2 request = newRequest();
        request.addListener("", recorder(calls));
        request.open("", "http://127.0.0.1:" + server.getAddress().getPort() + "/r x", false, null, null);
        int before = calls.size();
        request.startRequest(null);

        // State 4 is the finished state, even though the request never left.
        assertEquals(4, request.state);
        assertTrue("the end of the request is reported", calls.size() > before);
        assertTrue(seen.isEmpty());
    }
}
