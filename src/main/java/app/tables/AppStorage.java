package app.tables;

import com.solvavo.android.KonyMain;

/**
 * The app's base storage folder (its files folder), under which the cache database lives.
 */
public class AppStorage {

    public static String getBasePath() {
        return KonyMain.getAppContext().getFilesDir().getPath();
    }
}
