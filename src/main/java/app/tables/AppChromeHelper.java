/*
 * Runs two named calls, "setappfooters" and "setappheaders", on a library built lazily by
 * LibraryFactory, after ensureLoaded has filled the shared static delegate and name-to-index map.
 */
package app.tables;

import com.solvavo.libintf.Library;

import java.util.HashMap;

public class AppChromeHelper {

    public static final ViewStateReset headerRegistry = ViewStateReset.getInstance();
    public static final ViewStateStore footerRegistry = ViewStateStore.getInstance();

    private static Library delegate;
    private static HashMap<String, Integer> methodIndex;

    private AppChromeHelper() {
    }

    /**
     * Call ensureLoaded first: until then delegate and methodIndex are null, and an unregistered
     * name yields null, which fails when unboxed to the int index.
     */
    public static void setFooters(Object[] args) {
        delegate.execute(
                methodIndex.get("setappfooters"),
                args
        );
    }

    public static void setHeaders(Object[] args) {
        delegate.execute(
                methodIndex.get("setappheaders"),
                args
        );
    }

    /**
     * Repeat calls return early, so the delegate and its index are built once.
     */
    public static void ensureLoaded() {
        if (delegate != null) {
            return;
        }

        delegate = LibraryFactory.createAppChromeLibrary();
        methodIndex = StreamUtils.buildMethodIndex(delegate);
    }
}
