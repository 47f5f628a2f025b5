/*
 * Drives InstanceLibrary by method index. Index 0 opens a database instance and returns a numeric
 * key; repeating the same open, or calling index 6, returns that same key. Index 1 queues a
 * transaction whose function runs statements through index 4 with the id it is handed, then calls
 * one of two callbacks. The test waits for a callback while idling the main looper, joins
 * KonySqlManager.worker, and reads the inserted row back. It then checks that indices 0–4 and 6
 * each fail with error 201 when given only the key.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.android.KonyApplication;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** InstanceLibrary: database instances (KonySqlManager) and their transactions, by index. */
@RunWith(RobolectricTestRunner.class)
public class InstanceLibraryTest {

    @After
    public void tearDown() {
        // Cleared after each test so that a directory set during a run does not carry over.
        KonySqlManager.dbDirectory = null;
    }

    private static Function fn(final java.util.function.Consumer<Object[]> body) {
        return new Function() {
            @Override
            public Object[] execute(Object[] params) {
                body.accept(params);
                return null;
            }
        };
    }

    @Test
    public void instanceRunsAQueuedTransaction() throws Exception {
        // Both contexts are set before the library opens any database.
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        KonySqlManager.dbDirectory = null;
        final InstanceLibrary lib = new InstanceLibrary();
        Object[] open = {"instances.db", "v1", "desc"};
        Double key = (Double) lib.execute(0, open)[0];
        assertEquals(key, lib.execute(0, open)[0]);
        // createKey's name suffix is hidden too (""): same key
        assertEquals(key, lib.execute(6, open)[0]);

        final LuaTable row = new LuaTable();
        row.add("a");
        final CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the callback lambda record a value the test reads afterwards.
        final Object[] error = new Object[1];
        // the transaction's statements go through callInstance (4) with the session's id
        Function tx = fn(p -> {
            lib.execute(4, new Object[]{p[0], "CREATE TABLE t(name TEXT)"});
            lib.execute(4, new Object[]{p[0], "INSERT INTO t VALUES (?)", row});
        });
        // Either callback counts the latch down. The first one also stores its second argument,
        // which must be null for the test to pass.
        lib.execute(1, new Object[]{key, tx, fn(p -> {
            error[0] = p[1];
            done.countDown();
        }), fn(p -> done.countDown())});
        long end = System.currentTimeMillis() + 20000;
        // Polls every 10 ms and idles the main looper each time so that posted callbacks run. The
        // test fails once 20 s have passed.
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(System.currentTimeMillis() < end);
        }
        assertNull(error[0]);
        ((Thread) KonySqlManager.worker).join(20000);
        // Opens the instance's database from the object stored under the key.
        IKonySQLDatabase db = KonySqlManager.openDatabaseFor(lib.instances.get(key), false);
        IKonySQLCursor c = db.rawQuery("SELECT name FROM t", null);
        assertTrue(c.moveToFirst() && "a".equals(c.getString(0)));
        c.close();
        db.close();

        // Each of these indices is called with the key alone, and each must raise error 201.
        for (int index : new int[]{0, 1, 2, 3, 4, 6}) {
            try {
                lib.execute(index, new Object[]{key});
                fail();
            } catch (LuaError e) {
                assertEquals(201, e.getErrorCode());
            }
        }
    }
}
