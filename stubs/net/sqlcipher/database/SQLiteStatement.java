/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteStatement, handed on to
 * android.database.sqlite.SQLiteStatement (SQLCipher's native libraries run on Android devices
 * only). Only the members the project calls.
 */
package net.sqlcipher.database;

/**
 * Unlike SQLCipher's SQLiteStatement, which extends SQLiteProgram and can be closed, this only
 * wraps an android.database.sqlite statement and has no close method.
 */
public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public int executeUpdateDelete() {
        try {
            return statement.executeUpdateDelete();
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }
}
