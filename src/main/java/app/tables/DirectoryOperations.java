package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The file work behind FileLibrary: a query or an operation named by its first argument, with its
 * arguments in the list part of a table. Paths that are not absolute are taken inside the app's
 * files folder.
 * <p>
 * Queries: "exists" (path) -> boolean; "read" (path) -> the file's text, nothing when it can't be
 * read; "list" (folder) -> a table of the names in it, sorted, nothing when it is not a folder.
 * Operations, each returning whether it worked: "create" (path) makes an empty file and its
 * folders; "write" (path, text) replaces the file's text; "copy" (from, to); "delete" (path) removes
 * a file or a folder with everything in it.
 */
public class DirectoryOperations {

    public static Object[] runQuery(String name, LuaTable args) {
        File file = fileAt(args, 0);
        if (file == null) {
            return null;
        }
        if (name.equals("exists")) {
            return new Object[]{Boolean.valueOf(file.exists())};
        } else if (name.equals("read")) {
            try {
                return new Object[]{new String(readAll(file), "UTF-8")};
            } catch (IOException e) {
                return null;
            }
        } else if (name.equals("list")) {
            String[] names = file.list();
            if (names == null) {
                return null;
            }
            Arrays.sort(names);
            LuaTable list = new LuaTable();
            for (String entry : names) {
                list.add(entry);
            }
            return new Object[]{list};
        }
        return null;
    }

    public static Object[] runOperation(String name, LuaTable args) {
        File file = fileAt(args, 0);
        if (file == null) {
            return null;
        }
        boolean done = false;
        try {
            if (name.equals("create")) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                done = file.createNewFile();
            } else if (name.equals("write")) {
                Object text = args.list.size() > 1 ? args.list.elementAt(1) : null;
                if (text != null) {
                    writeAll(file, text.toString().getBytes("UTF-8"));
                    done = true;
                }
            } else if (name.equals("copy")) {
                File target = fileAt(args, 1);
                if (target != null) {
                    writeAll(target, readAll(file));
                    done = true;
                }
            } else if (name.equals("delete")) {
                done = delete(file);
            } else {
                return null;
            }
        } catch (IOException e) {
            done = false;
        }
        return new Object[]{Boolean.valueOf(done)};
    }

    private static File fileAt(LuaTable args, int index) {
        if (args == null || args.list.size() <= index || !(args.list.elementAt(index) instanceof String)) {
            return null;
        }
        File file = new File((String) args.list.elementAt(index));
        return file.isAbsolute() ? file : new File(KonyMain.getAppContext().getFilesDir(), file.getPath());
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return read == data.length ? data : Arrays.copyOf(data, read);
        } finally {
            in.close();
        }
    }

    private static void writeAll(File file, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
