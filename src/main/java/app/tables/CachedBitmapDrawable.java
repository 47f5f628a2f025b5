package app.tables;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// A bundle image kept in ImageCache.
public class CachedBitmapDrawable extends BitmapDrawable {
    public CachedBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
