/*
 * Stand-in for SQLCipher's net.sqlcipher.SQLException. The served SQLCipher library loads native
 * libraries built for Android devices only, so this stand-in hands on to android.database.sqlite
 * (no encryption). Only the members the project calls.
 */
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException(String message) {
        super(message);
    }
}
