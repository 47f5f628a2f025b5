/*
 * Wraps one compiled SQLCipher statement behind IKonySQLStatement. Values are bound by their Java
 * type, the statement runs as an insert or an update/delete, and any SQLCipher SQLException is
 * rethrown as KonySQLException.
 */
package com.solvavo.api.db.sqlcipher;

import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteStatement;

/**
 * A compiled SQLCipher statement behind IKonySQLStatement.
 */
public class KonySQLStatement implements IKonySQLStatement {

    private SQLiteStatement statement = null;

    public KonySQLStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    // Binds by the value's type: null, whole numbers, other numbers, byte arrays, else its text.
    @Override
    public void bindObjectToProgram(int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            // A Boolean binds as 1 for true and 0 for false.
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            // Any other type binds as its toString text, e.g. a Character 'x' binds as "x".
            statement.bindString(index, value.toString());
        }
    }

    @Override
    public long executeInsert() {
        try {
            return statement.executeInsert();
        } catch (SQLException e) {
            throw new KonySQLException(e);
        }
    }

    @Override
    public int executeUpdateDelete(IKonySQLDatabase db, String sql, Object[] bindArgs) {
        try {
            if (bindArgs != null) {
                for (int i = 0; i < bindArgs.length; i++) {
                    // SQL parameters are 1-based, so bindArgs[0] binds to index 1; a null bindArgs
                    // binds nothing and runs the statement as it stands.
                    bindObjectToProgram(i + 1, bindArgs[i]);
                }
            }
            // Returns the number of rows changed.
            return statement.executeUpdateDelete();
        } catch (SQLException e) {
            throw new KonySQLException(e);
        }
    }
}
