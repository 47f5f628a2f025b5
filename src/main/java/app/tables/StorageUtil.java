package app.tables;

import com.solvavo.android.KonyMain;

/**
 * Where ObjectStore keeps its saved objects: the app's files folder.
 */
public class StorageUtil {

    public static String getStorageDirectory() {
        return KonyMain.getAppContext().getFilesDir().getPath();
    }
}
