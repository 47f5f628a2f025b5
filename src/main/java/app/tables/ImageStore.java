package app.tables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solvavo.android.KonyMain;

import java.util.HashMap;

/**
 * Images by name: drawables of the app's resources, looked up once and kept.
 */
public class ImageStore {
    private static final HashMap<String, ImageEntry> images = new HashMap<String, ImageEntry>();

    /** The image, or null if the app has no drawable of that name. */
    public static synchronized ImageEntry getImage(String name) {
        if (name == null) {
            return null;
        }
        ImageEntry entry = images.get(name);
        if (entry == null) {
            Context context = KonyMain.getAppContext();
            String resName = name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
            int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable drawable = context.getResources().getDrawable(id, null);
            entry = new ImageEntry(drawable);
            images.put(name, entry);
        }
        return entry;
    }
}
