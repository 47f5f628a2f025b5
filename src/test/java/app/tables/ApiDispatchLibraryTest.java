package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.LuaError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The routing libraries hand each call to their delegate's function of the same (hidden) name. */
@RunWith(RobolectricTestRunner.class)
public class ApiDispatchLibraryTest {

    @Test
    public void callsReachTheDelegateLibrary() {
        // every name is "", so each index reaches the delegate's last function: WearableBridge's
        // putValue, which raises 100 without its three arguments
        ApiDispatchLibrary api = new ApiDispatchLibrary();
        assertEquals(13, api.getMethods().length);
        for (int index : new int[]{0, 12}) {
            try {
                api.execute(index, new Object[]{"key"});
                fail();
            } catch (LuaError e) {
                assertEquals(100, e.getErrorCode());
            }
        }
        // LuaBridgeLibrary2, DispatchLibrary2 and MessageLibrary run a hook of a hidden name before
        // each call; none is found
        for (com.solvavo.libintf.Library lib : new com.solvavo.libintf.Library[]{
                new LuaBridgeLibrary2(), new DispatchLibrary2(), new MessageLibrary()}) {
            try {
                lib.execute(0, new Object[0]);
                fail();
            } catch (Throwable e) {
                assertTrue(e instanceof NoSuchMethodException);
            }
        }
        // LibraryDispatcher2 reaches NativeBridgeLibrary, which stops at its own hook
        try {
            new LibraryDispatcher2().execute(3, new Object[0]);
            fail();
        } catch (Throwable e) {
            assertTrue(e instanceof NoSuchMethodException);
            assertTrue(java.util.Arrays.toString(e.getStackTrace()).contains("NativeBridgeLibrary.execute"));
        }
        // resetting DispatchLibrary2's database library forgets the database directory
        KonySqlManager.dbDirectory = "/tmp/db";
        DispatchLibrary2.resetCachedLibrary();
        assertNull(KonySqlManager.dbDirectory);
    }
}
