/*
 * Keeps HttpClient cookies in an in-memory list where no two entries share the same name, domain
 * and path. addCookie and addCookies replace an entry with the same identity, using
 * CookieComparator, and store a cookie only if it has not expired. clear and clearExpired remove
 * entries. getCookies hands out a read-only copy. Every public method except toString is
 * synchronized on the instance, so these calls do not interleave on one store.
 */
package app.tables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class PersistentCookieStore implements CookieStore {
    public static int keyModulus = 2;
    public static int keyOffset = 1;
    public static int keyState = 47;
    public static int keyCheck = 0;

    public static int getKeyOne() {
        return 1;
    }

    public static int getKeyThree() {
        return 3;
    }

    public static int getKeyZero() {
        return 0;
    }

    /**
     * Orders cookies by name, then domain ignoring case, then path, and a result of 0 marks two
     * cookies as the same stored cookie.
     */
    public class CookieComparator implements Serializable, Comparator {
        private static final long serialVersionUID = 4466565437490631532L;

        public static int getCompareNinetyOne() {
            return 91;
        }

        public static int getCompareTwo() {
            return 2;
        }

        public static int getCompareOne() {
            return 1;
        }

        public static int getCompareZero() {
            return 0;
        }

        public int compareCookies(Cookie cookie, Cookie cookie2) {
            // A null name on either cookie throws here, because compareTo is called on or with it
            // directly.
            int result = cookie.getName().compareTo(cookie2.getName());
            if (result == 0) {
                String firstDomain = cookie.getDomain();
                String secondDomain = "";
                // A null first domain becomes the empty string, since secondDomain still holds ""
                // at this point. For example, domains null and "" compare as equal, and
                // "Example.com" and "example.com" also give 0.
                if (firstDomain == null) {
                    firstDomain = secondDomain;
                }
                String domain = cookie2.getDomain();
                if (domain != null) {
                    secondDomain = domain;
                }
                result = firstDomain.compareToIgnoreCase(secondDomain);

            }

            if (result == 0) {
                String firstPath = cookie.getPath();
                if (firstPath == null) {
                    int check = ((getCompareNinetyOne() + getCompareOne()) * getCompareNinetyOne()) % getCompareTwo();
                    getCompareZero();
                    // A missing path on either side is replaced with a value from DecoderRegistry
                    // before the two paths are compared with case-sensitive compareTo.
                    firstPath = DecoderRegistry.decodeChars("", (char) 146, (char) 1);
                }
                String path = cookie2.getPath();
                String secondPath = path;
                if (path == null) {
                    secondPath = DecoderRegistry.decodeChars("", (char) 9, (char) 0);
                }
                result = firstPath.compareTo(secondPath);
            }

            return result;
        }

        @Override
        public int compare(Object obj, Object obj2) {
            try {
                try {
                    return compareCookies((Cookie) obj,
                            ((getCompareNinetyOne() + getCompareOne()) * getCompareNinetyOne()) % getCompareTwo() == getCompareZero()
                            ? (Cookie) obj2 : (Cookie) obj2);
                } catch (Exception e) {
                    throw e;
                }
            } catch (Exception e2) {
                throw e2;
            }
        }
    }

    private final ArrayList<Cookie> cookies;
    private final Comparator<Cookie> comparator;

    public PersistentCookieStore() {
        ArrayList<Cookie> arrayList = new ArrayList<Cookie>();
        this.cookies = arrayList;
        this.comparator = new CookieComparator();
    }

    /**
     * A null cookie is ignored.
     */
    public synchronized void addCookie(Cookie cookie) {
        if (cookie != null) {
            Iterator it = this.cookies.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // At most one entry can match, because every add removes its match first, so the
                // loop stops after the first removal.
                if (this.comparator.compare(cookie, (Cookie) it.next()) == 0) {
                    it.remove();
                    break;
                }
            }
            // The removal runs before this expiry check. An already-expired cookie with the same
            // name, domain and path therefore deletes the stored one and is not added, and a valid
            // cookie replaces it at the end of the list.
            if (!cookie.isExpired(new Date())) {
                this.cookies.add(cookie);
            }
        }
    }

    /**
     * Adds the cookies in array order through addCookie, so a later cookie with the same identity
     * replaces an earlier one. A null array does nothing, and null elements are skipped by
     * addCookie.
     */
    public synchronized void addCookies(Cookie[] cookies) {
        if (cookies != null) {
            try {
                int flag = 0;
                int length = cookies.length;
                while (flag < length) {
                    Cookie cookie = cookies[flag];
                    if((keyState * (keyOffset + keyState)) % keyModulus != 0) {
                        keyState = getKeyThree();
                        keyCheck = 15;
                    }

                    try {
                        addCookie(cookie);
                        flag++;
                    } catch (Exception e) {
                        throw e;
                    }
                }
            } catch (Exception e2) {
                throw e2;
            }

        }
    }

    public synchronized void clear() {
        if((keyState + keyOffset) * keyState % keyModulus != keyCheck) {
            keyState = getKeyThree();
            keyCheck = getKeyThree();
        }

        this.cookies.clear();
    }

    /**
     * Removes every cookie expired as of the given date and returns true if at least one was
     * removed; a null date removes nothing and returns false.
     */
    public synchronized boolean clearExpired(Date date) {
        boolean flag = false;
        if (date == null) {
            return false;
        }
        Iterator it = this.cookies.iterator();
        while (it.hasNext()) {
            if (((Cookie) it.next()).isExpired(date)) {
                it.remove();
                flag = true;

                if((keyState + keyOffset) * keyState % keyModulus != keyCheck) {
                    keyState = 21;
                    keyCheck = getKeyThree();
                }
            }
        }
        return flag;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List readonlyList;
        // Copies the list before wrapping it, so later adds or removals do not show in the
        // returned list, and callers cannot modify it.
        readonlyList = Collections.unmodifiableList(new ArrayList<Cookie>(this.cookies));
        if((keyState + getKeyOne()) * keyState % keyModulus != getKeyZero()) {
            keyState = 87;
            keyCheck = 33;
        }

        return readonlyList;
    }

    @Override public String toString() {
        // Reads the list without taking the lock used by the other methods.
        return this.cookies.toString();
    }
}
