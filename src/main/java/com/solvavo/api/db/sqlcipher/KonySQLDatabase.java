/*
 * Adapts SQLCipher's encrypted SQLiteDatabase to the IKonySQLDatabase interface. openDatabase or
 * openOrCreateDatabase must be called first. Each one loads the native libraries under the static
 * cipherInitialized flag, reading application.properties for the debug and FIPS flags. It then
 * opens the file under the app's database directory with the given password and keeps it in
 * database. The object registers itself as the SQLiteDatabaseHook, so preKey sets the
 * key-derivation iteration count before keying. Other methods forward to the open database;
 * compile and exec calls rewrap SQLCipher SQLExceptions as KonySQLException.
 */
package com.solvavo.api.db.sqlcipher;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteStatement;

public class KonySQLDatabase implements IKonySQLDatabase, SQLiteDatabaseHook {

    /**
     * Null until an open call succeeds and null again after close; every method except close
     * requires an open database.
     */
    private SQLiteDatabase database = null;
    public static boolean DEBUG = false;
    public static boolean USE_FIPS_SQLCIPHER = false;
    public static String TAG = "KonySQLCipherDatabase";
    /**
     * Used only by getLastChangeCount; it stays 7 if Build.VERSION.SDK does not parse as an
     * integer.
     */
    public static int mSDKVersion = 7;    /* Default to 7. */
    static {
        try {
            mSDKVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException ex) {
        }
    }
    /**
     * Static, so the first open in the process loads the libraries, and later opens in any
     * instance skip that step.
     */
    private static boolean cipherInitialized = false;
    /**
     * On x86_64 it returns without loading anything; on other ABIs it loads crypto_1_0_0 before
     * SQLCipher's own libraries. Failures are only logged, so SQLCipher loading still goes ahead.
     */
    private static void copySQLCipherFIPSSharedLibs(Context context) {
        try {
            String arch = KonyJavaScriptVM.getAppNativeAbi();

            if (DEBUG) Log.i(TAG, "found " + arch + " Arch");
            if (arch.equals("x86_64"))
                return;

            System.loadLibrary("crypto_1_0_0");

        } catch (Exception ex) {
            if (DEBUG) Log.i(TAG, "Failied loading SQLCipher FIPS " +
                    "compliant libraries. Exception : " + ex.toString());
            ex.printStackTrace();

        }
    }
    private static void initNativeSQLCipherLibs(Context context) {
        if (cipherInitialized == false) {
            // Must run before the FIPS check, because this call is what sets USE_FIPS_SQLCIPHER.
            readBuildOptions();

            if (USE_FIPS_SQLCIPHER) {
                copySQLCipherFIPSSharedLibs(context);
            }

            // cipherInitialized is set only after this returns, so if it throws, the next open
            // repeats the whole step.
            SQLiteDatabase.loadLibs(context);
            cipherInitialized = true;
        }
    }
    private static void readBuildOptions() {
        try {
            // Uses KonyMain's context rather than any argument; a missing file or read error is
            // printed, and both flags keep their current values.
            InputStream is = KonyMain.getAppContext().getAssets().open("application.properties");
            Properties properties = new Properties();
            try {
                properties.load(is);
            } finally {
                is.close();
            }

            String buildtype = properties.getProperty("BUILD");
            // Only exact values after trimming count: " debug " turns DEBUG on but "Debug" does
            // not. Flags are only ever switched on here, never off.
            if (buildtype != null && buildtype.trim().equals("debug")) {
                DEBUG = true;
            }

            String val = properties.getProperty("UseSQLCipherFIPS");
            if (val != null && val.trim().equals("true")) {
                USE_FIPS_SQLCIPHER = true;
            }

            if (DEBUG) Log.i(TAG, "USE_FIPS_SQLCIPHER = " + USE_FIPS_SQLCIPHER);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public IKonySQLStatement compileStatement(String sql) {
        SQLiteStatement statement;
        try {
            statement = database.compileStatement(sql);
            IKonySQLStatement stmt = new KonySQLStatement(statement);
            return stmt;
        } catch (net.sqlcipher.SQLException ex) {
            // Converted so callers see one Kony exception type; the open methods wrap
            // SQLiteException the same way.
            throw new KonySQLException(ex);
        }
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (net.sqlcipher.SQLException ex) {
            throw new KonySQLException(ex);
        }
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (net.sqlcipher.SQLException ex) {
            throw new KonySQLException(ex);
        }
    }

    @Override
    public int getLastChangeCount() {
        /**
         * lastChangeCount is not public in SQLiteDatabase, so it is invoked using reflection.
         */
        int ret = 0;
        // On API 11 and above this returns 0 without any query; below that, the hidden
        // lastChangeCount method is called by reflection, and any failure also gives 0.
        if(mSDKVersion < 11) {  //SDK 11 == Android 3.0 Honeycomb(HC)
            try {
                SQLiteDatabase sqliteDb = database;
                Method m = sqliteDb.getClass().getDeclaredMethod("lastChangeCount", (Class[]) null);
                m.setAccessible(true);
                ret = ((Integer)m.invoke(sqliteDb, (Object[]) null)).intValue();
            }
            catch(Exception e) {
                if (DEBUG) Log.d(TAG, " lastChangeCount api invocation failed ");
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int getVersion() {
        return (database.getVersion());
    }

    @Override
    public IKonySQLDatabase openDatabase(String strPathToSQLFile, String password, boolean readOnly) {
        SQLiteDatabase db = null;
        IKonySQLDatabase kdb = null;
        Context appContext = KonyMain.getAppContext();
        // A bare file name is placed under the app's private databases directory.
        String dbPath = appContext.getDatabasePath(strPathToSQLFile).getPath();
        try {
            initNativeSQLCipherLibs(appContext);

            if (readOnly) {
                // Passing this as the hook makes SQLCipher call preKey and postKey around applying
                // the password.
                db = SQLiteDatabase.openDatabase(dbPath, password, null, SQLiteDatabase.OPEN_READONLY, this);
            } else {
                db = SQLiteDatabase.openDatabase(dbPath, password, null, SQLiteDatabase.OPEN_READWRITE, this);
            }

            database = db;
            // The same object is returned, so the caller's interface reference and this instance
            // share one database handle.
            kdb = this;
        } catch(SQLiteException ex) {
            throw new KonySQLException(ex);
        }
        
        return kdb;
    }

    @Override
    public IKonySQLDatabase openOrCreateDatabase(String strFilePath, String password) {
        Context appContext = KonyMain.getAppContext();
        SQLiteDatabase db = null;
        IKonySQLDatabase kdb = null;
        try {
            initNativeSQLCipherLibs(appContext);
            String dbPath = appContext.getDatabasePath(strFilePath).getPath();
            // Unlike openDatabase, this creates the file if it is missing and always opens it
            // read-write.
            db = SQLiteDatabase.openOrCreateDatabase(dbPath, password, null, this);
            database = db;
            kdb = this;
        } catch(SQLiteException ex) {
            throw new KonySQLException(ex);
        }
        return kdb;
    }

    @Override
    public void postKey(SQLiteDatabase database) {
    }

    @Override
    public void preKey(SQLiteDatabase database) {
        // Runs before the key is applied, so the password is derived with 4000 iterations; the
        // count must match the one the file was keyed with.
        database.rawExecSQL("PRAGMA cipher_default_kdf_iter = 4000");
    }
    
    @Override
    public IKonySQLCursor rawQuery(String sql, String[] selectionArgs) {
        // Not in a try block, so SQLCipher exceptions from the query pass through without being
        // converted.
        Cursor c = database.rawQuery(sql, selectionArgs);
        IKonySQLCursor kc = new KonySQLCursor(c);
        return kc;
    }
    
    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
    
}
