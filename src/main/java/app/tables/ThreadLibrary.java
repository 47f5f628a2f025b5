package app.tables;

import android.content.Context;

/** A script library AppLoader.isReady() creates by this name; no file shows its functions. */
public class ThreadLibrary extends UnknownLibrary {

    public ThreadLibrary(Context context) {
    }
}
