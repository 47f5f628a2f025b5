package app.tables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file target given out by JsRegistry.lookup: ready when its folder exists; invoke writes a
 * CachedStream's bytes (or a value's text) to the file, replacing it when told to.
 * Not the script engine's Function (com.solvavo.vm.Function).
 */
public class Function {

    private final File file;

    public Function(File file) {
        this.file = file;
    }

    public boolean isReady() {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && parent.isDirectory();
    }

    public void invoke(Object value, boolean replace) throws IOException {
        byte[] data = value instanceof CachedStream ? ((CachedStream) value).getBytes() : String.valueOf(value).getBytes();
        FileOutputStream out = new FileOutputStream(file, !replace);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
