package app.tables;

import com.solvavo.libintf.Library;

/**
 * Creates the first-commit libraries that IndexRouterLibrary and TableRouterLibrary route to:
 * IndexRouterLibrary's 5 to GraphicsLibrary's 5, by their number,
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
