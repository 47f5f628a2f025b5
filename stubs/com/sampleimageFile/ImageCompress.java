// Stand-in for com.sampleimageFile.ImageCompress, native-function glue that cannot be had. Written from
// its one caller (N_compressImage.compressImageToBase64): the image file at the path is decoded,
// compressed as JPEG through android.graphics.Bitmap and handed back as Base64 text (null when the
// file is not an image).
package com.sampleimageFile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageCompress {

    private static final int QUALITY = 50;

    public static String getComprBase64(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
