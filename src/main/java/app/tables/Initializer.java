package app.tables;

/**
 * Holds the static hook that MessageLibrary looks up by reflection and runs before each call. The hook's
 * name is a hidden string, so no method of that name is known here and the lookup finds none.
 */
public final class Initializer {

    private Initializer() {
    }
}
