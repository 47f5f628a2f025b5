/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor: the rows of a query, handed on to the
 * android.database.Cursor that android.database.sqlite returns (SQLCipher's native libraries run
 * on Android devices only). Only the members the project calls.
 */
package net.sqlcipher;

/**
 * Unlike SQLCipher's Cursor, which is an interface extending android.database.Cursor, this is a
 * class that wraps the android.database.sqlite cursor, so it cannot be passed where an
 * android.database.Cursor is expected.
 */
public class Cursor {
    public static final int FIELD_TYPE_NULL = android.database.Cursor.FIELD_TYPE_NULL;
    public static final int FIELD_TYPE_INTEGER = android.database.Cursor.FIELD_TYPE_INTEGER;
    public static final int FIELD_TYPE_FLOAT = android.database.Cursor.FIELD_TYPE_FLOAT;
    public static final int FIELD_TYPE_STRING = android.database.Cursor.FIELD_TYPE_STRING;
    public static final int FIELD_TYPE_BLOB = android.database.Cursor.FIELD_TYPE_BLOB;

    private final android.database.Cursor cursor;

    public Cursor(android.database.Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public int getCount() {
        return cursor.getCount();
    }

    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    public int getType(int columnIndex) {
        return cursor.getType(columnIndex);
    }

    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    public byte[] getBlob(int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    public void close() {
        cursor.close();
    }
}
