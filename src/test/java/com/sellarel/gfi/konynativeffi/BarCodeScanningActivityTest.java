/*
 * Tests the barcode activity that N_BarCodeScanner starts, covering its permission checks, the
 * scan intent it launches for a result, and how a result or its absence reaches a script callback.
 * The scan helper registers a scanner activity for the scan action in the shadow package manager
 * and calls the scanner library. It then builds the activity from the intent the host started.
 * Each test ends by clearing the static callback and the shared device support state.
 */
package com.sellarel.gfi.konynativeffi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.*;
import android.app.*;
import android.content.*;
import com.solvavo.ffi.*;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.Function;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import app.tables.*;

@RunWith(RobolectricTestRunner.class)
public class BarCodeScanningActivityTest {

    /**
     * Six permissions requested together; the tests grant all of them, two of them, or none.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};

    Object[] scanned;
    /**
     * Keeps the arguments the activity hands back, so tests can check the code and the second
     * value.
     */
    final Function callback = new Function() {
        @Override
        public Object[] execute(Object[] params) {
            scanned = params;
            return null;
        }
    };

    @After
    public void tearDown() {
        BarCodeScanningActivity.barCodeFunctionCallback = null;
        DeviceTestSupport.reset();
    }

    private ActivityController<BarCodeScanningActivity> scan(Activity host) {
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity for the scan action with the default category, so the package
        // manager can resolve the scan intent.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        // Index 0 with the callback must return nil and 0.0 and start the activity; the callback
        // is held statically on BarCodeScanningActivity and cleared in tearDown.
        assertArrayEquals(new Object[]{LuaNil.nil, 0.0}, new N_BarCodeScanner().execute(0, new Object[]{callback}));
        return Robolectric.buildActivity(BarCodeScanningActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void scanIntentStartedAndItsResultHandedToTheCallback() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        BarCodeScanningActivity activity = scan(DeviceTestSupport.startHost()).get();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
        // An OK result carrying SCAN_RESULT reaches the callback as the code followed by null, and
        // the activity finishes.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        assertArrayEquals(new String[]{"4006381333931", null}, scanned);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanStartsOnceTheMissingPermissionIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        ActivityController<BarCodeScanningActivity> controller = scan(DeviceTestSupport.startHost());
        // With only two of the six granted, the activity first asks for permissions.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(controller.get()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // new int[6] is all zeros, PERMISSION_GRANTED for each entry; after the pause and resume,
        // the scan intent is the next one started.
        controller.get().onRequestPermissionsResult(0, PERMISSIONS, new int[6]);
        controller.pause().resume();
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(controller.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedPermissionEndsWithoutCallbackAndBackSendsAnEmptyCode() {
        Activity host = DeviceTestSupport.startHost();
        BarCodeScanningActivity activity = scan(host).get();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // A -1 (PERMISSION_DENIED) for the first permission finishes the activity without calling
        // back.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{-1, 0, 0, 0, 0, 0});
        assertTrue(activity.isFinishing());
        assertNull(scanned);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // A second scan after everything is granted, paused and resumed with no result, calls back
        // with an empty code.
        scan(host).pause().resume();
        assertEquals("", scanned[0]);
    }
}
