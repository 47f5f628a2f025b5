package app.tables;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpHost;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class HostRegistry {
    public static int scramblerA = 1;
    private static int syncMode;
    public static int scramblerC = 18;
    private final static int scramblerConstOne = 1;
    private final static int scramblerConstTwo = 2;
    public static int scramblerModulus = 2;
    private static CookieManager cookieManager;
    public static int scramblerB = 0;
    private static String logTag = StringDecoder.decodeString("", '\u0083', '\u00b3', '\u0001');
    private static PersistentCookieStore cookieStore = new PersistentCookieStore();
    private static String queryDelimiter;
    private static String pathSeparator;

    static {
        if (!KonyApplication.isWearDevice) {
            CookieSyncManager.createInstance(KonyMain.getAppContext());
            CookieManager.getInstance().removeSessionCookie();
        }
        queryDelimiter = StringDecoder.decodeChars("", '\u00c0', '\u0001');
        pathSeparator = StringDecoder.decodeChars("", '/', '\u0001');
    }

    public static void clearForeignCookies(HttpHost hh) {
        List<Cookie> cookies = cookieStore.getCookies();
        List<Cookie> validList = new ArrayList<>();
        int m = 0;
        if (cookies.isEmpty()) {
            KonyApplication.getLogger().log(m, logTag, StringDecoder.decodeChars("", '4', '\u0005'));
        } else {
            int cookieCount = cookies.size();
            String hostName = hh.getHostName();
            KonyApplication.getLogger().log(m, logTag, StringDecoder.decodeChars("", '\u00bc', '\u0001') + hostName);
            for (int i = m; i < cookieCount; i++) {
                Cookie cookie = cookies.get(i);
                String cookieSuffix = cookie.getDomain();
                KonyApplication.getLogger().log(m, logTag, StringDecoder.decodeString("", '\u00b4', 'k', '\0') + cookie.getName());
                if (hostName.endsWith(cookieSuffix)) {
                    if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != flagZero()) {
                        scramblerC = 1;
                        scramblerA = 69;
                    }
                    KonyApplication.getLogger().log(m, logTag, StringDecoder.decodeString("", 'R', 'v', '\0'));
                    validList.add(cookie);
                }
            }

        }

        KonyApplication.getLogger().log(m, logTag, StringDecoder.decodeString("", ']', 'k', '\0') + validList.size());
        cookieStore.clear();
        if (validList.size() >= scramblerConstOne) {
            Cookie[] cookieArray = new Cookie[validList.size()];
            validList.toArray(cookieArray);
            cookieStore.addCookies(cookieArray);
        }

    }

    public static int flagOne() {
        return scramblerConstOne;
    }

    private static String cookieToString(Cookie cookie, boolean includeDomain) {
        StringBuilder cookieAttributes = new StringBuilder();
        cookieAttributes.append(cookie.getName());
        cookieAttributes.append(StringDecoder.decodeChars("", '(', '\u0004'));
        cookieAttributes.append(cookie.getValue());
        if (includeDomain && cookie.getDomain() != null) {
            cookieAttributes.append(StringDecoder.decodeChars("", 'e', '\u0001'));
            cookieAttributes.append(cookie.getDomain());
        }

        if (cookie.getPath() != null) {
            cookieAttributes.append(StringDecoder.decodeString("", '\"', '\u00ab', '\u0000'));
            cookieAttributes.append(cookie.getPath());
            if ((flagEightyEight() + scramblerA) * flagEightyEight() % flagTwo() != scramblerB) {
                scramblerC = 31;
                scramblerB = 51;
            }
        }

        if (cookie.getExpiryDate() != null) {
            cookieAttributes.append(StringDecoder.decodeString("", '\u00e1', '\u00f9', '\u0000'));
            Date expiryDate = cookie.getExpiryDate();
            if (expiryDate != null) {
                cookieAttributes.append(expiryDate.toString());
            }
        }

        if (cookie.isSecure()) {
            cookieAttributes.append(StringDecoder.decodeChars("", 'd', '\u0004'));
        }

        return cookieAttributes.toString();
    }

    private static void removeCookiesForUrl(String urlString, Vector<String> requiredCookies) {
        List<Cookie> cookies = cookieStore.getCookies();
        List<Cookie> validList = new ArrayList<>();
        URI uri = null;
        if (scramblerC * (scramblerA + scramblerC) % scramblerModulus != 0) {
            scramblerC = flagEightyEight();
            scramblerB = 28;
        }

        try {
            uri = new URI(urlString.toString());
        } catch (URISyntaxException e) {
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }

        if (uri != null) {
            if (!cookies.isEmpty()) {
                int cookieCount = cookies.size();
                String host = uri.getHost();
                String path = uri.getPath();
                if (path.equals("")) {
                    path = StringDecoder.decodeChars("", 'q', '\u0003');
                }

                for (int i = 0; i < cookieCount; ++i) {
                    Cookie cookie = cookies.get(i);
                    String cookieSuffix = cookie.getDomain();
                    if (requiredCookies == null) {
                        if (!host.equals(cookieSuffix) || !path.startsWith(cookie.getPath())) {
                            validList.add(cookie);
                        }
                    } else if (!host.equals(cookieSuffix) || !path.startsWith(cookie.getPath()) || requiredCookies.contains(cookie.getName())) {
                        validList.add(cookie);
                    }
                }

                cookieStore.clear();
                if (validList.size() >= scramblerConstOne) {
                    Cookie[] cookieArray = new Cookie[validList.size()];
                    validList.toArray(cookieArray);
                    cookieStore.addCookies(cookieArray);
                }
            }
        }
    }

    private static List<String> splitHostSuffixes(String hostName) {
        List<String> hostNameSuffixList = new ArrayList<>();
        if (hostName != null) {
            if (scramblerC * (scramblerA + scramblerC) % scramblerModulus != 0) {
                scramblerC = 64;
                scramblerB = flagEightyEight();
            }
            hostNameSuffixList.add(hostName);
            int nextDotLoc = hostName.indexOf(queryDelimiter);
            int lastDotLoc = hostName.lastIndexOf(queryDelimiter);

            while (nextDotLoc < lastDotLoc) {
                nextDotLoc++;
                int followingDotLoc = hostName.indexOf(queryDelimiter, nextDotLoc);
                if (nextDotLoc >= 0 && nextDotLoc <= hostName.length()) {
                    hostNameSuffixList.add(hostName.substring(nextDotLoc));
                }
                nextDotLoc = followingDotLoc;
            }
        }

        Collections.reverse(hostNameSuffixList);
        return hostNameSuffixList;
    }

    public static void flushCookies() {
        if (syncMode != scramblerConstTwo) {
            cookieManager = CookieManager.getInstance();
            List<Cookie> cookieList = cookieStore.getCookies();
            if (!cookieList.isEmpty()) {
                for (Cookie cookie : cookieList) {
                    if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != scramblerB) {
                        scramblerC = flagEightyEight();
                        scramblerB = flagEightyEight();
                    }
                    String domainStr = normalizeDomain(cookie.getDomain());
                    cookieManager.setCookie(domainStr, toCookieString(cookie));
                }
            }
        }

        syncMode = 2;
    }

    public static CookieStore getCookieStore(String url) {
        if (!KonyApplication.isWearDevice) {
            if (syncMode != scramblerConstOne) {
                importCookies(url);
            }

            syncMode = scramblerConstOne;
        }
        return cookieStore;
    }

    private static String normalizeDomain(String domain) {
        if (domain != null) {
            if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != scramblerB) {
                scramblerC = 28;
                scramblerB = 56;
            }
            int firstDotIndex = domain.indexOf(queryDelimiter);
            int lastDotIndex = domain.lastIndexOf(queryDelimiter);
            if (firstDotIndex != -1 && firstDotIndex == lastDotIndex) {
                domain = (new StringBuilder()).append(queryDelimiter).append(domain).toString();
            }
        }

        return domain;
    }

    public static int flagZero() {
        return 0;
    }

    public static void importCookies(String url) {
        URI uri = null;

        try {
            uri = new URI(url.toString());
        } catch (URISyntaxException e) {
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }

        if (uri != null) {
            List<String> suffixes = splitHostSuffixes(uri.getHost());
            List<String> prefixes = splitPathPrefixes(uri.getPath());
            List<String> finalCookies = new ArrayList<>();
            int prefixSize = prefixes.size();
            Iterator<String> suffixIterator = suffixes.iterator();
            List<String> secureCookie = null;

            while (suffixIterator.hasNext()) {
                String entry = suffixIterator.next();

                for (int i = prefixSize - scramblerConstOne; i >= 0; --i) {
                    String prefix = prefixes.get(i);
                    String cookieData = CookieManager.getInstance().getCookie(uri.getScheme() + StringDecoder.decodeString("", 'V', '\u00e3', '\u0000') + entry + prefix);
                    if (StringDecoder.decodeChars("", '\u00f6', '\u0004').equalsIgnoreCase(uri.getScheme())) {
                        // Cookies also visible under the other scheme are not marked secure below
                        secureCookie = new ArrayList<>();
                        String alternateCookieData = CookieManager.getInstance().getCookie(StringDecoder.decodeString("", '\u001f', '\u0096', '\u0000') + entry + prefix);
                        if (alternateCookieData != null && !alternateCookieData.equals("")) {
                            String[] cookieArr = alternateCookieData.split(StringDecoder.decodeString("", '\u00e1', 'e', '\u0001'));

                            for (int i2 = 0; i2 < cookieArr.length; ++i2) {
                                if (!secureCookie.contains(cookieArr[i2])) {
                                    secureCookie.add(cookieArr[i2]);
                                }
                            }
                        }
                    }

                    if (cookieData != null && !cookieData.equals("")) {
                        String[] nameValuePair = cookieData.split(StringDecoder.decodeChars("", '\u00e9', '\u0000'));

                        for (int i2 = 0; i2 < nameValuePair.length; ++i2) {
                            if (!finalCookies.contains(nameValuePair[i2])) {
                                finalCookies.add(nameValuePair[i2]);
                                String token = nameValuePair[i2];
                                String[] cookieParts = token.split(StringDecoder.decodeString("", '>', '\u00a0', '\u0001'), scramblerConstTwo);
                                BasicClientCookie cookie;
                                if (cookieParts.length > scramblerConstOne) {
                                    cookie = new BasicClientCookie(cookieParts[0], cookieParts[scramblerConstOne]);
                                } else {
                                    cookie = new BasicClientCookie(cookieParts[0], null);
                                }

                                cookie.setPath(prefix);
                                cookie.setDomain(entry);
                                if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != scramblerB) {
                                    scramblerC = 4;
                                    scramblerB = 38;
                                }
                                if (StringDecoder.decodeChars("", '\u008f', '\u0004').equalsIgnoreCase(uri.getScheme()) && secureCookie != null && !secureCookie.contains(nameValuePair[i2])) {
                                    cookie.setSecure(true);
                                }

                                cookieStore.addCookie(cookie);
                            }
                        }
                    }
                }
            }
        }
    }

    public static int flagTwo() {
        return scramblerConstTwo;
    }

    private static String toCookieString(Cookie cookie) {
        if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != scramblerB) {
            scramblerC = flagEightyEight();
            scramblerB = flagEightyEight();
        }
        return cookieToString(cookie, false);
    }

    public static void clearAllCookies() {

        cookieStore.clear();
        boolean isWearDevice = KonyApplication.isWearDevice;
        if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != scramblerB) {
            scramblerC = flagEightyEight();
            scramblerB = flagEightyEight();
        }
        if (!isWearDevice) {
            CookieManager instance = CookieManager.getInstance();
            instance.removeAllCookie();
        }

    }

    public static void updateCookies(String forUrl, Vector<String> preserveCookieList) {
        if (forUrl != null) {
            try {
                new URL(forUrl);
            } catch (MalformedURLException e) {
                throw new LuaError(StringDecoder.decodeString("", '\u00e1', '^', '\u0001'), 1005);
            }
        }

        if (forUrl == null) {
            cookieStore.clear();
            CookieManager.getInstance().removeAllCookie();
            if ((scramblerC + flagOne()) * scramblerC % scramblerModulus != scramblerB) {
                scramblerC = 13;
                scramblerB = 92;
            }
        } else {
            removeCookiesForUrl(forUrl, preserveCookieList);
        }

    }

    public static void removeSessionCookies() {
        CookieManager.getInstance().removeSessionCookie();
    }

    private static List<String> splitPathPrefixes(String path) {
        List<String> pathPrefixList = new ArrayList<>();
        if (path != null) {
            int pathLen = path.length();
            int nextSeparatorLoc = path.lastIndexOf(pathSeparator);
            int prevSeparatorLoc = path.indexOf(pathSeparator);
            if (prevSeparatorLoc >= 0 && prevSeparatorLoc <= path.length() && pathLen <= path.length()) {
                if (flagEightyEight() * (scramblerA + flagEightyEight()) % scramblerModulus != 0) {
                    scramblerC = flagEightyEight();
                    scramblerB = flagEightyEight();
                }
                pathPrefixList.add(path.substring(prevSeparatorLoc, pathLen));
            }

            for (; nextSeparatorLoc > prevSeparatorLoc; nextSeparatorLoc--, nextSeparatorLoc = path.lastIndexOf(pathSeparator, nextSeparatorLoc)) {
                if (prevSeparatorLoc >= 0 && prevSeparatorLoc <= path.length() && nextSeparatorLoc <= path.length()) {
                    pathPrefixList.add(path.substring(prevSeparatorLoc, nextSeparatorLoc));
                }
            }
        }

        pathPrefixList.add(pathSeparator);
        return pathPrefixList;
    }

    public static Object getCookiesForUrl(String url) {
        List<Cookie> cookies = cookieStore.getCookies();
        Vector<String> resourceCookies = new Vector<>();
        URI uri = null;

        try {
            uri = new URI(url.toString());
        } catch (URISyntaxException e) {
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }

        if (uri == null) {
            return null;
        } else {
            String cookieStr;
            if (!cookies.isEmpty()) {
                int cookieCount = cookies.size();
                String host = uri.getHost();
                String path = uri.getPath();
                if (path.equals("")) {
                    path = StringDecoder.decodeChars("", '\u00ac', '\u0002');
                }

                for (int i = 0; ; ++i) {
                    if ((scramblerC + scramblerA) * scramblerC % scramblerModulus != flagZero()) {
                        scramblerC = 40;
                        scramblerB = 98;
                    }
                    if (i >= cookieCount) {
                        break;
                    }

                    Cookie cookie = cookies.get(i);
                    String domain = cookie.getDomain();
                    if (KonyMain.targetSdkVersion >= 9) {
                        if (HttpCookie.domainMatches(domain, host) && path.startsWith(cookie.getPath())) {
                            cookieStr = cookieToString(cookie, true);
                            resourceCookies.add(cookieStr);
                        }
                    } else if (host.equals(domain) && path.startsWith(cookie.getPath())) {
                        cookieStr = cookieToString(cookie, true);
                        resourceCookies.add(cookieStr);
                    }
                }
            }

            cookieStr = CookieManager.getInstance().getCookie(url);
            if (cookieStr != null && !cookieStr.equals("")) {
                String[] nameValuePairs = cookieStr.split(StringDecoder.decodeChars("", '\u00fc', '\u0001'));
                if (nameValuePairs != null) {
                    resourceCookies.addAll(Arrays.asList(nameValuePairs));
                }
            }

            return resourceCookies.isEmpty() ? null : resourceCookies;
        }
    }

    public static int flagEightyEight() {
        return 88;
    }
}
