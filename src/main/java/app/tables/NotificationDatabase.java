/*
 * Keeps local notification records in a private SQLite database, one LOCALNOTIFICATIONS row per
 * notification id. The database is opened once in the constructor and shared by every method until
 * close sets it to null; each method checks for null first and then does nothing. saveNotification
 * creates the table if needed, adds the priority, visibility, background color and vibrate columns
 * when they are missing, and replaces any row with the same id. getNotification and
 * getAllNotifications format the stored alarm time in milliseconds with the row's own date
 * pattern. SQLExceptions are swallowed, and only getAllNotifications logs them.
 */
package app.tables;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationDatabase
{
    private static String logTag = "KonyLocalNotificationDB";
    private SQLiteDatabase database = null;

    /**
     * If opening fails with SQLException, database stays null and every method below does nothing,
     * returning null where it returns anything.
     */
    public NotificationDatabase()
    {
        try {
            this.database = KonyMain.getAppContext().openOrCreateDatabase("konynotification.db", Context.MODE_PRIVATE, null);
        } catch (SQLException e)
        {
        }
    }

    /**
     * Returns null when there is no database, no matching row or a SQL error. Columns are read by
     * position in CREATE TABLE order, skipping index 0 (the id): [0] message, [1] title, [2]
     * category, [3] formatted time, [4] pattern, [5] alarm id as text, and [6] to [9] for the
     * extra columns.
     */
    public String[] getNotification(String notificationId) {
        String[] notification = null;
        if (this.database != null) {
            Cursor cursor = null;
            try {
                cursor = this.database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new String[] { notificationId });

                if ((cursor.getCount() > 0) && 
                    (cursor.moveToNext())) {
                    // getColumnIndex returns -1 for a missing column, so the array has 10 slots
                    // only once saveNotification has added the extra columns, and 6 otherwise.
                    notification = new String[cursor.getColumnIndex("PRIORITY") > 0 ? 10 : 6];
                    notification[0] = cursor.getString(1);
                    notification[1] = cursor.getString(2);
                    notification[2] = cursor.getString(3);

                    long dateInMillis = cursor.getLong(4);
                    notification[4] = cursor.getString(5);

                    notification[5] = String.valueOf(cursor.getInt(6));
                    if (cursor.getColumnIndex("PRIORITY") > 0) {
                        notification[6] = cursor.getString(cursor.getColumnIndex("PRIORITY"));
                        notification[7] = cursor.getString(cursor.getColumnIndex("VISIBILITY"));
                        notification[8] = cursor.getString(cursor.getColumnIndex("BACKGROUND_COLOR"));
                        notification[9] = cursor.getString(cursor.getColumnIndex("VIBRATE"));
                    }
                    Date date = new Date(dateInMillis);
                    // Slot 3 is filled last because it needs the pattern already read into slot 4.
                    // An invalid pattern throws IllegalArgumentException, which the SQLException
                    // handler does not catch.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(notification[4]);
                    String dateString = dateFormat.format(date);

                    notification[3] = dateString;
                }
            } catch (SQLException e) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return notification;
    }

    public void close()
    {
        // Nulling the field makes later calls skip their work instead of using a closed database.
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }


    /**
     * Turns each row into a table with id, message, title, categoryId and a dateTime table holding
     * the formatted date and its pattern, appended in cursor order. Returns null, not an empty
     * table, when there are no rows.
     */
    public LuaTable getAllNotifications() {
        LuaTable notifications = null;
        if (this.database != null) {
            Cursor cursor = null;
            try {
                this.database.execSQL("CREATE TABLE IF NOT EXISTS LOCALNOTIFICATIONS(NOTIFICATIONID VARCHAR PRIMARY KEY, MESSAGE VARCHAR, TITLE VARCHAR, CATEGORYID VARCHAR, ALARMTIME INTEGER, FORMAT VARCHAR, ALARMID INTEGER, REPEATINTERVALDURATION INTEGER);");
                cursor = this.database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS", null);

                if (cursor.getCount() > 0) {
                    notifications = new LuaTable();
                    while (cursor.moveToNext()) {
                        LuaTable notification = new LuaTable();
                        notification.setTable("id", cursor.getString(0));

                        LuaTable dateTime = new LuaTable();
                        long dateInMillis = cursor.getLong(4);
                        Date date = new Date(dateInMillis);
                        SimpleDateFormat dateFormat = new SimpleDateFormat(cursor.getString(5));
                        dateTime.setTable("date", dateFormat.format(date));
                        dateTime.setTable("format", cursor.getString(5));
                        notification.setTable("dateTime", dateTime);
                        notification.setTable("message", cursor.getString(1));
                        notification.setTable("title", cursor.getString(2));
                        notification.setTable("categoryId", cursor.getString(3));
                        notifications.add(notification);
                    }
                }
            } catch (SQLException e) {
                KonyApplication.getLogger().log(0, logTag, "Exception while reading Notifications from DB : " + e.toString());
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return notifications;
    }

    /**
     * Returns the ids in cursor order, in an array sized from the row count, or null when the
     * table is empty or cannot be read.
     */
    public String[] getNotificationIds() {
        String[] ids = null;
        if (this.database != null) {
            Cursor cursor = null;
            try {
                this.database.execSQL("CREATE TABLE IF NOT EXISTS LOCALNOTIFICATIONS(NOTIFICATIONID VARCHAR PRIMARY KEY, MESSAGE VARCHAR, TITLE VARCHAR, CATEGORYID VARCHAR, ALARMTIME INTEGER, FORMAT VARCHAR, ALARMID INTEGER);");
                cursor = this.database.rawQuery("SELECT NOTIFICATIONID FROM LOCALNOTIFICATIONS", null);
                int i;
                if (cursor.getCount() > 0) {
                    ids = new String[cursor.getCount()];
                    i = 0;
                    while (cursor.moveToNext()) {
                        ids[i] = cursor.getString(0);
                        i++;
                    }
                }
            }
            catch (SQLException e)
            {
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
            }
        }
        return ids;
    }

    /**
     * Deleting an id that has no row changes nothing and raises no error.
     */
    public void deleteNotification(String notificationId) {
        if (this.database != null)
            try {
                this.database.execSQL("DELETE FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new String[] { notificationId });
            }
            catch (SQLException e) {
            }
    }

    /**
     * Works as an upsert: any row with the same id is deleted, then a new row with all eleven
     * values is inserted. notificationId is cast to String for the lookup, so a non-String id
     * throws ClassCastException.
     */
    public void saveNotification(Object notificationId, Object message, Object title, Object categoryId, long dateInMillis, Object format, int alarmId, Object priority, Object priorityVis, Object accentColor, Object isLight)
    {
        if (this.database != null) {
            Cursor cursor = null;
            try {
                // CREATE IF NOT EXISTS does nothing when getAllNotifications or getNotificationIds
                // created the table first with their shorter schema, hence the column check below.
                this.database.execSQL("CREATE TABLE IF NOT EXISTS LOCALNOTIFICATIONS(NOTIFICATIONID VARCHAR PRIMARY KEY, MESSAGE VARCHAR, TITLE VARCHAR, CATEGORYID VARCHAR, ALARMTIME INTEGER, FORMAT VARCHAR, ALARMID INTEGER, PRIORITY VARCHAR, VISIBILITY VARCHAR, BACKGROUND_COLOR VARCHAR, VIBRATE VARCHAR);");
                cursor = this.database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS", null);

                // A SELECT * cursor exposes every column name, so -1 means the table was created
                // without the extra columns; all four are added together, so checking PRIORITY
                // alone is enough.
                if (cursor.getColumnIndex("PRIORITY") < 0) {
                    this.database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN PRIORITY VARCHAR null");
                    this.database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN VISIBILITY VARCHAR null");
                    this.database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN BACKGROUND_COLOR VARCHAR null");
                    this.database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN VIBRATE VARCHAR null");
                }

                // Closed here because cursor is reassigned next; the finally block only closes the
                // second cursor.
                cursor.close();
                cursor = this.database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new String[] { (String)notificationId });
                if (cursor.getCount() > 0) {
                    this.database.execSQL("DELETE FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new Object[] { notificationId });
                }
                // Columns are named explicitly, so an extra column such as REPEATINTERVALDURATION
                // from the other schema is left null.
                this.database.execSQL("INSERT INTO LOCALNOTIFICATIONS(NOTIFICATIONID, MESSAGE, TITLE, CATEGORYID, ALARMTIME, FORMAT, ALARMID , PRIORITY , VISIBILITY , BACKGROUND_COLOR , VIBRATE) VALUES (?,?,?,?,?,?,?,?,?,?,?);", new Object[] { notificationId, message, title, categoryId, Long.valueOf(dateInMillis), format, Integer.valueOf(alarmId), priority, priorityVis, accentColor, isLight });
            }
            catch (SQLException e)
            {
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
            }
        }
    }
}
