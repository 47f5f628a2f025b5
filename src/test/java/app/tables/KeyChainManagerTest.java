/*
 * Exercises KeyChainManager's secure storage under Robolectric, storing, reading and removing
 * values both directly and through PlatformLibrary's indexed functions. Before each test the
 * application context is installed and a security provider is added. tearDown then undoes the
 * shared static state: it removes the provider by the name AndroidKeyStore, clears the provider's
 * PAIRS, and resets five private static fields of KeyChainManager by reflection, so no cached key,
 * key store or preferences carry into the next test. Results are compared as raw status codes: 0
 * on success and fixed negative codes otherwise.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import androidkeystore.AndroidKeyStoreStandIn;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.Security;

@RunWith(RobolectricTestRunner.class)
public class KeyChainManagerTest {

    // The test's application as the runtime's application context.
    static void install() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        install();
        // Registered anew for each test; tearDown removes it again by name.
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    @After
    public void tearDown() throws Exception {
        Security.removeProvider("AndroidKeyStore");
        AndroidKeyStoreStandIn.PAIRS.clear();
        // The names must match KeyChainManager's private static fields exactly: getDeclaredField
        // throws NoSuchFieldException after any rename, and tearDown then fails.
        for (String name : new String[]{"privateKey", "publicKey", "keyStore", "privateKeyEntry", "preferences"}) {
            Field f = KeyChainManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    // A value is stored encrypted with the key store's key, read back, and removed.
    @Test
    public void savesReadsBackAndRemoves() {
        assertEquals(0, KeyChainManager.storeValue("pin", "1234"));
        String stored = KeyChainManager.getPreferences().getString("pin", null);
        // The preference holds something other than the plain text, so the value is not kept as
        // given.
        assertNotEquals("1234", stored);

        LuaTable entry = KeyChainManager.getSecureTable("pin");
        assertEquals("pin", entry.getTable(KeyChainManager.identifier));
        assertEquals("1234", entry.getTable(KeyChainManager.secureDataKey));

        assertEquals(0, KeyChainManager.remove("pin"));
        assertNull(KeyChainManager.getPreferences().getString("pin", null));
        // After removal the lookup still returns a table, with LuaNil.nil under the data key
        // rather than null.
        assertEquals(LuaNil.nil, KeyChainManager.getSecureTable("pin").getTable(KeyChainManager.secureDataKey));
    }

    @Test
    public void errorCodes() {
        StringBuilder longValue = new StringBuilder();
        // 246 one-byte characters give -25311; the second case uses 123 copies of é, also 246
        // bytes in UTF-8, and must fail the same way.
        for (int i = 0; i < 246; i++) {
            longValue.append('x');
        }
        assertEquals(-25311, KeyChainManager.storeValue("big", longValue.toString()));
        StringBuilder wideValue = new StringBuilder();
        for (int i = 0; i < 123; i++) {
            wideValue.append('\u00e9');
        }
        assertEquals(-25311, KeyChainManager.storeValue("wide", wideValue.toString()));
        // Removing a key that was never stored gives its own code rather than 0.
        assertEquals(-25300, KeyChainManager.remove("never-stored"));
    }

    // PlatformLibrary's three functions reach the key chain; its keys are hidden (""), so key and value are one
    @Test
    public void platformLibraryStoresLooksUpAndRemoves() {
        PlatformLibrary library = new PlatformLibrary();
        LuaTable args = new LuaTable();
        args.setTable("", "pin");
        assertEquals(0, library.execute(0, new Object[]{args})[0]);
        assertEquals("pin", ((LuaTable) library.execute(1, new Object[]{args})[0]).getTable(KeyChainManager.secureDataKey));
        assertEquals(0, library.execute(2, new Object[]{args})[0]);
        // A second remove of the same entry hits the never-stored case, -25300.
        assertEquals(-25300, library.execute(2, new Object[]{args})[0]);
        // No arguments at all, or a plain string instead of a table, gives -50.
        assertEquals(-50, library.execute(0, new Object[0])[0]);
        assertEquals(-50, library.execute(2, new Object[]{"pin"})[0]);
    }
}
