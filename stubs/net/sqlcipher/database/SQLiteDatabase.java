/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase. The served SQLCipher library
 * loads native libraries built for Android devices only, so this hands on to
 * android.database.sqlite.SQLiteDatabase: the password is taken but no key is applied, so the
 * file is not encrypted. Errors from android.database.sqlite come out as SQLiteException, as
 * SQLCipher's own do. Only the members the project calls.
 */
package net.sqlcipher.database;

import android.content.Context;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; android.database.sqlite needs nothing loaded. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
            SQLiteDatabaseHook hook) {
        SQLiteDatabase db;
        try {
            db = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
        if (hook != null) {
            hook.preKey(db);
            // No cipher here: the key would be applied between the two hooks.
            hook.postKey(db);
        }
        return db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
            SQLiteDatabaseHook hook) {
        return openDatabase(path, password, factory,
                OPEN_READWRITE | android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY, hook);
    }

    public void rawExecSQL(String sql) {
        execSQL(sql);
    }

    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return new Cursor(database.rawQuery(sql, selectionArgs));
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public SQLiteStatement compileStatement(String sql) {
        try {
            return new SQLiteStatement(database.compileStatement(sql));
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void close() {
        database.close();
    }
}
