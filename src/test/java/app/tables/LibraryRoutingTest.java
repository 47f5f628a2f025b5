/*
 * Calls router libraries with an index and arguments and checks the effect of the target method
 * each one reaches. The effects are a started VIEW intent, a null device id, error codes, a
 * database open failure, a locale reload and a media player handle. setUp installs the application
 * as context and launches the main activity, so calls that start activities or need a UI have one.
 * Started intents are read back from the application's shadow in the order they were started.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routers look their target's methods up by name; hidden (""), so each reaches the last one. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRoutingTest {

    @Before
    public void setUp() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        org.robolectric.Robolectric.buildActivity(KonyMain.class).setup();
    }

    @Test
    public void keyChainAndLibraryRouterOpenAUrlThroughFilePickerLibrary() {
        // FilePickerLibrary's last method opens a url
        for (Library router : new Library[]{new KeyChainLibrary(), new LibraryRouter()}) {
            // Both routers return 0.0 and start a VIEW intent with the url as data;
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // its own.
            assertArrayEquals(new Object[]{0.0}, router.execute(3, new Object[]{"http://127.0.0.1/a"}));
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " http://127.0.0.1/a", view.getAction() + " " + view.getDataString());
        }
    }

    @Test
    public void libraryRouterForwardsItsLastListedMethod() {
        LibraryRouter router = new LibraryRouter();
        // Uses the last index that getMethods reports rather than a fixed number.
        assertArrayEquals(new Object[]{0.0}, router.execute(router.getMethods().length - 1, new Object[]{"http://127.0.0.1/b"}));
        assertEquals("http://127.0.0.1/b", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void indexAndTableRoutersReachGraphicsAndDeviceChecks() {
        // DeviceLibrary's last method: no IMEI on Android 10+
        assertArrayEquals(new Object[]{null}, new TableRouterLibrary().execute(0, new Object[]{0.0}));
        try {
            // A non-number where a number is expected gives 202.
            new IndexRouterLibrary().execute(2, new Object[]{new LuaTable(), "notANumber"});
            fail();
        } catch (LuaError e) {
            assertEquals(202, e.getErrorCode());
        }
    }

    @Test
    public void forwardingLibrariesReachPersistenceAndLocales() {
        try {
            // The call surfaces SQLiteCantOpenDatabaseException directly rather than a LuaError.
            new ForwardingLibrary().execute(1, new Object[0]);
            fail();
        } catch (SQLiteCantOpenDatabaseException expected) {
        }
        LocaleLibrary locales = new LocaleLibrary(KonyMain.getAppContext());
        LuaTable bundle = new LuaTable();
        bundle.setTable("greeting", "Bonjour");
        // Index 6 sets the bundle for fr_FR and index 2 selects that locale; the same table is
        // then changed to "Salut" and passed at index 4, yet after the reload the lookup gives
        // "Bonjour".
        locales.execute(6, new Object[]{bundle, "fr_FR"});
        locales.execute(2, new Object[]{"fr_FR"});
        bundle.setTable("greeting", "Salut");
        locales.execute(4, new Object[]{bundle, "fr_FR"});
        // LocaleLibrary's last method reloads the bundles as they were set
        new SecondForwardingLibrary().execute(5, new Object[]{"fr_FR"});
        assertEquals("Bonjour", locales.execute(0, new Object[]{"greeting"})[0]);
    }

    @Test
    public void proxyAndModuleRoutersReachTheirLibraries() throws Exception {
        // ProxyLibrary2 hands on to ActionDispatcher, which opens the media path it is given
        try {
            // Without a path the call fails with code 100.
            new ProxyLibrary2().execute(0, new Object[0]);
            fail();
        } catch (LuaError e) {
            assertEquals(100, e.getErrorCode());
        }
        // Robolectric's media player prepares only data sources registered beforehand; this
        // registers song.mp3 with a duration of 1000 ms and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("song.mp3"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        assertTrue(new ProxyLibrary2().execute(0, new Object[]{"song.mp3"})[0] instanceof PlayerHandle);
        // ModuleRouter (made over LuaNetworkLibrary) first looks up its IntegrityChecks hook by a hidden name
        try {
            new ModuleRouter().execute(0, new Object[0]);
            fail();
        } catch (Exception e) {
            // Exception is caught and its type checked, because Java allows a catch of the checked
            // NoSuchMethodException only where the call declares it.
            assertTrue(e instanceof NoSuchMethodException);
        }
    }
}
