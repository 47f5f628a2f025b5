package app.tables;

import android.graphics.drawable.Drawable;

/**
 * An image known to ImageStore.
 */
public class ImageEntry {
    private final Drawable drawable;

    public ImageEntry(Drawable drawable) {
        this.drawable = drawable;
    }

    /** A new drawable of the image, so callers may change its bounds and padding. */
    public Drawable getDrawable() {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable() : drawable;
    }
}
