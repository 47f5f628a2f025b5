/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException; the stand-in SQLiteDatabase
 * throws it for every android.database.SQLException it meets (SQLCipher's native libraries run on
 * Android devices only). Only the members the project calls.
 */
package net.sqlcipher.database;

import net.sqlcipher.SQLException;

public class SQLiteException extends SQLException {

    public SQLiteException(String message) {
        super(message);
    }
}
