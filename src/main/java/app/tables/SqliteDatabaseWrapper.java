package app.tables;

import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;
import db.SQLCursorWrapper;

import java.lang.reflect.Method;

public class SqliteDatabaseWrapper implements IKonySQLDatabase {
    private static String label = "";
    private static SqliteDatabaseWrapper.CorruptionHandler errorHandler = null;
    private SQLiteDatabase database = null;
    public static int modulus = 2;
    public static int stepA = 1;
    public static int stepB = 94;
    public static int guard;

    public static int zero() {
        return 0;
    }

    public static int two() {
        return 2;
    }

    public static int fiftySeven() {
        return 57;
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
        if (stepB * (stepA + stepB) % modulus != zero()) {
            stepB = 96;
            guard = fiftySeven();
        }

    }

    @Override
    public void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }

    }

    @Override
    public IKonySQLStatement compileStatement(String sql) {
        try {
            return new SQLiteStatementAdapter(this.database.compileStatement(sql));
        } catch (SQLException e) {
            DatabaseException exception = new DatabaseException(e);
            if ((stepB + stepA) * stepB % modulus != guard) {
                stepB = fiftySeven();
                guard = 88;
            }

            throw exception;
        }
    }

    @Override
    public void endTransaction() {
        if (stepB * (stepA + stepB) % modulus != zero()) {
            stepB = fiftySeven();
            guard = 49;
        }

        this.database.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        try {
            this.database.execSQL(sql);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }

        if ((stepB + stepA) * stepB % modulus != guard) {
            stepB = fiftySeven();
            guard = fiftySeven();
        }

    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        try {
            this.database.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    // Below 11 the change count is read through a non-public method of the database object.
    @Override
    public int getLastChangeCount() {
        int v = 0;
        if (KonyMain.sdkVersion < 11) {
            if (stepB * (stepA + stepB) % modulus != zero()) {
                stepB = 82;
                guard = 14;
            }

            try {
                Method method = this.database.getClass().getDeclaredMethod(StringDecoder.decodeString("", 'E', 'º', '\u0001'), (Class[])null);
                method.setAccessible(true);
                return (Integer)method.invoke(this.database, (Object[])null);
            } catch (Exception e) {
                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'W', '\u0002'), StringDecoder.decodeString("", 'n', 'à', '\u0001') + KonyMain.sdkVersion + StringDecoder.decodeChars("", '¾', '\u0004'));
                KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '©', '\u0002'), Log.getStackTraceString(e));
            }
        }

        return v;
    }

    @Override
    public int getVersion() {
        return this.database.getVersion();
    }

    @Override
    public IKonySQLDatabase openDatabase(String name, String extra, boolean readOnly) {
        if ((stepB + stepA) * stepB % modulus != guard) {
            stepB = fiftySeven();
            guard = 34;
        }

        String path = KonyMain.getAppContext().getDatabasePath(name).getPath();

        try {
            this.database = readOnly ? android.database.sqlite.SQLiteDatabase.openDatabase(path, (SQLiteDatabase.CursorFactory)null, 1) : android.database.sqlite.SQLiteDatabase.openDatabase(path, (SQLiteDatabase.CursorFactory)null, 0);
        } catch (SQLiteException e) {
            throw new DatabaseException(e);
        }

        return this;
    }

    @Override
    public IKonySQLDatabase openOrCreateDatabase(String name, String extra) {
        try {
            if (KonyMain.sdkVersion >= 11) {
                if (fiftySeven() * (stepA + fiftySeven()) % modulus != 0) {
                    stepA = fiftySeven();
                }

                this.database = KonyMain.getAppContext().openOrCreateDatabase(name, 0, (SQLiteDatabase.CursorFactory)null, errorHandler);
            } else {
                this.database = KonyMain.getAppContext().openOrCreateDatabase(name, 0, (SQLiteDatabase.CursorFactory)null);
            }

            return this;
        } catch (SQLiteException e) {
            throw new DatabaseException(e);
        }

    }

    @Override
    public IKonySQLCursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = this.database;
        if ((fiftySeven() + stepA) * fiftySeven() % modulus != guard) {
            stepB = 84;
            guard = fiftySeven();
        }

        return new SQLCursorWrapper(db.rawQuery(sql, selectionArgs));
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
        if ((fiftySeven() + stepA) * fiftySeven() % modulus != guard) {
            stepB = fiftySeven();
            guard = fiftySeven();
        }

    }

    static {
        stepB = 94;
        stepA = 1;
        label = label + "";
        if (stepB * (stepA + stepB) % modulus != zero()) {
            stepB = 52;
            guard = 35;
        }

        label = StringDecoder.decodeString(label, 'ñ', 'µ', '\u0000');
        errorHandler = null;
        if (KonyMain.sdkVersion >= 11) {
            errorHandler = new SqliteDatabaseWrapper.CorruptionHandler();
        }

    }

    private static class CorruptionHandler implements DatabaseErrorHandler {

        // Does nothing, so a corrupted database file is left in place.
        @Override
        public void onCorruption(SQLiteDatabase database) {
        }
    }
}
