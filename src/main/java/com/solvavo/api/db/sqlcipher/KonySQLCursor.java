/*
 * Wraps the net.sqlcipher Cursor it is given and passes each call straight to it. Callers move
 * with moveToFirst and moveToNext, then read columns by 0-based index. Each is* check reads the
 * cursor's type for the current row. close closes the wrapped cursor itself.
 */
package com.solvavo.api.db.sqlcipher;

import com.solvavo.api.db.IKonySQLCursor;

import net.sqlcipher.Cursor;

/**
 * The rows of a SQLCipher query behind IKonySQLCursor. Column types come from the cursor, so the
 * type checks always work; numbers are handed out as Double, the scripts' number type.
 */
public class KonySQLCursor implements IKonySQLCursor {

    private Cursor cursor = null;

    public KonySQLCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    @Override
    public Object getLong(int columnIndex) {
        // An integer column comes back as a Double. Values above 2^53 lose precision; for example,
        // 9007199254740993 reads as 9007199254740992.
        return Double.valueOf(cursor.getLong(columnIndex));
    }

    @Override
    public Object getFloat(int columnIndex) {
        return Double.valueOf(cursor.getDouble(columnIndex));
    }

    @Override
    public Object getBlob(int columnIndex) {
        // Blobs are handed out as the byte array the cursor gives, without the Double conversion
        // used for numbers.
        return cursor.getBlob(columnIndex);
    }

    @Override
    public boolean isLong(int columnIndex) {
        // SQLite stores a type with each value, not each column, so the same column can answer
        // differently from one row to the next.
        return cursor.getType(columnIndex) == Cursor.FIELD_TYPE_INTEGER;
    }

    @Override
    public boolean isFloat(int columnIndex) {
        return cursor.getType(columnIndex) == Cursor.FIELD_TYPE_FLOAT;
    }

    @Override
    public boolean isBlob(int columnIndex) {
        return cursor.getType(columnIndex) == Cursor.FIELD_TYPE_BLOB;
    }

    @Override
    public boolean isString(int columnIndex) {
        return cursor.getType(columnIndex) == Cursor.FIELD_TYPE_STRING;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return cursor.getType(columnIndex) == Cursor.FIELD_TYPE_NULL;
    }

    @Override
    public boolean isInstanceOfAbstractWindowedCursor() {
        // Returns true because the is* checks above ask the cursor for each value's type.
        return true;
    }

    @Override
    public void close() {
        cursor.close();
    }
}
