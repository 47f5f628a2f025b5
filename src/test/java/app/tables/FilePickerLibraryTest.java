/*
 * Tests the file chooser started through KonyMain and the handling of the picked file. The chooser
 * wraps an ACTION_GET_CONTENT intent that lists the requested MIME types, and the activity result
 * reaches the callback as a success flag, a URI, a MIME type and a size. The picked PNG is then
 * read back as raw bytes through the script VM and opened with ImageLibrary to be cropped and
 * rotated. A second test checks that the URL opener answers -1.0 for nil.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import com.solvavo.android.*;
import com.solvavo.vm.LuaTable;
import com.solvavo.vm.LuaError;
import com.solvavo.vmintf.KonyJSVM;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class FilePickerLibraryTest {

    @After
    public void tearDown() {
        DeviceTestSupport.reset();
    }

    @Test
    public void chooserForTheAskedTypesAndThePickedImageHandedBackAsAFile() throws Exception {
        Activity host = DeviceTestSupport.startHost();
        Object[] picked = new Object[4];
        // picked records the four callback values so they can be checked after the result arrives.
        assertTrue(KonyMain.startChooser((ok, uri, mime, size) -> {
            picked[0] = ok;
            picked[1] = uri;
            picked[2] = mime;
            picked[3] = size;
        }, "image/png, image/jpeg"));
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        // The chooser intent carries the actual pick intent as its EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertArrayEquals(new String[]{"image/png", "image/jpeg"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));

        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Simulates the picker returning the temporary file's URI.
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertArrayEquals(new Object[]{true, Uri.fromFile(file), "image/png", (int) file.length()}, picked);
        // the picked file's bytes as FilePickerLibrary hands them to its callback
        EngineFactory.createBridge(2).isReady();
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()),
                ((CachedStream) KonyJSVM.createJSObject("kony.types.RawBytes", new Object[]{picked[1]})).getBytes());

        // the picked file opened as a script image: cropped, rotated and read back
        ImageLibrary images = new ImageLibrary();
        Object image = images.createInstance(new Object[]{((Uri) picked[1]).getPath()}, 3L);
        LuaTable bounds = new LuaTable();
        // The crop bounds are 0, 0, 20, 10.
        for (double v : new double[]{0, 0, 20, 10}) {
            bounds.add(v);
        }
        images.execute(3, new Object[]{image, bounds});
        images.execute(4, new Object[]{image, 90.0});
        // Cropping the 40 by 30 image to 20 by 10 and rotating it by 90 gives 10 by 20, so index 1
        // answers 20.0, the new height, and the decoded width is 10.
        assertEquals(20.0, images.execute(1, new Object[]{image})[0]);
        Bitmap back = BitmapFactory.decodeStream(((CachedStream) images.execute(0, new Object[]{image})[0]).openStream());
        assertEquals(10, back.getWidth());
        try {
            // A number in place of a path raises 101.
            images.createInstance(new Object[]{5.0}, 1L);
            fail();
        } catch (LuaError e) {
            assertEquals(101, e.getErrorCode());
        }
        file.delete();
    }

    @Test
    public void aNilUrlOpensNothing() {
        // the URL opener under the hidden names (see DeviceLibraryTest) answers -1
        assertEquals(-1.0, new FilePickerLibrary(RuntimeEnvironment.getApplication()).execute(18, new Object[]{com.solvavo.vm.LuaNil.nil})[0]);
    }
}
