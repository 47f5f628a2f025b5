/*
 * Tests permission requests and status queries through NativeBridge on a host activity from
 * DeviceTestSupport, which is reset after each test. The request helper asks for one permission
 * and checks that the Robolectric shadow saw exactly that permission. It then grants the
 * permission if asked, feeds the result back to the activity, and returns the callback's status
 * for it. In this test that status is 50002 when granted and 50001 when denied.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import com.solvavo.vm.LuaError;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    @After
    public void tearDown() {
        DeviceTestSupport.reset();
    }

    /** The table a callback got; its Bundle key is a hidden name, so "". */
    static LuaTable result(Function callback) {
        return (LuaTable) DeviceTestSupport.lastArgs(callback).getSerializable("");
    }

    static Object request(Activity host, String permission, boolean grant) {
        LuaTable keys = new LuaTable();
        keys.add(permission);
        Function callback = new Function();
        NativeBridge.requestPermissions(new Object[]{keys, callback});
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, asked.requestedPermissions);
        if (grant) {
            // The shadow application records the grant too, so the later camera status check finds
            // it granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // 0 and -1 are Android's granted and denied result codes, one per requested permission.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant ? 0 : -1});
        return result(callback).getTable(permission);
    }

    @Test
    public void requestsAnsweredGrantedAndDeniedStatusListenedAndWrongArguments() {
        Activity host = DeviceTestSupport.startHost();
        assertEquals(50002.0, request(host, Manifest.permission.CAMERA, true));
        assertEquals(50001.0, request(host, Manifest.permission.READ_CONTACTS, false));
        // resource code 1000 (the camera): one status, granted now
        Function status = new Function();
        NativeBridge.startListening(new Object[]{1000.0, status});
        assertEquals(50002.0, result(status).getTable(""));
        // a query's status and flag share one hidden key: the flag is left; an unknown code gives 50000
        assertEquals(true, ((LuaTable) NativeBridge.queryStatus(new Object[]{Manifest.permission.CAMERA})[0]).getTable(""));
        // For the unknown code 7.0, the status comes back as an Integer, whereas the callbacks
        // receive doubles.
        assertEquals(50000, ((LuaTable) NativeBridge.queryStatus(new Object[]{7.0})[0]).getTable(""));
        Function bad = new Function();
        LuaTable empty = new LuaTable();
        empty.add("");
        // An empty permission name is answered through the callback with 50000 instead of being
        // thrown.
        NativeBridge.requestPermissions(new Object[]{empty, bad});
        assertEquals(50000.0, result(bad).getTable(""));
        for (Object[] args : new Object[][]{{new LuaTable()}, {new LuaTable(), "callback"}}) {
            try {
                NativeBridge.requestPermissions(args);
                fail();
            } catch (LuaError e) {
                // One argument gives 100, and a string in the callback's place gives 101, so the
                // code is 99 plus the argument count.
                assertEquals(99 + args.length, e.getErrorCode());
            }
        }
    }
}
