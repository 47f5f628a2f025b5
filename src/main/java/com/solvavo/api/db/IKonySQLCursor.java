package com.solvavo.api.db;

/**
 * The rows of a query. The is* type checks work only where isInstanceOfAbstractWindowedCursor()
 * is true.
 */
public interface IKonySQLCursor {

    boolean moveToFirst();

    boolean moveToNext();

    int getCount();

    int getColumnCount();

    int getColumnIndex(String columnName);

    String getColumnName(int columnIndex);

    String getString(int columnIndex);

    Object getLong(int columnIndex);

    Object getFloat(int columnIndex);

    Object getBlob(int columnIndex);

    boolean isLong(int columnIndex);

    boolean isFloat(int columnIndex);

    boolean isBlob(int columnIndex);

    boolean isString(int columnIndex);

    boolean isNull(int columnIndex);

    boolean isInstanceOfAbstractWindowedCursor();

    void close();
}
