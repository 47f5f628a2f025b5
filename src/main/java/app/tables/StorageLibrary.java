package app.tables;

import android.content.Context;

/** A script library AppLoader.isReady() creates by this name; no file shows its functions. */
public class StorageLibrary extends UnknownLibrary {

    public StorageLibrary(Context context) {
    }
}
