package app.tables;

import com.solvavo.android.KonyMain;

import java.io.File;

/**
 * Where the app keeps its SQL databases.
 */
public class StoragePaths {

    public static String separator = File.separator;

    // The app's databases folder, made if it is not there yet.
    public static String getDatabaseDirectory() {
        File directory = KonyMain.getAppContext().getDatabasePath("db").getParentFile();
        directory.mkdirs();
        return directory.getPath();
    }
}
