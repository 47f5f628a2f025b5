package app.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Set;

public class LuaPersistenceLibrary implements Library
{
    private SQLiteDatabase database;
    private LinkedHashMap<String, Object> valueCache;
    private String[] keyCache;
    private String databasePath;
    private static final int TYPE_NUMBER = 0;
    private static final int TYPE_STRING = 1;
    private static final int TYPE_BOOLEAN = 3;
    private static final int TYPE_TABLE = 4;
    
    public static String firstExportedText;
    public static String secondExportedText;
    public static String thirdExportedText;
    public static String fourthExportedText;
    public static String fifthExportedText;
    public static String sixthExportedText;
    private static String firstReservedText;
    private static String secondReservedText;
    private static String thirdReservedText;
    private static String fourthReservedText;
    private static String fifthReservedText;
    private static String sixthReservedText;
    private static String seventhReservedText;
    private static String eighthReservedText;
    private static String ninthReservedText;
    private static final String[] methodNames;
    // Cached in place of table values; tables are read from the database when requested.
    private static final Object tableMarker;
    
    public LuaPersistenceLibrary() {
        super();
        this.databasePath = null;
    }
    
    private Object readCursorValue(final int type, final Cursor cursor) {
        Object o = null;
        switch (type) {
            case 0: {
                o = cursor.getDouble(0);
                break;
            }
            case 1: {
                o = cursor.getString(0);
                break;
            }
            case 3: {
                o = (cursor.getInt(0) != 0);
                break;
            }
            case 4: {
                o = LuaPersistenceLibrary.tableMarker;
                break;
            }
        }
        return o;
    }
    
    private void loadAllEntries() {
        this.valueCache = new LinkedHashMap<String, Object>();
        final Cursor rawQuery = this.database.rawQuery(StringDecoder.decodeChars("", '@', '\u0005'), (String[])null);
        while (rawQuery.moveToNext()) {
            final String string = rawQuery.getString(0);
            Object value = null;
            switch (rawQuery.getInt(1)) {
                case 0: {
                    value = rawQuery.getDouble(2);
                    break;
                }
                case 1: {
                    value = rawQuery.getString(2);
                    break;
                }
                case 3: {
                    value = (rawQuery.getInt(2) != 0);
                    break;
                }
                case 4: {
                    value = LuaPersistenceLibrary.tableMarker;
                    break;
                }
            }
            this.valueCache.put(string, value);
        }
        rawQuery.close();
    }
    
    private void persistEntry(final String s, final Object o) {
        if (s != null && o != null) {
            final ContentValues initialValues = new ContentValues();
            initialValues.put(StringDecoder.decodeString("", '\u00a1', 'v', '\u0001'), s);
            if (o instanceof String) {
                initialValues.put(StringDecoder.decodeChars("", '8', '\u0004'), 1);
                initialValues.put(StringDecoder.decodeString("", '/', '\u00c9', '\u0002'), (String)o);
            }
            else if (o instanceof Boolean) {
                initialValues.put(StringDecoder.decodeChars("", '\u00d3', '\u0001'), 3);
                initialValues.put(StringDecoder.decodeString("", 'Y', '\u000b', '\0'), (boolean)o);
            }
            else if (o instanceof Number) {
                initialValues.put(StringDecoder.decodeChars("", '\u00e4', '\0'), 0);
                initialValues.put(StringDecoder.decodeChars("", '\u00ea', '\u0005'), (double)o);
            }
            else {
                if (!(o instanceof LuaTable)) {
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'E', '\0'), StringDecoder.decodeChars("", '\u00db', '\u0003'));
                    throw new LuaError(100, StringDecoder.decodeChars("", '.', '\0'), StringDecoder.decodeChars("", '\u00f0', '\u0005'));
                }
                initialValues.put(StringDecoder.decodeString("", 'C', '\u00d8', '\u0002'), 4);
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                ObjectOutputStream out2 = null;
                try {
                    try {
                        (out2 = new ObjectOutputStream(out)).writeObject(o);
                        final byte[] byteArray = out.toByteArray();
                        try {
                            out2.close();
                        }
                        catch (IOException ex3) {}
                        out2 = null;
                        initialValues.put(StringDecoder.decodeChars("", '\u00a2', '\u0003'), byteArray);
                    }
                    finally {
                        if (out2 != null) {
                            try {
                                out2.close();
                            }
                            catch (IOException ex2) {}
                        }
                    }
                }
                catch (IOException ex) {
                    KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\\', '\u0005'), StringDecoder.decodeChars("", '\u00bb', '\u0005') + s);
                    KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '3', '\u009c', '\0'), "" + ex);
                    return;
                }
            }
            if (this.database.insert(StringDecoder.decodeChars("", '\u001a', '\u0001'), StringDecoder.decodeChars("", '\u00a7', '\u0002'), initialValues) != -1L) {
                this.valueCache.put(s, (o instanceof LuaTable) ? LuaPersistenceLibrary.tableMarker : o);
            }
        }
    }
    
    private String resolveDatabaseName() {
        if (KonyMain.b043Eо043E043Eоо && KonyMain.getAppType() == 3) {
            return StringDecoder.decodeChars("", '\u0093', '\u0002');
        }
        return StringDecoder.decodeString("", '\u00a0', '\u00c9', '\0');
    }
    
    private Object lookupValue(final String s) {
        Object value = this.valueCache.get(s);
        if (value == null) {
            final String[] columns = { StringDecoder.decodeChars("", 'I', '\u0005'), StringDecoder.decodeChars("", '\u00e1', '\u0002') };
            final String selection = StringDecoder.decodeChars("", 'H', '\u0002');
            final String[] selectionArgs = { s };
            final Cursor query = this.database.query(StringDecoder.decodeString("", '\u00c9', 'u', '\u0003'), columns, selection, selectionArgs, (String)null, (String)null, (String)null);
            if (query != null && query.getCount() > 0 && query.moveToFirst()) {
                final int type = query.getInt(1);
                if (type == 4) {
                    final byte[] blob = query.getBlob(0);
                    ObjectInputStream objectInputStream = null;
                    try {
                        objectInputStream = new ObjectInputStream(new ByteArrayInputStream(blob));
                        value = objectInputStream.readObject();
                    }
                    catch (Exception ex) {
                        KonyApplication.getLogger().log(2, StringDecoder.decodeString("", '\u00b6', '\u00aa', '\u0003'), StringDecoder.decodeString("", '`', '.', '\0') + s);
                        KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '\n', '\u0003'), "" + ex);
                    }
                    if (objectInputStream != null) {
                        try {
                            objectInputStream.close();
                        }
                        catch (IOException ex2) {}
                    }
                }
                else {
                    value = this.readCursorValue(type, query);
                    this.valueCache.put(s, value);
                }
            }
            if (query != null) {
                query.close();
            }
        }
        return value;
    }
    
    private void openDatabase() {
        final String resolveDatabaseName = this.resolveDatabaseName();
        final String directory = StoragePaths.getDatabaseDirectory();
        if (directory != null) {
            this.databasePath = directory + StoragePaths.separator + resolveDatabaseName;
            this.database = KonyMain.getAppContext().openOrCreateDatabase(this.databasePath, 0, (SQLiteDatabase.CursorFactory)null);
        }
        this.database.execSQL(StringDecoder.decodeChars("", '\u00d5', '\u0005'));
    }
    
    private void clearAllEntries() {
        if (this.database.delete(StringDecoder.decodeString("", '\u00e9', 'l', '\0'), StringDecoder.decodeChars("", '\u00be', '\u0005'), (String[])null) != 0) {
            this.valueCache.clear();
            this.keyCache = null;
        }
    }
    
    private void removeEntry(final String s) {
        final String[] whereArgs = { s };
        if (this.database.delete(StringDecoder.decodeString("", '\u00b6', '\u00b9', '\u0002'), StringDecoder.decodeChars("", 'H', '\u0002'), whereArgs) != 0) {
            this.valueCache.remove(s);
            this.keyCache = null;
        }
    }
    
    private String keyAt(final int n) {
        final int index = ArgConverter.toIndex(n, 0);
        if (index < 0) {
            return null;
        }
        String s;
        if (this.keyCache == null || index >= this.keyCache.length) {
            final Set<String> keySet = this.valueCache.keySet();
            if (index >= keySet.size()) {
                return null;
            }
            this.keyCache = new String[keySet.size()];
            this.keyCache = keySet.toArray(this.keyCache);
            s = this.keyCache[index];
        }
        else {
            s = this.keyCache[index];
        }
        return s;
    }
    
    public void closeDatabase() {
        if (this.database == null) {
            return;
        }
        if (this.database.isOpen()) {
            this.database.close();
        }
        if (this.valueCache != null) {
            this.valueCache.clear();
        }
        this.valueCache = null;
        this.keyCache = null;
    }
    
    @Override
    public synchronized Object[] execute(final int n, final Object[] array) {
        if (this.database == null || !this.database.isOpen()) {
            this.openDatabase();
        }
        if (this.valueCache == null) {
            this.loadAllEntries();
        }
        Object[] array2 = null;
        Object o = null;
        switch (n) {
            case 0: {
                if (array == null || array.length < 1) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00db', '\u0003'), StringDecoder.decodeString("", 'z', '\u001a', '\u0001'));
                    throw new LuaError(101, StringDecoder.decodeChars("", '\u008b', '\u0003'), StringDecoder.decodeChars("", '\u0011', '\u0001'));
                }
                if (!(array[0] instanceof Double)) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0082', '\u0001'), StringDecoder.decodeChars("", '\u00ff', '\u0002'));
                    throw new LuaError(100, StringDecoder.decodeChars("", 'X', '\u0005'), StringDecoder.decodeChars("", '\u00b4', '\u0005'));
                }
                o = this.keyAt((int)(double)array[0]);
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u0082', '`', '\0'), StringDecoder.decodeChars("", '\u00f9', '\u0002'));
                break;
            }
            case 1: {
                if (array == null || array.length < 1) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00fb', '\u0002'), StringDecoder.decodeChars("", '\u0084', '\0'));
                    throw new LuaError(101, StringDecoder.decodeChars("", '\u0097', '\u0003'), StringDecoder.decodeChars("", '\u0006', '\u0004'));
                }
                if (!(array[0] instanceof String)) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u0016', '\u00b6', '\u0003'), StringDecoder.decodeString("", '\u00ed', '\u0010', '\u0001'));
                    throw new LuaError(100, StringDecoder.decodeChars("", 'y', '\u0001'), StringDecoder.decodeChars("", '\u00a6', '\u0005'));
                }
                o = this.lookupValue((String)array[0]);
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00bb', '\u0004'), StringDecoder.decodeString("", '\u00d5', '\u00f2', '\u0002'));
                break;
            }
            case 2: {
                if (array == null || array.length < 2) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", 'h', '\u0094', '\0'), StringDecoder.decodeString("", 's', '\u00b2', '\u0001'));
                    throw new LuaError(101, StringDecoder.decodeChars("", '\u0089', '\u0001'), StringDecoder.decodeChars("", '\u00c4', '\u0001'));
                }
                if (!(array[0] instanceof String)) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'd', '\u0003'), StringDecoder.decodeString("", '\u0007', '\u00fc', '\0'));
                    throw new LuaError(100, StringDecoder.decodeString("", '\u00a3', '\u00bf', '\u0002'), StringDecoder.decodeString("", '&', 'm', '\u0002'));
                }
                this.persistEntry((String)array[0], array[1]);
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 't', '\0'), StringDecoder.decodeChars("", 'P', '\u0005'));
                break;
            }
            case 3: {
                if (array == null || array.length < 1) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00ec', 'v', '\u0003'), StringDecoder.decodeString("", '\u008e', '\u0080', '\u0001'));
                    throw new LuaError(101, StringDecoder.decodeChars("", ' ', '\u0002'), StringDecoder.decodeChars("", '\u001b', '\u0003'));
                }
                if (!(array[0] instanceof String)) {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\t', '\u0005'), StringDecoder.decodeChars("", '\u00e2', '\u0005'));
                    throw new LuaError(100, StringDecoder.decodeString("", '\u00c7', 'k', '\u0001'), StringDecoder.decodeString("", ';', '\u0088', '\u0001'));
                }
                this.removeEntry((String)array[0]);
                KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '}', '\u008f', '\u0003'), StringDecoder.decodeChars("", '\u00df', '\u0002'));
                break;
            }
            case 4: {
                this.clearAllEntries();
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0011', '\u0004'), StringDecoder.decodeChars("", '\u000b', '\u0001'));
                break;
            }
            case 5: {
                o = new Double(this.valueCache.size());
                KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '+', '\u0004'), StringDecoder.decodeChars("", '\u00a5', '\0'));
                break;
            }
        }
        if (o != null) {
            array2 = new Object[] { o };
        }
        return array2;
    }
    
    @Override
    public void finalize() throws Throwable {
        this.database.close();
        super.finalize();
    }
    
    @Override
    public String[] getMethods() {
        return LuaPersistenceLibrary.methodNames;
    }
    
    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", 'H', '\u0005');
    }
    
    static {
        LuaPersistenceLibrary.secondReservedText = "";
        LuaPersistenceLibrary.firstExportedText = "";
        LuaPersistenceLibrary.fifthExportedText = "";
        LuaPersistenceLibrary.sixthReservedText = "";
        LuaPersistenceLibrary.eighthReservedText = "";
        LuaPersistenceLibrary.thirdExportedText = "";
        LuaPersistenceLibrary.fourthReservedText = "";
        LuaPersistenceLibrary.firstReservedText = "";
        LuaPersistenceLibrary.ninthReservedText = "";
        LuaPersistenceLibrary.fourthExportedText = "";
        LuaPersistenceLibrary.fifthReservedText = "";
        LuaPersistenceLibrary.sixthExportedText = "";
        LuaPersistenceLibrary.seventhReservedText = "";
        LuaPersistenceLibrary.secondExportedText = "";
        LuaPersistenceLibrary.thirdReservedText = "";
        LuaPersistenceLibrary.firstExportedText = StringDecoder.decodeString(LuaPersistenceLibrary.firstExportedText, '=', '\u0080', '\u0003');
        LuaPersistenceLibrary.secondExportedText = StringDecoder.decodeString(LuaPersistenceLibrary.secondExportedText, '2', '\u00e7', '\u0002');
        LuaPersistenceLibrary.thirdExportedText = StringDecoder.decodeString(LuaPersistenceLibrary.thirdExportedText, '\u00a5', '\u0092', '\u0003');
        LuaPersistenceLibrary.fourthExportedText = StringDecoder.decodeString(LuaPersistenceLibrary.fourthExportedText, '\u00b3', '\u0083', '\0');
        LuaPersistenceLibrary.fifthExportedText = StringDecoder.decodeString(LuaPersistenceLibrary.fifthExportedText, 'h', '$', '\u0002');
        LuaPersistenceLibrary.sixthExportedText = StringDecoder.decodeChars(LuaPersistenceLibrary.sixthExportedText, '\u008d', '\u0003');
        LuaPersistenceLibrary.firstReservedText = StringDecoder.decodeString(LuaPersistenceLibrary.firstReservedText, '\u009b', 'E', '\u0002');
        LuaPersistenceLibrary.secondReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.secondReservedText, 'r', '\u0001');
        LuaPersistenceLibrary.thirdReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.thirdReservedText, '\u00f8', '\u0003');
        LuaPersistenceLibrary.fourthReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.fourthReservedText, '\u00de', '\u0002');
        LuaPersistenceLibrary.fifthReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.fifthReservedText, '\u0012', '\u0001');
        LuaPersistenceLibrary.sixthReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.sixthReservedText, 'l', '\u0002');
        LuaPersistenceLibrary.seventhReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.seventhReservedText, '\u00e5', '\u0003');
        LuaPersistenceLibrary.eighthReservedText = StringDecoder.decodeString(LuaPersistenceLibrary.eighthReservedText, '\u00a9', '\u00fc', '\u0001');
        LuaPersistenceLibrary.ninthReservedText = StringDecoder.decodeChars(LuaPersistenceLibrary.ninthReservedText, 'j', '\u0001');
        methodNames = new String[] { StringDecoder.decodeChars("", '\u0091', '\u0004'), StringDecoder.decodeString("", '\u0017', '\u00ba', '\u0001'), StringDecoder.decodeChars("", '\u0092', '\0'), StringDecoder.decodeChars("", '\u001c', '\u0002'), StringDecoder.decodeChars("", '\u00fe', '\u0003'), StringDecoder.decodeString("", '\u00ee', '\u00ed', '\u0002') };
        tableMarker = null;
    }
}
