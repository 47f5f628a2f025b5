/*
 * Calls router libraries by index and checks the effect in their delegates, then checks
 * AppChromeHelper's registries. assertCode makes one indexed call and passes only if it throws
 * LuaError with the expected code. The orientation call runs on its own thread because it waits
 * for the UI, and the main thread keeps idling its looper until that thread ends. clearRegistries
 * resets both static registries after each test.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The routers reach the libraries LibraryFactory gives them; AppChromeHelper keeps headers and footers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDispatcherTest {

    @After
    public void clearRegistries() {
        AppChromeHelper.headerRegistry.set(null);
        AppChromeHelper.footerRegistry.set(null);
    }

    private static void assertCode(int code, Library lib, int index, Object... args) {
        try {
            lib.execute(index, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    /**
     * Reads the registry's private values field by reflection; a rename makes getDeclaredField
     * throw NoSuchFieldException and the test fails.
     */
    private static Object stored(Object registry) throws Exception {
        Field values = registry.getClass().getDeclaredField("values");
        values.setAccessible(true);
        return values.get(registry);
    }

    @Test
    public void routersReachTheirDelegates() throws Exception {
        // the method names are hidden (""), so each routed call reaches the delegate's last method:
        // LibraryDispatcher3 -> WearableBridge's put, which checks its arguments
        LibraryDispatcher3 router3 = new LibraryDispatcher3();
        assertCode(100, router3, 0, "key");
        // Index 0 with only a key gives 100, while index 12 with a nil key and a nil third
        // argument gives 101; both land in the same put.
        assertCode(101, router3, 12, LuaNil.nil, "value", LuaNil.nil);

        // LibraryDispatcher -> PluginLibrary's orientation, on the activity (it waits for the UI)
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        final LibraryDispatcher router = new LibraryDispatcher();
        // 1.0 requests landscape, as the assertion below checks.
        Thread call = new Thread(() -> router.execute(1, new Object[]{1.0}));
        call.start();
        // join(5) keeps each wait short so queued UI work runs in between; without idling, the
        // call would not return.
        while (call.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            call.join(5);
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        AppChromeHelper.ensureLoaded();
        Object[] headers = {"header"};
        Object[] footers = {"footer"};
        AppChromeHelper.setHeaders(headers);
        AppChromeHelper.setFooters(footers);
        // assertSame: the registry keeps the very array it was given, not a copy.
        assertSame(headers, stored(AppChromeHelper.headerRegistry));
        assertSame(footers, stored(AppChromeHelper.footerRegistry));
    }
}
