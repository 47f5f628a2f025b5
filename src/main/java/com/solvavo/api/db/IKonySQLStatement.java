package com.solvavo.api.db;

/**
 * A compiled SQL statement; its arguments are bound by 1-based index.
 */
public interface IKonySQLStatement {

    void bindObjectToProgram(int index, Object value);

    long executeInsert();

    int executeUpdateDelete(IKonySQLDatabase db, String sql, Object[] bindArgs);
}
