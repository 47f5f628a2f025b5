/*
 * Tests the encrypted-database class through the database interfaces. A file is opened or created
 * with a key, and rows are inserted in one committed and one rolled-back transaction. The rows are
 * read back with typed cursors, and SQL errors come out as KonySQLException with SQLite's message.
 * Files live in the application's files directory once install has set the application contexts,
 * and KonySqlManager's static dbDirectory is cleared before and after each test.
 */
package com.solvavo.api.db.sqlcipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.tables.KonySqlManager;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.api.db.IKonySQLStatement;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class KonySQLDatabaseTest {

    // The test's application as the runtime's application context.
    static void install() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    static java.io.File filesDir() {
        install();
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Runs both before and after each test, so a directory set by one test does not carry into
     * another.
     */
    @Before
    @After
    public void resetManagerFolder() {
        KonySqlManager.dbDirectory = null;
    }

    /**
     * Builds the bind values in column order.
     */
    private static LuaTable row(Object... values) {
        LuaTable t = new LuaTable();
        for (Object v : values) {
            t.add(v);
        }
        return t;
    }

    // The encrypted-database class on the sqlcipher stand-in: create, bound inserts through
    // KonySqlManager.execute, commit and roll back, typed rows back, close.
    @Test
    public void encryptedDatabaseStoresAndReadsRows() {
        String path = new File(filesDir(), "cipher.db").getPath();
        IKonySQLDatabase db = new KonySQLDatabase().openOrCreateDatabase(path, "secret");
        db.execSQL("CREATE TABLE t(name TEXT, n INTEGER, f REAL, b BLOB)");

        String insert = "INSERT INTO t VALUES (?, ?, ?, ?)";
        KonySqlManager manager = new KonySqlManager(new Object[]{"cipher-manager.db"});
        db.beginTransaction();
        // The argument array holds 1.0, the SQL and the row, while the compiled statement is
        // passed separately for binding the four values.
        manager.execute(db, new Object[]{1.0, insert, row("a", 7L, 1.5, new byte[]{1, 2})},
                db.compileStatement(insert));
        // Marked successful before endTransaction, so this insert is committed.
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        IKonySQLStatement stmt = db.compileStatement(insert);
        stmt.bindObjectToProgram(1, "rolled back");
        stmt.executeInsert();
        // No setTransactionSuccessful here, so endTransaction rolls back the second insert and the
        // table keeps one row.
        db.endTransaction();
        db.close();

        // Reopened read-only (true) with the same key.
        IKonySQLDatabase ro = new KonySQLDatabase().openDatabase(path, "secret", true);
        IKonySQLCursor c = ro.rawQuery("SELECT name, n, f, b FROM t WHERE name = ?", new String[]{"a"});
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertTrue(c.isString(0) && c.isLong(1) && c.isFloat(2) && c.isBlob(3));
        assertEquals("a", c.getString(0));
        assertEquals(7.0, c.getLong(1));
        assertEquals(1.5, c.getFloat(2));
        assertEquals(2, ((byte[]) c.getBlob(3)).length);
        assertFalse(c.moveToNext());
        c.close();
        // count(*) read through getString gives "1", which confirms the rollback.
        IKonySQLCursor all = ro.rawQuery("SELECT count(*) FROM t", null);
        all.moveToFirst();
        assertEquals("1", all.getString(0));
        all.close();
        ro.close();
    }

    // Errors come out as the database interfaces' exception, with SQLite's message.
    @Test
    public void errorsAreKonySQLExceptions() {
        KonySQLDatabase db = new KonySQLDatabase();
        try {
            // A read-only open of a file that does not exist throws KonySQLException.
            db.openDatabase(new File(filesDir(), "missing.db").getPath(), "k", true);
            fail();
        } catch (KonySQLException expected) {
        }
        db.openOrCreateDatabase(new File(filesDir(), "bad.db").getPath(), "k");
        try {
            // Statement errors keep SQLite's message text, which is checked by substring.
            db.execSQL("INSERT INTO nosuch VALUES (?)", new Object[]{1});
            fail();
        } catch (IKonySQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no such table"));
        }
        try {
            db.compileStatement("SELEC 1");
            fail();
        } catch (KonySQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("syntax error"));
        }
        db.close();
        // Closing a second time must not throw.
        db.close();
    }
}
