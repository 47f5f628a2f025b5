/*
 * Checks that index 0 records a tag and a value and sets the static logging flag, after which
 * indexes 1 to 3 answer the tag, the value and nil.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.LuaNil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingLibraryTest {

    /**
     * The flag is static and outlives the test instance, so each test turns it off to leave the
     * next test at the default.
     */
    @After
    public void tearDown() {
        LoggingLibrary.loggingEnabled = false;
    }

    @Test
    public void loggingLibraryRecordsAnActionAndAnswersItsValues() {
        LoggingLibrary lib = new LoggingLibrary();
        assertNull(lib.execute(0, new Object[]{"tag", 3.0}));
        assertTrue(LoggingLibrary.loggingEnabled);
        assertArrayEquals(new Object[]{"tag"}, lib.execute(1, new Object[0]));
        assertArrayEquals(new Object[]{3.0}, lib.execute(2, new Object[0]));
        assertArrayEquals(new Object[]{LuaNil.nil}, lib.execute(3, new Object[0]));
    }
}
