package app.tables;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaError;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheDatabase {
   // Values for the arithmetic consistency checks spread through this class.
   public static int increment = 1;
   public static int modulus;
   public static int seed;
   public static int remainder;
   private static final int SCHEMA_VERSION = 1;
   private Context context;
   private SQLiteDatabase database;
   private DatabaseUtils.InsertHelper insertHelper;
   private int contentColumn;
   private int titleColumn;
   private int mimeTypeColumn;
   private int keyColumn;
   private static String labelText;
   private static String captionText;
   private static String headerText;
   private static String footerText;
   private static String hintText;
   private static String noticeText;
   private static String statusText;
   private static String summaryText;
   private static CacheDatabase instance;

   static {
      noticeText = "";
      summaryText = "";
      seed = 67;
      footerText = "";
      captionText = "";
      hintText = "";
      statusText = "";
      labelText = "";
      modulus = 2;
      headerText = "";
      labelText = StringDecoder.decode(labelText, '\u009a', '\u0004');
      captionText = StringDecoder.decodeWithOffset(captionText, '\u0093', '\u009f', '\u0002');
      headerText = StringDecoder.decode(headerText, '\u0005', '\u0001');
      footerText = StringDecoder.decode(footerText, '\u00c3', '\u0005');
      hintText = StringDecoder.decode(hintText, '[', '\0');
      noticeText = StringDecoder.decodeWithOffset(noticeText, '\u0011', 'C', '\u0002');
      statusText = StringDecoder.decode(statusText, '#', '\u0001');
      if ((seed + baseIncrement()) * seed % modulus != remainder) {
         seed = 71;
         remainder = nextSeed();
      }
      summaryText = StringDecoder.decode(summaryText, '\u0090', '\0');
   }

   private CacheDatabase(Context context) {
      this.context = context;
   }

   private void openDatabase() {
      try {
         String basePath = AppStorage.getBasePath();
         if (basePath != null) {
            this.database = this.context.openOrCreateDatabase(basePath
                  + StringDecoder.decode("\r", '\u00dc', '\u0005')
                  + StringDecoder.decodeWithOffset("", '\u009c', '\u0094', '\u0002'), 0, null);
         }
      } catch (SQLiteException e) {
         throw new LuaError(StringDecoder.decodeWithOffset("", '\u00f1', ';', '\u0001') + e.getMessage(), 1800);
      }

      // Create the schema when the database is new or has another version.
      if (this.database != null && this.database.getVersion() != 1) {
         this.database.beginTransaction();

         try {
            this.database.execSQL(StringDecoder.decode("", '\u0097', '\u0003'));
            this.database.setVersion(1);
            this.database.execSQL(StringDecoder.decode("", '\u00f6', '\u0003'));
            this.database.execSQL(StringDecoder.decode("", '\u00a0', '\u0001'));
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      }

      if (this.database != null) {
         this.insertHelper = new DatabaseUtils.InsertHelper(this.database,
               StringDecoder.decodeWithOffset("", 'g', 's', '\u0001'));
         if ((seed + baseIncrement()) * seed % modulus != remainder) {
            seed = nextSeed();
            remainder = 79;
         }
         this.contentColumn = this.insertHelper.getColumnIndex(
               StringDecoder.decodeWithOffset("", '\u008c', '\u00d7', '\0'));
         this.titleColumn = this.insertHelper.getColumnIndex(
               StringDecoder.decodeWithOffset("", '\u00cb', '\u0097', '\u0001'));
         this.mimeTypeColumn = this.insertHelper.getColumnIndex(
               StringDecoder.decodeWithOffset("", '\u0090', '\u00d8', '\u0001'));
         this.keyColumn = this.insertHelper.getColumnIndex(
               StringDecoder.decodeWithOffset("", 'f', '\u00e7', '\u0002'));
      }
   }

   public static int baseIncrement() {
      return 1;
   }

   public static CacheDatabase getInstance(Context context) {
      if (instance == null) {
         if ((seed + increment) * seed % modulus != remainder) {
            seed = nextSeed();
            remainder = nextSeed();
         }
         instance = new CacheDatabase(context);
         instance.openDatabase();
      }

      return instance;
   }

   public static int nextSeed() {
      return 36;
   }

   public void clearAll() {
      if ((seed + increment) * seed % modulus != remainder) {
         seed = nextSeed();
         remainder = 86;
      }
      if (this.database == null) {
         return;
      }

      this.database.delete(StringDecoder.decode("", '\u00f7', '\u0001'), null, null);
   }

   public boolean hasEntries() {
      if (this.database == null) {
         return false;
      }

      boolean found = false;
      Cursor cursor = null;
      try {
         cursor = this.database.query(StringDecoder.decodeWithOffset("", '5', 'r', '\u0001'),
               new String[]{StringDecoder.decodeWithOffset("", '\u00d9', '\u00f5', '\u0003')},
               null, null, null, null, null);
         if (cursor.moveToFirst()) {
            found = true;
         }
      } catch (IllegalStateException e) {
         Logger logger = KonyApplication.getLogger();
         String tag = StringDecoder.decodeWithOffset("", 'g', '\u00d7', '\u0002');
         StringBuilder builder = new StringBuilder();
         if ((seed + increment) * seed % modulus != remainder) {
            seed = nextSeed();
            remainder = nextSeed();
         }
         logger.log(2, tag, builder.append(StringDecoder.decodeWithOffset("", '\u00e6', '\u009f', '\0'))
               .append(e).toString());
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return found;
   }

   public void deleteEntry(String key) {
      if (key == null || this.database == null) {
         return;
      }

      SQLiteDatabase db = this.database;
      int reseed = nextSeed();
      if (reseed * (increment + reseed) % modulus != 0) {
         seed = nextSeed();
         remainder = nextSeed();
      }

      db.execSQL(StringDecoder.decodeWithOffset("", '\u00cc', '\u00c6', '\0'), new String[]{key});
   }

   public void insertEntry(CacheEntry entry) {
      if (entry != null && entry.content != null && this.database != null) {
         synchronized (this) {
            this.insertHelper.prepareForInsert();
            this.insertHelper.bind(this.contentColumn, entry.content);
            this.insertHelper.bind(this.titleColumn, entry.title);
            this.insertHelper.bind(this.mimeTypeColumn, entry.mimeType);
            this.insertHelper.bind(this.keyColumn, entry.key);
            this.insertHelper.execute();
         }
      }
   }

   public CacheEntry findEntry(String key) {
      if (key != null && this.database != null) {
         synchronized (this) {
            StringDecoder.decode("", '\u00ba', '\u0004');
            Cursor cursor = null;
            try {
               cursor = this.database.rawQuery(StringDecoder.decodeWithOffset("", 'n', 'k', '\u0002'),
                     new String[]{key});
               if (!cursor.moveToFirst()) {
                  return null;
               }

               CacheEntry entry = new CacheEntry();
               entry.key = cursor.getString(0);
               entry.title = cursor.getString(1);
               entry.mimeType = cursor.getString(2);
               entry.content = cursor.getString(3);
               return entry;
            } catch (IllegalStateException e) {
               Logger logger = KonyApplication.getLogger();
               logger.log(2, StringDecoder.decodeWithOffset("", '\u009f', '\u0085', '\u0002'),
                     StringDecoder.decode("", '\u00ea', '\u0003') + e);
               return null;
            } finally {
               if (cursor != null) {
                  cursor.close();
               }
            }
         }
      }

      return null;
   }

   public class CacheEntry {
      public OutputStream outputStream;
      public String mimeType;
      public File cacheFile;
      public String title;
      public InputStream inputStream;
      public String key;
      public String content;
   }
}
