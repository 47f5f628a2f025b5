package com.solvavo.api.db;

/**
 * A SQL database connection as KonySqlManager uses it; implemented over Android's SQLite
 * (SqliteDatabaseWrapper) and over SQLCipher (KonySQLDatabase).
 */
public interface IKonySQLDatabase {

    IKonySQLDatabase openDatabase(String path, String password, boolean readOnly);

    IKonySQLDatabase openOrCreateDatabase(String path, String password);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    IKonySQLStatement compileStatement(String sql);

    IKonySQLCursor rawQuery(String sql, String[] selectionArgs);

    int getLastChangeCount();

    int getVersion();

    void close();
}
