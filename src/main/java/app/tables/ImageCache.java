package app.tables;

import java.util.Hashtable;

// Bundle images by name; the flag tells whether the entry belongs to the bundle.
public class ImageCache {
    private static final Hashtable<String, Object> images = new Hashtable<String, Object>();

    public static Object get(String name, boolean bundled) {
        return images.get(name);
    }

    public static void put(String name, CachedBitmapDrawable drawable, boolean bundled) {
        images.put(name, drawable);
    }

    public static void clear() {
        images.clear();
    }
}
