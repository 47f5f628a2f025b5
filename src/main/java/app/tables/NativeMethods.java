package app.tables;

/**
 * Holds the static hook that FileLibrary2 looks up by reflection before each call. The hook's name
 * is a hidden string, so no method of that name is known here and the lookup finds none.
 */
public final class NativeMethods {

    private NativeMethods() {
    }
}
