package com.solvavo.api.db.sqlcipher;

import com.solvavo.api.db.IKonySQLException;

import net.sqlcipher.SQLException;

/**
 * A SQLCipher error as the database interfaces throw it; message and text are the cause's.
 */
public class KonySQLException extends IKonySQLException {

    public SQLException cause = null;

    public KonySQLException(SQLException e) {
        super();
        cause = e;
    }

    @Override
    public String getMessage() {
        return cause != null ? cause.getMessage() : super.getMessage();
    }

    @Override
    public String toString() {
        return cause != null ? cause.toString() : super.toString();
    }
}
