/*
 * Exercises NotificationDatabase on Robolectric's application: rows are saved by id, read back as
 * an array of ten strings, listed as a LuaTable, deleted and closed. Each test calls install()
 * first so that the database code finds an application context. The second test checks that
 * listing an empty database before the first save does not lose the four trailing fields saved
 * later.
 */
package app.tables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotificationDatabaseTest {

    // The test's application as the runtime's application context.
    static void install() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        KonyMain.setAppContext(RuntimeEnvironment.getApplication());
    }

    // The notification database as its code writes and reads it; a saved id replaces its row.
    @Test
    public void savesReadsReplacesAndDeletesNotifications() {
        install();
        NotificationDatabase db = new NotificationDatabase();
        // The expected time string is formatted from this same instant with the same "HH:mm"
        // pattern in the default time zone, so the assertion holds in any zone.
        long when = 1700000000000L;
        db.saveNotification("n1", "old", "t", "c", when, "HH:mm", 1, "high", "public", "#fff", "true");
        db.saveNotification("n1", "hello", "title", "cat", when, "HH:mm", 2, "high", "public", "#fff", "true");
        // Nulls are accepted for the four trailing fields; this test checks only that the save
        // succeeds, not how those fields read back.
        db.saveNotification("n2", "second", "t2", "c2", when, "yyyy", 3, null, null, null, null);

        String[] n1 = db.getNotification("n1");
        String time = new SimpleDateFormat("HH:mm").format(new Date(when));
        // The second save of n1 won. The priority 2 comes back as the string "2", and the time is
        // formatted by the saved pattern.
        assertArrayEquals(new String[]{"hello", "title", "cat", time, "HH:mm", "2", "high", "public", "#fff", "true"}, n1);
        assertArrayEquals(new String[]{"n1", "n2"}, db.getNotificationIds());

        LuaTable all = db.getAllNotifications();
        assertEquals(2, all.size());
        // The list is keyed 1.0, 2.0 and so on, like a Lua array, and each row's dateTime
        // sub-table carries the saved format.
        LuaTable second = (LuaTable) all.getTable(2.0);
        assertEquals("n2", second.getTable("id"));
        assertEquals("second", second.getTable("message"));
        assertEquals("yyyy", ((LuaTable) second.getTable("dateTime")).getTable("format"));

        db.deleteNotification("n1");
        assertNull(db.getNotification("n1"));
        // A fresh instance sees the deletion, so deletes reach storage and are not held in one
        // object.
        assertArrayEquals(new String[]{"n2"}, new NotificationDatabase().getNotificationIds());

        db.close();
        // After close() the listing methods return null instead of throwing.
        assertNull(db.getNotificationIds());
        assertNull(db.getAllNotifications());
    }

    // A list on a fresh install makes the table with an extra seventh column; the newer fields are
    // still read by name.
    @Test
    public void listingBeforeTheFirstSaveKeepsTheNewerFields() {
        install();
        NotificationDatabase db = new NotificationDatabase();
        assertNull(db.getAllNotifications());
        db.saveNotification("n1", "m", "t", "c", 0L, "yyyy", 1, "high", "public", "#fff", "true");
        String[] n1 = db.getNotification("n1");
        // The last four of the ten strings are the four trailing save arguments, in the order they
        // were passed.
        assertArrayEquals(new String[]{"high", "public", "#fff", "true"}, java.util.Arrays.copyOfRange(n1, 6, 10));
    }
}
