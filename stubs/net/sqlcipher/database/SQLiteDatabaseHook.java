/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook: called before and after the
 * key would be applied when a database opens (SQLCipher's native libraries run on Android devices
 * only; the stand-in applies no key).
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
