package app.tables;

import com.solvavo.android.KonyMain;

import java.io.File;

/** Where ResponseCache keeps its files: a folder in the app's cache directory. */
public class CacheDirProvider {
    public static String getCacheDirPath() {
        return new File(KonyMain.getAppContext().getCacheDir(), "responses").getAbsolutePath();
    }
}
