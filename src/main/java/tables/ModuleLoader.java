package tables;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extracts the app's packaged module archives: each archive is unpacked into a folder named
 * after it (its file name without the extension) under the app's modules folder.
 */
public class ModuleLoader {

    private static ModuleLoader instance;
    private final File modulesDir;

    private ModuleLoader(Context context) {
        modulesDir = new File(context.getFilesDir(), "modules");
    }

    public static synchronized ModuleLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleLoader(context);
        }
        return instance;
    }

    public File getModuleDir(String name) {
        return new File(modulesDir, name);
    }

    /** Unpacks the archive read from in into the module folder name; false if it can't. */
    public boolean load(InputStream in, String name) throws IOException {
        File target = getModuleDir(name);
        target.mkdirs();
        File archive = File.createTempFile("module", ".zip", modulesDir);
        try {
            OutputStream out = new FileOutputStream(archive);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            return BundleManager.unzipFile(archive, target.getAbsolutePath());
        } finally {
            archive.delete();
        }
    }

    /** Removes the extracted modules. */
    public void reset() {
        delete(modulesDir);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
