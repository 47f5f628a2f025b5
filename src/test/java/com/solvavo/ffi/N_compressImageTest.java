/*
 * Writes a 120 by 80 PNG to a temporary file and passes its path to N_compressImage. The test then
 * checks that the returned Base64 string decodes to an image of the same size in fewer bytes, with
 * 0.0 as the status.
 */
package com.solvavo.ffi;

import static org.junit.Assert.*;
import android.graphics.*;
import android.util.*;
import com.solvavo.vm.LuaNil;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class N_compressImageTest {

    @Test
    public void imageCompressedToBase64OfASmallerImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                // The colour changes from pixel to pixel, e.g. (10, 20) gives red 20, green 60 and
                // blue 200, so the PNG cannot shrink to a near-empty file.
                bitmap.setPixel(x, y, 0xff000000 | (x * 2 << 16) | (y * 3 << 8) | ((x * y) & 0xff));
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        N_compressImage lib = new N_compressImage();
        Object[] result = lib.execute(0, new Object[]{file.getPath()});
        assertEquals(0.0, result[1]);
        byte[] jpeg = Base64.decode((String) result[0], Base64.DEFAULT);
        assertTrue(jpeg.length < file.length());
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(120, decoded.getWidth());
        assertEquals(80, decoded.getHeight());
        assertNull(lib.execute(0, new Object[]{LuaNil.nil})[0]);
        assertEquals(100.0, lib.execute(0, new Object[0])[0]);
        file.delete();
    }
}
