package app.tables;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpConnection's requests against a server on 127.0.0.1. Its method names and the "https" prefix
 * it checks are hidden strings ("" here), so no request leaves: each ends in the code's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
    private HttpServer server;
    private final List<String> seen = new ArrayList<String>();
    private String url;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r", exchange -> {
            seen.add(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
        // with the cache on, class set-up sets a system property whose hidden name is "" here: refused
        AppConfig2.cacheEnabled = false;
    }

    @After
    public void tearDown() {
        server.stop(0);
        FeatureFlags.setEnabled(3, false);
        AppConfig2.cacheEnabled = true;
    }

    private static int failure(HttpConnection conn) {
        conn.reset();
        try {
            HttpConnection.fetchResponse(conn);
            fail();
        } catch (TimerException e) {
            return e.getCode();
        } finally {
            conn.flush();
        }
        return 0;
    }

    @Test
    public void otherHostsUnknownMethodsAndBadUrlsFail() {
        assertEquals(1011, failure(new HttpConnection(url)));
        FeatureFlags.setEnabled(3, true);
        // the GET/POST method names are hidden strings, which the connection refuses
        assertEquals(1012, failure(new HttpConnection(url)));
        assertEquals(1005, failure(new HttpConnection("no url")));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void responseHeadersReachTheLastHeader() throws Exception {
        server.createContext("/h", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "a=1");
            exchange.getResponseHeaders().add("Set-Cookie", "b=2");
            exchange.getResponseHeaders().add("X-one", "x");
            exchange.getResponseHeaders().add("X-two", "y");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url.replace("/r", "/h")).openConnection();
        connection.getResponseCode();
        // the connection a sent request leaves (the method names it sends with are hidden here)
        java.lang.reflect.Field field = HttpConnection.class.getDeclaredField("connection");
        field.setAccessible(true);
        HttpConnection conn = new HttpConnection(url);
        field.set(conn, connection);
        java.util.HashMap<Object, Object> headers = conn.getResponseHeaders();
        assertEquals("x", headers.get("X-one"));
        assertEquals("y", headers.get("X-two"));
    }
}
