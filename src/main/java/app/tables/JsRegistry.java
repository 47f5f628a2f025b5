package app.tables;

import java.io.File;

/** Write targets by file path (SessionHelper saves a widget snapshot through one). */
public class JsRegistry {

    public static Function lookup(String path) {
        return new Function(new File(path));
    }
}
