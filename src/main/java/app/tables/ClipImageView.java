/*
 * Until setClipRect is called, onDraw draws the image normally; setClipRect stores the rectangle
 * and calls invalidate so the next draw uses it.
 */
package app.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * An ImageView that draws only the part of its image inside a clip rectangle.
 */
public class ClipImageView extends ImageView {
    private Rect clipRect;

    public ClipImageView(Context context) {
        super(context);
    }

    public void setClipRect(int left, int top, int right, int bottom) {
        clipRect = new Rect(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect == null) {
            super.onDraw(canvas);
            return;
        }
        // Saving the canvas and restoring it to this count afterwards removes the clip again, so
        // drawing after this view's image is not clipped.
        int count = canvas.save();
        canvas.clipRect(clipRect);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
