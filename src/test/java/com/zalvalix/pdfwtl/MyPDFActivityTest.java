/*
 * Follows a PDF from N_PDFViewer to the page reader. Index 0 with a path returns nil and starts
 * TempActivity with the path as its URL extra. TempActivity's downloadTask copies the file to
 * external storage as MOFAPDF1.pdf and starts MyPDFActivity, which shows pages as "current/total"
 * and hides Next and Previous at the ends. The shadows in PdfRendererStandIn replace the native
 * renderer, and DeviceTestSupport.reset runs after the test.
 */
package com.zalvalix.pdfwtl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import com.solvavo.ffi.*;
import com.solvavo.vm.LuaNil;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import java.io.*;
import app.tables.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfRendererStandIn.ShadowRenderer.class, PdfRendererStandIn.ShadowPage.class})
public class MyPDFActivityTest {

    @After
    public void tearDown() {
        DeviceTestSupport.reset();
    }

    @Test
    public void pdfOpenedAndItsPagesShownNextAndPrevious() throws Exception {
        Activity host = DeviceTestSupport.startHost();
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                    + "2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R 5 0 R]/Count 3/MediaBox[0 0 200 300]>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R>>endobj\n4 0 obj<</Type/Page/Parent 2 0 R>>endobj\n"
                    + "5 0 obj<</Type/Page/Parent 2 0 R>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes("US-ASCII"));
        }
        assertEquals(LuaNil.nil, new N_PDFViewer().execute(0, new Object[]{pdf.getPath()})[0]);
        Intent temp = shadowOf(host).getNextStartedActivity();
        assertEquals(pdf.getPath(), temp.getStringExtra("URL"));

        TempActivity waiting = Robolectric.buildActivity(TempActivity.class, temp).setup().get();
        // get() blocks until the background copy ends; idling the looper then runs what the task
        // posted to the main thread.
        waiting.downloadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pdf.length(), new File(Environment.getExternalStorageDirectory(), "MOFAPDF1.pdf").length());
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPDFActivity.class.getName(), reader.getComponent().getClassName());

        MyPDFActivity activity = Robolectric.buildActivity(MyPDFActivity.class, reader).setup().get();
        assertEquals("1/3", activity.pageno.getText().toString());
        assertNotNull(MyPDFActivity.pdfView.getDrawable());
        activity.btnNext.performClick();
        activity.btnNext.performClick();
        assertEquals("3/3", activity.pageno.getText().toString());
        assertEquals(View.INVISIBLE, activity.btnNext.getVisibility());
        activity.btnPrevious.performClick();
        activity.btnPrevious.performClick();
        // Two clicks reach 1/3 from 3/3; the third click is made on the first page, and the page
        // stays 1/3.
        activity.btnPrevious.performClick();
        assertEquals("1/3", activity.pageno.getText().toString());
        assertEquals(View.INVISIBLE, activity.btnPrevious.getVisibility());

        // two pages: a step forward shows Previous, a step back shows Next
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "MOFAPDF1.pdf"))) {
            // The copy is overwritten in place, so the next reader built from the same intent
            // opens two pages.
            out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2"
                    + "/MediaBox[0 0 200 300]>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R>>endobj\n4 0 obj<</Type/Page/Parent 2 0 R>>endobj\n"
                    + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes("US-ASCII"));
        }
        // mPdfRenderer is static and shared by readers, so its shadow is taken before the second
        // reader replaces it.
        PdfRendererStandIn.ShadowRenderer first = Shadow.extract(ReflectionHelpers.getStaticField(MyPDFActivity.class, "mPdfRenderer"));
        activity = Robolectric.buildActivity(MyPDFActivity.class, reader).setup().get();
        // a second reader opened while the first lives closes the first one's renderer
        assertTrue(first.closed);
        activity.btnNext.performClick();
        assertEquals(View.VISIBLE, activity.btnPrevious.getVisibility());
        activity.btnPrevious.performClick();
        assertEquals(View.VISIBLE, activity.btnNext.getVisibility());
    }
}
