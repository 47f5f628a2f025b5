/*
 * Tests two cookie stores against a local HTTP server. CookieManager2 is used through CookieHelper
 * as the default CookieHandler for HttpURLConnection, and PersistentCookieStore is used as the
 * store of Apache HttpClient instances. The server records each request's Cookie header in order
 * and sets a cookie on /login and on /a/login, so the tests can check what is sent back. Other
 * tests drive the stores directly to check replacement, expiry, domain and path matching, and that
 * handed-out lists are copies. Tear-down stops the server and clears the default handler so it
 * does not affect other tests.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CookieStoresTest {
    private HttpServer server;
    /**
     * The Cookie header of each request in arrival order, or null when a request sent none.
     */
    private final List<String> cookiesSeen = new ArrayList<String>();
    /**
     * The base URL, including the port the OS chose.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the OS for a free port, and backlog 0 leaves the backlog to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            cookiesSeen.add(exchange.getRequestHeaders().getFirst("Cookie"));
            if (exchange.getRequestURI().getPath().equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            }
            if (exchange.getRequestURI().getPath().equals("/a/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "k=v; Path=/a");
            }
            // A content length of 2 matches the two bytes of "ok"; close ends the exchange.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        CookieHandler.setDefault(null);
    }

    /**
     * Reads the body to the end so each response is fully consumed before the next request is
     * made.
     */
    private void get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        InputStream in = c.getInputStream();
        while (in.read() != -1) {
        }
        in.close();
    }

    /** The HttpURLConnection side: HttpConnection installs CookieHelper over a CookieManager2 store. */
    @Test
    public void cookieFromResponseIsSentBackThroughCookieManager2() throws Exception {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that set them.
        CookieHandler.setDefault(new CookieHelper(new CookieManager2(), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        get("/login");
        get("/next");
        // The first request carries no cookie, and the second sends back the sid that /login set.
        assertEquals(null, cookiesSeen.get(0));
        assertEquals("sid=abc", cookiesSeen.get(1));
    }

    /** A cookie for "/" matches the stored "/a" too: the store still lists each cookie once. */
    @Test
    public void cookieManager2ListsEachCookieOnce() throws Exception {
        CookieManager2 store = new CookieManager2();
        CookieHandler.setDefault(new CookieHelper(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        get("/login");
        get("/a/login");
        // sid with Path=/ and k with Path=/a are two separate cookies, so the count is 2, not 3.
        assertEquals(2, store.getCookies().size());
    }

    /** The HttpClient side: one PersistentCookieStore shared by separate client instances. */
    @Test
    public void persistentCookieStoreKeepsCookiesAcrossClients() throws Exception {
        PersistentCookieStore store = new PersistentCookieStore();
        DefaultHttpClient first = new DefaultHttpClient();
        first.setCookieStore(store);
        // consume reads the whole entity so the connection is released before the next request.
        EntityUtils.consume(first.execute(new HttpGet(base + "/login")).getEntity());
        DefaultHttpClient second = new DefaultHttpClient();
        second.setCookieStore(store);
        EntityUtils.consume(second.execute(new HttpGet(base + "/other")).getEntity());
        // The second client never called /login but still sends sid, because the cookie lives in
        // the shared store.
        assertEquals("sid=abc", cookiesSeen.get(1));
        assertEquals(1, store.getCookies().size());
    }

    @Test
    public void persistentCookieStoreReplacesAndExpires() {
        PersistentCookieStore store = new PersistentCookieStore();
        BasicClientCookie a = new BasicClientCookie("n", "1");
        a.setDomain("example.org");
        a.setPath("/");
        store.addCookie(a);
        BasicClientCookie b = new BasicClientCookie("n", "2");
        b.setDomain("EXAMPLE.org");
        b.setPath("/");
        store.addCookie(b); // same name, domain (ignoring case) and path: replaces
        assertEquals(1, store.getCookies().size());
        assertEquals("2", store.getCookies().get(0).getValue());

        BasicClientCookie old = new BasicClientCookie("n", "3");
        old.setDomain("example.org");
        old.setPath("/");
        // The expiry is one second in the past.
        old.setExpiryDate(new Date(System.currentTimeMillis() - 1000));
        store.addCookie(old); // expired: removes the match and is not kept
        assertTrue(store.getCookies().isEmpty());

        BasicClientCookie soon = new BasicClientCookie("s", "4");
        soon.setDomain("example.org");
        soon.setPath("/a");
        soon.setExpiryDate(new Date(System.currentTimeMillis() + 60000));
        store.addCookie(soon);
        // soon expires in 60 seconds, so clearing at the present time removes nothing (false) and
        // clearing two minutes ahead removes it (true).
        assertEquals(false, store.clearExpired(new Date()));
        assertEquals(true, store.clearExpired(new Date(System.currentTimeMillis() + 120000)));
        List<Cookie> left = store.getCookies();
        assertTrue(left.isEmpty());
    }

    /** A list handed out is not changed under its reader by a later clear or add. */
    @Test
    public void persistentCookieStoreHandsOutACopy() {
        PersistentCookieStore store = new PersistentCookieStore();
        store.addCookie(new BasicClientCookie("n", "1"));
        List<Cookie> held = store.getCookies();
        store.clear();
        assertEquals(1, held.size());
    }

    @Test
    public void cookieManager2MatchesDomainPathAndExpiry() throws Exception {
        CookieManager2 store = new CookieManager2();
        HttpCookie c = new HttpCookie("k", "v");
        c.setDomain("example.org");
        c.setPath("/app");
        store.add(new URI("http://example.org/app/login"), c);
        HttpCookie gone = new HttpCookie("old", "x");
        gone.setDomain("example.org");
        gone.setPath("/app");
        // Max-Age 0 marks the cookie as already expired, so it is not kept.
        gone.setMaxAge(0);
        store.add(new URI("http://example.org/app"), gone);

        // Only k matches, because old was expired and never stored.
        assertEquals(1, store.get(new URI("http://example.org/app")).size());
        assertEquals(1, store.get(new URI("http://www.example.org/app/x")).size()); // sub-domain
        assertEquals(1, store.get(new URI("http://example.org/app/")).size());
        assertEquals(0, store.get(new URI("http://example.org/apple")).size()); // not at a '/' boundary
        assertEquals(0, store.get(new URI("http://other.org/app")).size());

        HttpCookie replaced = new HttpCookie("k", "w");
        replaced.setDomain("example.org");
        replaced.setPath("/app");
        store.add(new URI("http://example.org/app"), replaced);
        assertEquals("w", store.get(new URI("http://example.org/app")).get(0).getValue());
        // removeAll returns true because the store held a cookie.
        assertTrue(store.removeAll());
        assertTrue(store.getCookies().isEmpty());
    }

    /** A cookie without a domain, stored for an address without a path, is sent to its paths. */
    @Test
    public void cookieManager2CookieOfABareHostMatchesItsPaths() throws Exception {
        CookieManager2 store = new CookieManager2();
        // The cookie has no domain or path, and the URI has an empty path.
        store.add(new URI("http://example.org"), new HttpCookie("k", "v"));
        assertEquals(1, store.get(new URI("http://example.org/app")).size());
    }
}
