/*
 * Shadows PdfRenderer and its Page so the reader runs without the native library. The renderer's
 * constructor reads the file once for a page count and a media box, and each page reports that box
 * as its size. Rendering paints the bitmap white, and close only raises a flag that the tests
 * read.
 */
package com.zalvalix.pdfwtl;

import android.graphics.*;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import java.io.*;
import java.lang.reflect.Constructor;
import java.util.regex.*;

/** Test stand-in for the native PDF renderer, which does not run under Robolectric: pages and media box read from the file. */
public final class PdfRendererStandIn {

    @Implements(PdfRenderer.class)
    public static class ShadowRenderer {
        @RealObject
        PdfRenderer real;
        int pages;
        int width;
        int height;
        boolean closed;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            byte[] bytes = new byte[65536];
            int n;
            try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
                n = in.read(bytes);
            }
            String pdf = new String(bytes, 0, n, "ISO-8859-1");
            // The lookahead (?!s) skips the "/Type/Pages" tree node, so the three-page sample
            // counts 3, not 4.
            for (Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(pdf); m.find(); ) {
                pages++;
            }
            // Only the first media box counts: "[0 0 200 300]" gives width 200 and height 300 for
            // every page.
            Matcher box = Pattern.compile("/MediaBox\\s*\\[0 0 (\\d+) (\\d+)").matcher(pdf);
            box.find();
            width = Integer.parseInt(box.group(1));
            height = Integer.parseInt(box.group(2));
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) throws Exception {
            // Page's constructor is not public, so it is reached by reflection; Robolectric routes
            // the call to ShadowPage's constructor.
            Constructor<PdfRenderer.Page> c = PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
            c.setAccessible(true);
            return c.newInstance(real, index);
        }

        @Implementation
        protected void close() {
            closed = true;
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        ShadowRenderer renderer;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The page keeps its renderer's shadow to read the sizes from it.
            this.renderer = Shadow.extract(renderer);
        }

        @Implementation
        protected int getWidth() {
            return renderer.width;
        }

        @Implementation
        protected int getHeight() {
            return renderer.height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
