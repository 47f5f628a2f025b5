package app.tables;

import com.solvavo.libintf.Library;

/**
 * Creates the first-commit libraries that IndexRouterLibrary and TableRouterLibrary route to,
 * chosen by the number of methods each forwards: IndexRouterLibrary's 5 to GraphicsLibrary's 5,
 * TableRouterLibrary's 15 to DeviceLibrary (38 methods; LuaBridgeLibrary2 forwards to another
 * part of it).
 */
public class DelegateLibraries {

    public static Library createIndexDelegate() {
        return new GraphicsLibrary();
    }

    public static Library createTableDelegate() {
        return new DeviceLibrary();
    }
}
