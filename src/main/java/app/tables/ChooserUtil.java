package app.tables;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.File;

/**
 * The file chooser: the chooser settings a script set (a table), or the defaults (an empty table), or
 * none; and the pick itself, a chooser over ACTION_GET_CONTENT for the asked MIME types (comma
 * separated) whose answer, reaching the activity's onActivityResult, goes to the ChooserCallback as
 * the picked file's URI, MIME type and size.
 */
public class ChooserUtil {

    public static final int REQUEST_CODE = 0x4b46;

    private static LuaTable state = null;
    private static ChooserCallback pending = null;

    /** args[0]: the settings table, copied. */
    public static void init(Object[] args) {
        LuaTable settings = (LuaTable) args[0];
        state = new LuaTable(settings.list.size(), settings.map.size());
        state.list.addAll(settings.list);
        state.map.putAll(settings.map);
    }

    public static void initDefaults() {
        state = new LuaTable();
    }

    public static void reset() {
        state = null;
    }

    public static Object getState() {
        return state == null ? LuaNil.nil : state;
    }

    /** Starts the chooser for the types; false when no app can answer. */
    public static boolean start(Activity activity, ChooserCallback callback, String types) {
        String[] mimeTypes = types == null || types.trim().isEmpty() ? new String[]{"*/*"} : types.split("\\s*,\\s*");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        if (mimeTypes.length > 1) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        try {
            activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        pending = callback;
        return true;
    }

    /** Hands a chooser's answer to its callback; false when the result is not the chooser's. */
    public static boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        ChooserCallback callback = pending;
        pending = null;
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            callback.onResult(false, null, null, 0);
            return true;
        }
        String mimeType = context.getContentResolver().getType(uri);
        int size = 0;
        if ("file".equals(uri.getScheme())) {
            size = (int) new File(uri.getPath()).length();
            if (mimeType == null) {
                mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
        } else {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    size = cursor.getInt(0);
                }
                cursor.close();
            }
        }
        callback.onResult(true, uri, mimeType, size);
        return true;
    }
}
