package app.tables;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import com.solvavo.vm.LuaError;

/**
 * Cookie handling of the HttpURLConnection requests: one CookieManager2 store shared by every
 * request, installed as the default cookie handler for each connection.
 */
public class CookieHelper extends CookieManager {
    private static final CookieManager2 store = new CookieManager2();

    public CookieHelper(CookieStore cookieStore, CookiePolicy policy) {
        super(cookieStore, policy);
    }

    public static CookieStore getCookieStore(String url) {
        return store;
    }

    public static CookieStore cookieStoreFor(String url) {
        return store;
    }

    /** Drops expired cookies before the request to this uri reads the store. */
    public static void applyCookies(URI uri) {
        store.get(uri);
    }

    public static void clearAllCookies() {
        store.removeAll();
    }

    /** Cookies without an expiry last for the session only. */
    public static void removeSessionCookies() {
        for (URI uri : store.getURIs()) {
            for (HttpCookie cookie : store.get(uri)) {
                if (cookie.getMaxAge() < 0) {
                    store.remove(uri, cookie);
                }
            }
        }
    }

    public static Object getCookiesForUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return null;
        }
        Vector<String> result = new Vector<String>();
        for (HttpCookie cookie : store.get(uri)) {
            result.add(cookie.toString());
        }
        return result.isEmpty() ? null : result;
    }

    /** Removes the cookies of this url except the named ones; a nil url removes every cookie. */
    public static void updateCookies(String url, Vector<Object> keep) {
        if (url == null) {
            store.removeAll();
            return;
        }
        URI uri;
        try {
            uri = new URL(url).toURI();
        } catch (MalformedURLException | URISyntaxException e) {
            throw new LuaError("invalid url", 1005);
        }
        for (URI key : store.getURIs()) {
            List<HttpCookie> cookies = store.get(uri);
            for (HttpCookie cookie : cookies) {
                if (keep == null || !keep.contains(cookie.getName())) {
                    store.remove(key, cookie);
                }
            }
        }
    }
}
