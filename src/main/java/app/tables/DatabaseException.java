/*
 * Exception carrying either its own message or a wrapped Android SQLException; when wrapped,
 * getMessage, toString and printStackTrace report the wrapped exception.
 */
package app.tables;

import android.database.SQLException;

import com.solvavo.api.db.IKonySQLException;

public class DatabaseException extends IKonySQLException {

    public SQLException cause = null;

    public DatabaseException(String str) {
        super(str);

    }

    /**
     * Passing null leaves cause null, so each override falls back to the superclass.
     */
    public DatabaseException(SQLException e) {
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

    @Override
    public void printStackTrace() {

        if (cause != null) {
            cause.printStackTrace();
        } else {
            super.printStackTrace();
        }
    }
}
