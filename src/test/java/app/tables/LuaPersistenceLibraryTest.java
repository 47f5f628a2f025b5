package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LuaPersistenceLibraryTest {

    // Tried behind the hidden names: the persistent store and the cache database name
    // their database files with hidden strings, empty here, so each path ends in a folder that
    // SQLite can't open. The cache database turns that into its error code 1800.
    @Test
    public void hiddenDatabaseNamesCannotBeOpened() throws Exception {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        try {
            new LuaPersistenceLibrary().execute(5, new Object[0]);
            fail();
        } catch (SQLiteCantOpenDatabaseException expected) {
        }
        Field instance = CacheDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            CacheDatabase.getInstance(RuntimeEnvironment.getApplication());
            fail();
        } catch (LuaError e) {
            assertEquals(1800, e.getErrorCode());
        } finally {
            instance.set(null, null);
        }
    }
}
