/*
 * Drives the locale library through its indexed execute entry under a US English Robolectric
 * configuration. Index 1 reads the current locale, index 2 switches it and changes the app
 * resources' configuration too, and index 9 answers a locale table. Indexes 6, 0, 7, 10 and 11
 * then load a string bundle for fr_FR and query it. All calls share one library instance, so the
 * order matters: every read after the switch depends on fr_FR being current.
 */
package app.tables;

import static org.junit.Assert.*;
import android.content.*;
import com.solvavo.vm.LuaTable;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LocaleLibraryTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void currentLocaleReadANewOneSetAndItsStrings() {
        Context context = RuntimeEnvironment.getApplication();
        LocaleLibrary lib = new LocaleLibrary(context);
        assertEquals("en_US", lib.execute(1, new Object[0])[0]);
        assertNull(lib.execute(2, new Object[]{"fr_FR"}));
        assertEquals("fr_FR", lib.execute(1, new Object[0])[0]);
        assertEquals(Locale.FRANCE, context.getResources().getConfiguration().getLocales().get(0));
        // the locale table's keys are hidden names (""), so the last entry, the display name, is left
        assertEquals(Locale.FRANCE.getDisplayName(), ((LuaTable) lib.execute(9, new Object[0])[0]).getTable(""));

        LuaTable bundle = new LuaTable();
        bundle.setTable("greeting", "Bonjour");
        lib.execute(6, new Object[]{bundle, "fr_FR"});
        assertEquals("Bonjour", lib.execute(0, new Object[]{"greeting"})[0]);
        // A key missing from the loaded bundle makes execute return null itself, not an array
        // holding nil.
        assertNull(lib.execute(0, new Object[]{"missing"}));
        assertEquals(1.0, lib.execute(7, new Object[]{"fr_FR"})[0]);
        lib.execute(11, new Object[]{"fr_FR"});
        assertEquals(Boolean.FALSE, lib.execute(10, new Object[]{"fr_FR"})[0]);
    }
}
