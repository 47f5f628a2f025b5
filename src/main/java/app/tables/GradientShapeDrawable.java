/*
 * Paints a ShapeDrawable with a solid color or a GradientFactory gradient, plus an optional stroke
 * and rounded corners, and delegates geometry and stroke to a GradientShape installed at
 * construction. On each bounds change the fill shader is rebuilt for the new size and full
 * rounding is recomputed from the new height. Padding reported to layouts derives from the stroke
 * width and is returned only once enabled.
 */
package app.tables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

public class GradientShapeDrawable extends ShapeDrawable {

    private GradientFactory gradient;
    private GradientShape gradientShape;

    private boolean paddingEnabled = false;
    private Rect padding;
    private int strokeWidth;
    private boolean fullyRounded;

    public GradientShapeDrawable(int color) {
        getPaint().setColor(color);
        initShape();
    }

    public GradientShapeDrawable(int startColor, int endColor) {
        gradient = GradientFactory.createGradient(startColor, endColor);
        initShape();
    }

    public GradientShapeDrawable(int color, int[] colors, float[] positions) {
        gradient = GradientFactory.createGradient(color, colors, positions);
        initShape();
    }

    private void initShape() {
        gradientShape = new GradientShape();
        setShape(gradientShape);
    }

    /**
     * Padding is filled here only if a stroke already exists; otherwise setStroke or
     * setStrokeGradient fills it later because the flag is on. Either way it replaces extra insets
     * from setPadding with the stroke width alone.
     */
    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        if (strokeWidth > 0) {
            if (padding == null)
                padding = new Rect();

            padding.set(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        }
    }

    public void setStrokeGradient(int strokeWidth, int strokeColor, int[] strokeColors, float[] strokePositions) {
        // Zero or negative widths are ignored, keeping any earlier stroke.
        if (strokeWidth <= 0) {
            return;
        }
        this.strokeWidth = strokeWidth;
        gradientShape.setStrokeGradient(strokeWidth, GradientFactory.createGradient(strokeColor, strokeColors, strokePositions));
        if (paddingEnabled) {
            if (padding == null)
                padding = new Rect();

            padding.set(this.strokeWidth, this.strokeWidth, this.strokeWidth, this.strokeWidth);
        }
    }

    public void setStroke(int strokeWidth, int strokeColor) {
        if (strokeWidth <= 0) {
            return;
        }
        this.strokeWidth = strokeWidth;
        gradientShape.setStroke(strokeWidth, strokeColor);
        if (paddingEnabled) {
            if (padding == null)
                padding = new Rect();

            padding.set(this.strokeWidth, this.strokeWidth, this.strokeWidth, this.strokeWidth);
        }
    }

    public void setPadding(Rect rect) {
        if (padding == null)
            padding = new Rect();

        // Insets add to the stroke width, e.g. stroke 2 and rect.left 8 give left padding 10.
        padding.set(strokeWidth + rect.left, strokeWidth + rect.top, strokeWidth + rect.right, strokeWidth + rect.bottom);
    }

    public void setCornerRadii(float[] radii) {
        gradientShape.setCornerRadii(radii);
    }

    public Path buildPath(int width, int height) {
        return gradientShape.buildPath(width, height);
    }

    /**
     * Only sets a flag; onBoundsChange then applies radii on every resize, replacing any radii set
     * earlier.
     */
    public void setFullyRounded() {
        fullyRounded = true;
    }

    public void setCornerRadius(float cornerRadius) {
        float[] radii;
        // One radius fills all eight entries; zero or negative passes null instead.
        if (cornerRadius > 0f) {
            radii = new float[8];
            for (int i = 0; i < 8; i++) {
                radii[i] = cornerRadius;
            }
        } else {
            radii = null;
        }
        gradientShape.setCornerRadii(radii);
    }

    public void setCornerRadiiByKey(String key, float[] radii) {
        gradientShape.setCornerRadiiByKey(key, radii);
    }

    public Path getPath() {
        return gradientShape.getPath();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect rect = getBounds();
        // Translating to the bounds' top-left lets the shape draw from its own origin;
        // restoreToCount keeps that translation from leaking to the caller.
        int i = canvas.save();
        canvas.translate(rect.left, rect.top);
        gradientShape.draw(canvas);
        canvas.restoreToCount(i);
    }

    @Override
    public boolean getPadding(Rect outRect) {
        // False leaves the Drawable default when padding is disabled or was never computed.
        if (paddingEnabled && padding != null) {
            outRect.set(padding);
            return true;
        }
        return false;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        GradientShape shape = (GradientShape) getShape();
        if (fullyRounded) {
            // E.g. bounds height 40 gives 20 in all eight entries.
            float radius = bounds.height() / 2f;
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        }
        // Null after the solid-color constructor, which keeps its paint color.
        if (gradient != null) {
            Paint paint = getPaint();
            paint.setShader(gradient.createShader(bounds.width(), bounds.height()));
        }
        super.onBoundsChange(bounds);
    }

}
