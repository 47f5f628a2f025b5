/*
 * Follows one response through ResponseCache. createEntry decides whether a response is cacheable,
 * openOutput gives a CacheDatabase.CacheEntry backed by a file, writeStream fills it, commitEntry
 * makes its inputStream readable, and discardEntry deletes the file. CacheDatabase keeps a static
 * singleton in its private field instance, which the test clears by reflection in finally so later
 * tests start without it.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseCacheTest {

    // The cache database's file name and the header names are hidden (""): the first start ends in
    // the database's error 1800 and the next runs without one, so entries live in files only.
    @Test
    public void responseBodyIsCachedInAFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KonyApplication.setAppContext(app);
        KonyMain.setAppContext(app);
        Field instance = CacheDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            // initialize is called twice: the first call throws LuaError, and only the second
            // leaves the cache usable for the steps below.
            assertThrows(LuaError.class, () -> ResponseCache.initialize(app));
            ResponseCache.initialize(app);
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
            // A 200 response without the expected header gives no entry.
            assertNull(ResponseCache.createEntry("/Page ", response));
            response.addHeader("", "Title");
            CacheDatabase.CacheEntry entry = ResponseCache.openOutput(ResponseCache.createEntry("/Page ", response));
            assertEquals("Title", entry.title);
            // The file name is the hashCode of the URL after trimming and lowercasing, so "/Page "
            // and "/page" map to the same file.
            assertEquals("" + "/page".hashCode(), entry.cacheFile.getName());
            ResponseCache.writeStream(entry, new ByteArrayInputStream("body".getBytes()));
            ResponseCache.commitEntry(entry);
            assertEquals("body", new String(entry.inputStream.readAllBytes()));
            entry.inputStream.close();
            // Even after commit, the entry cannot be looked up by URL; its data is reachable only
            // through the entry object.
            assertNull(ResponseCache.getCachedEntry("/Page "));
            ResponseCache.discardEntry(entry);
            assertFalse(entry.cacheFile.exists());
            // A 303 status makes createEntry refuse even though the header is present.
            response.setStatusCode(303);
            assertNull(ResponseCache.createEntry("/Page ", response));
        } finally {
            instance.set(null, null);
        }
    }
}
