/*
 * Keeps a fill path sized to the shape, rebuilt on each resize or change of radii, which the
 * two-argument draw fills with the drawable's paint. The stroke has its own paint, solid or
 * gradient; a gradient shader depends on the size, so onResize makes it again. draw(Canvas) builds
 * a second path inset by half the stroke width so the whole line stays inside the bounds.
 */
package app.tables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import java.util.HashMap;

/**
 * A (round) rectangle filled with the drawable's paint; draw(Canvas) adds its stroke, drawn inside
 * the edge.
 */
public class GradientShape extends Shape {
    /**
     * Eight values, x and y for each corner, as Path.addRoundRect takes them; null means square
     * corners.
     */
    private float[] radii;
    /**
     * Radii sets kept by name so one can be selected again later.
     */
    private final HashMap<String, float[]> radiiByKey = new HashMap<String, float[]>();
    private Path path = new Path();
    private Paint strokePaint;
    private GradientFactory strokeGradient;
    private int strokeWidth;

    public void setCornerRadii(float[] radii) {
        this.radii = radii;
        // Rebuilt at once from the current size, which is 0 by 0 before the first resize.
        buildPath((int) getWidth(), (int) getHeight());
    }

    /** Radii kept under a key; the key also selects them as the current radii. */
    public void setCornerRadiiByKey(String key, float[] radii) {
        radiiByKey.put(key, radii);
        setCornerRadii(radiiByKey.get(key));
    }

    public void setStroke(int width, int color) {
        strokeWidth = width;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(width);
        strokePaint.setColor(color);
        strokeGradient = null;
    }

    public void setStrokeGradient(int width, GradientFactory gradient) {
        // The black color is overridden by the gradient shader once it is set.
        setStroke(width, 0xff000000);
        strokeGradient = gradient;
        // Before the shape has a size, the shader is left to onResize.
        if (getWidth() > 0 && getHeight() > 0) {
            strokePaint.setShader(gradient.createShader((int) getWidth(), (int) getHeight()));
        }
    }

    public Path buildPath(int width, int height) {
        // A new Path each time, so a path fetched earlier through getPath keeps its old outline.
        path = new Path();
        RectF rect = new RectF(0, 0, width, height);
        if (radii != null) {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        return path;
    }

    public Path getPath() {
        return path;
    }

    @Override
    protected void onResize(float width, float height) {
        buildPath((int) width, (int) height);
        if (strokeGradient != null) {
            strokePaint.setShader(strokeGradient.createShader((int) width, (int) height));
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }

    /** Draws the stroke, if any, inside the shape's edge. */
    public void draw(Canvas canvas) {
        // Nothing is drawn without a stroke or with a width of 0 or less.
        if (strokePaint == null || strokeWidth <= 0) {
            return;
        }
        // Insetting by half the width keeps the line inside; width 4 on a 100 by 50 shape strokes
        // the rect from 2,2 to 98,48.
        float half = strokeWidth / 2f;
        RectF rect = new RectF(half, half, getWidth() - half, getHeight() - half);
        Path strokePath = new Path();
        if (radii != null) {
            strokePath.addRoundRect(rect, radii, Path.Direction.CW);
        } else {
            strokePath.addRect(rect, Path.Direction.CW);
        }
        canvas.drawPath(strokePath, strokePaint);
    }
}
