package app.tables;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A script's image object (ImageLibrary): a bitmap made from raw bytes, a file path, another image,
 * a widget's view or a Bitmap, which scripts crop, rotate, flip and scale and read back as PNG or
 * JPEG bytes.
 */
public class ImageHandle extends KonyJSObject {

    /** getStream formats: PNG (also for any other value) and JPEG. */
    public static final int FORMAT_PNG = 0;
    public static final int FORMAT_JPEG = 1;

    private Bitmap bitmap;
    private Object table = null;

    public ImageHandle(CachedStream stream, long handle) {
        setJSObject(handle);
        try {
            InputStream in = stream.openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            throw new LuaError(e.getMessage(), 100);
        }
    }

    public ImageHandle(String path, long handle) {
        setJSObject(handle);
        bitmap = BitmapFactory.decodeFile(path);
    }

    public ImageHandle(ImageHandle other, long handle) {
        setJSObject(handle);
        bitmap = other.bitmap == null ? null : other.bitmap.copy(other.bitmap.getConfig(), true);
    }

    public ImageHandle(LuaWidget widget, long handle) {
        this(widget, false, handle);
    }

    /** A snapshot of the widget's view; with throwException, a view not laid out yet is an error. */
    public ImageHandle(LuaWidget widget, boolean throwException, long handle) {
        setJSObject(handle);
        View view = (View) widget.getWidget();
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            if (throwException) {
                throw new LuaError(101, "ImageError", "widget is not laid out");
            }
            return;
        }
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    public ImageHandle(Bitmap bitmap, long handle) {
        setJSObject(handle);
        this.bitmap = bitmap;
    }

    /** The image compressed as JPEG (format 1) or PNG (any other), as raw bytes. */
    public CachedStream getStream(int format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format == FORMAT_JPEG ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        return new CachedStream(out.toByteArray());
    }

    public CachedStream read(int format) {
        return getStream(format);
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public int getScaledWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /** Crops the image to the rectangle from (left, top) to (right, bottom). */
    public void setBounds(int left, int top, int right, int bottom) {
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        }
    }

    /** Rotates the image by degrees. */
    public void rotate(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transform(matrix);
    }

    /** Mirrors the image when value is not 0: left to right for axis 1, top to bottom otherwise. */
    public void flip(int axis, float value) {
        if (value == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        if (axis == 1) {
            matrix.postScale(-1, 1);
        } else {
            matrix.postScale(1, -1);
        }
        transform(matrix);
    }

    /** args[1], args[2]: new width and height; the image is scaled to them. */
    public void applyArguments(Object[] args) {
        if (bitmap != null && args.length > 2) {
            bitmap = Bitmap.createScaledBitmap(bitmap, ((Double) args[1]).intValue(), ((Double) args[2]).intValue(), true);
        }
    }

    /** The table of properties a script keeps with the image (null clears it). */
    public void setTable(Object table) {
        this.table = table;
    }

    private void transform(Matrix matrix) {
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }
}
