package app.tables;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The network settings file of an app loaded from a bundle (app type 3) rather than from the
 * assets: the bundle loader sets where it is; without one, callers read their assets.
 */
public class ConfigLoader {
    public static File configFile;

    public static InputStream openConfigStream() throws IOException {
        if (configFile == null || !configFile.exists()) {
            return null;
        }
        return new FileInputStream(configFile);
    }
}
