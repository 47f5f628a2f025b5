/*
 * Tests DeviceLibrary's indexed functions on a portrait device: the model, numeric values, a
 * random UUID and the battery status taken from a sticky broadcast, plus the LuaError codes raised
 * for wrong arguments. Each test starts the host activity through DeviceTestSupport. Tear-down
 * calls index 35 and resets the support's handler.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.net.*;
import android.os.*;
import com.solvavo.vm.LuaError;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceLibraryTest {

    final DeviceLibrary lib = new DeviceLibrary();

    @After
    public void tearDown() {
        lib.execute(35, null);
        DeviceTestSupport.reset();
    }

    @Test
    @Config(qualifiers = "port")
    public void deviceValuesReadAndACallIntentStarted() {
        DeviceTestSupport.startHost();
        assertEquals(Build.MODEL, lib.execute(7, null)[0]);
        assertEquals(1.0, lib.execute(24, null)[0]);
        assertTrue((Double) lib.execute(6, null)[0] > 0);
        // UUID.fromString throws if index 36 does not return a well-formed UUID string, which
        // fails the test.
        UUID.fromString((String) lib.execute(36, null)[0]);
        // no IMEI from Android 10 on
        assertNull(lib.execute(37, new Object[]{1.0})[0]);
        // a phone number handed to the URL opener (FilePickerLibrary's function under the hidden names)
        assertEquals(0.0, new FilePickerLibrary(RuntimeEnvironment.getApplication()).execute(18, new Object[]{"tel:5551234"})[0]);
        // The started activity carries the tel: URI that was handed over.
        assertEquals(Uri.parse("tel:5551234"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void batteryStatusFromTheStickyBroadcastAndErrors() {
        DeviceTestSupport.startHost();
        // the battery action and extra names are hidden strings, so ""
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("").putExtra("", 2));
        // Each row pairs an index with its arguments, and codes holds the error code expected at
        // the same position.
        Object[][] calls = {{33, null}, {37, new Object[0]}, {0, new Object[0]}, {38, null}};
        int[] codes = {101, 101, 101, 108};
        for (int i = 0; i < calls.length; i++) {
            try {
                lib.execute((Integer) calls[i][0], (Object[]) calls[i][1]);
                fail();
            } catch (LuaError e) {
                assertEquals(codes[i], e.getErrorCode());
            }
        }
        lib.execute(34, new Object[0]);
        // After index 34 has been called, index 33 answers 1015.0.
        assertEquals(1015.0, lib.execute(33, null)[0]);
    }
}
