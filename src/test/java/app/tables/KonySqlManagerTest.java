/*
 * Drives KonySqlManager transactions end to end against a database named jobs.db. The transaction
 * helper builds three script callbacks and enqueues a session. Inside the transaction callback it
 * looks the session up by its first argument and queues each statement with that id in front; the
 * error or completion callback then releases a latch. While waiting, the test thread idles the
 * main looper, then joins the static worker thread, so statements, callbacks and commit have all
 * finished before names() reads the rows back. setUp resets the static directory and queue count
 * so each test starts with a fresh manager.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KonySqlManagerTest {

    // The test's application as the runtime's application context.
    static void install() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets a lambda serve as a script function; fn wraps one as a Function whose execute passes
     * its parameters straight through.
     */
    interface Body {
        Object[] run(Object[] args);
    }

    // A script callback.
    private static Function fn(final Body body) {
        return new Function() {
            @Override
            public Object[] execute(Object[] params) {
                return body.run(params);
            }
        };
    }

    /**
     * Builds a list-style table by appending each value in order; used for the bound parameters.
     */
    private static LuaTable row(Object... values) {
        LuaTable t = new LuaTable();
        for (Object v : values) {
            t.add(v);
        }
        return t;
    }

    private KonySqlManager manager;

    @Before
    public void setUp() {
        install();
        // dbDirectory and queuedCount are static, so values from an earlier test would otherwise
        // carry into this manager.
        KonySqlManager.dbDirectory = null;
        KonySqlManager.queuedCount = 0;
        manager = new KonySqlManager(new Object[]{"jobs.db"});
    }

    @After
    public void tearDown() {
        KonySqlManager.dbDirectory = null;
    }

    /** Runs one transaction whose callback queues the statements; returns the error table or null. */
    private Object transaction(final Object[]... statements) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // One-element array so the lambda can record the error table; it stays null when the
        // completion callback fires instead.
        final Object[] error = new Object[1];
        Function tx = fn(args -> {
            KonySqlManager.Session session = KonySqlManager.sessions.get(args[0]);
            for (Object[] s : statements) {
                // Each statement array reads {sql, params, success callback, error handler}; with
                // the session id put in front, a row becomes e.g. {id, "INSERT INTO t VALUES (?,
                // ?)", row("a", 1.0), ok}.
                Object[] tokens = new Object[s.length + 1];
                tokens[0] = args[0];
                System.arraycopy(s, 0, tokens, 1, s.length);
                session.queueOperation(tokens);
            }
            return null;
        });
        Function failed = fn(args -> {
            // The error callback receives the error table as its second argument.
            error[0] = args[1];
            done.countDown();
            return null;
        });
        Function complete = fn(args -> {
            done.countDown();
            return null;
        });
        // Arguments are null, then the transaction, error and completion callbacks.
        manager.enqueueSession(new Object[]{null, tx, failed, complete}, false);
        long end = System.currentTimeMillis() + 20000;
        // callbacks run on the runtime's dispatcher; let it run if it is this (main) thread's looper
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Fails the test after 20 seconds instead of hanging.
            assertTrue(System.currentTimeMillis() < end);
        }
        ((Thread) KonySqlManager.worker).join(20000);
        return error[0];
    }

    private List<String> names() {
        IKonySQLDatabase db = KonySqlManager.openDatabaseFor(manager, true);
        IKonySQLCursor c = db.rawQuery("SELECT name, n FROM t ORDER BY name", null);
        List<String> names = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                names.add(c.getString(0) + "=" + c.getLong(1));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return names;
    }

    // Statements with bound parameters run in a committed transaction; rows read back.
    @Test
    public void transactionCommitsBoundStatements() throws Exception {
        final int[] statementCallbacks = {0};
        Function ok = fn(args -> {
            statementCallbacks[0]++;
            return null;
        });
        Object error = transaction(
                new Object[]{"CREATE TABLE t(name TEXT, n REAL)"},
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("a", 1.0), ok},
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("b", 2.5), ok});
        assertEquals(null, error);
        // Only the two inserts carry a success callback, so the count is 2, not 3.
        assertEquals(2, statementCallbacks[0]);
        assertEquals(List.of("a=1.0", "b=2.5"), names());
    }

    // A failing statement rolls the transaction back and hands its message to the error callback,
    // unless the statement's own error handler answers false, which lets the transaction go on.
    @Test
    public void failedStatementRollsBackUnlessHandlerContinues() throws Exception {
        transaction(new Object[]{"CREATE TABLE t(name TEXT, n REAL)"});
        // An error handler that returns false lets the transaction go on: c and d commit and the
        // failed insert is skipped.
        Function goOn = fn(args -> new Object[]{Boolean.FALSE});
        assertEquals(null, transaction(
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("c", 3.0)},
                new Object[]{"INSERT INTO nosuch VALUES (1)", null, null, goOn},
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("d", 4.0)}));
        // Returning true stops it: e is rolled back, f never runs, and the error table's contents
        // mention the missing table.
        Function stop = fn(args -> new Object[]{Boolean.TRUE});
        Object error = transaction(
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("e", 5.0)},
                new Object[]{"INSERT INTO nosuch VALUES (1)", null, null, stop},
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("f", 6.0)});
        assertTrue(((LuaTable) error).map.toString().contains("no such table"));
        // A failing statement with no handler at all also aborts, so g is rolled back.
        assertTrue(transaction(
                new Object[]{"INSERT INTO t VALUES (?, ?)", row("g", 7.0)},
                new Object[]{"INSERT INTO nosuch VALUES (1)"}) instanceof LuaTable);
        // Only the transaction whose handler returned false left rows behind.
        assertEquals(List.of("c=3.0", "d=4.0"), names());

        // A direct execSQL with bad syntax is caught as IKonySQLException and must also be a
        // DatabaseException carrying SQLite's message.
        IKonySQLDatabase db = KonySqlManager.openDatabaseFor(manager, false);
        try {
            db.execSQL("SELEC 1");
            // Reached only if execSQL did not throw.
            assertFalse(true);
        } catch (IKonySQLException e) {
            assertTrue(e instanceof DatabaseException && e.getMessage().contains("syntax error"));
        } finally {
            db.close();
        }
    }
}
