/*
 * Tests argument checks. Each index of ErrorCodeLibrary returns null for a valid argument, raises
 * LuaError 1400 when the argument is missing or nil, and raises 1401 when it has the wrong type;
 * ProxyLibrary is checked the same way.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ErrorCodeLibrary's argument checks, directly and through ProxyLibrary. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeLibraryTest {

    /**
     * The cast to the shared Library interface lets one helper serve both libraries; fail is
     * reached only if no LuaError was raised.
     */
    private static void assertCode(int code, Object lib, int index, Object... args) {
        try {
            ((com.solvavo.libintf.Library) lib).execute(index, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void missingArgumentsRaise1400AndWrongTypes1401() {
        ErrorCodeLibrary lib = new ErrorCodeLibrary();
        assertNull(lib.execute(0, new Object[]{"text"}));
        assertNull(lib.execute(1, new Object[]{3.0}));
        assertNull(lib.execute(2, new Object[]{new LuaTable()}));
        assertCode(1400, lib, 0);
        assertCode(1400, lib, 1, LuaNil.nil);
        // A numeric string is not accepted where a number is expected.
        assertCode(1401, lib, 1, "3");
        assertCode(1401, lib, 2, 3.0);

        // ProxyLibrary: names hidden (""), so each route reaches the table check
        ProxyLibrary proxy = new ProxyLibrary();
        assertNull(proxy.execute(0, new Object[]{new LuaTable()}));
        assertCode(1401, proxy, 1, "text");
        assertCode(1400, proxy, 2);
    }
}
