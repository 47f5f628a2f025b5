/*
 * Tests the lifecycle of the CMS client object. Before initCmsClient it has no configuration
 * object. After initCmsClient with a service document table it has a client and APM is on. It then
 * makes one AppConfig on first request and hands back the same one until its own JS handle is
 * cleared. Tear-down nulls LifecycleListener's static listeners through reflection, unregisters
 * the provider, disables APM and disposes the VM context, so no static state passes between tests.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solvavo.apm.KonyAPM;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class CmsClientJSObjectTest {

    /**
     * Capacity 8 limits how many APM events can be buffered; add throws once the queue is full,
     * and the test only polls one.
     */
    private final java.util.concurrent.ArrayBlockingQueue<com.solvavo.apm.KonyAPMEvent> heard =
            new java.util.concurrent.ArrayBlockingQueue<com.solvavo.apm.KonyAPMEvent>(8);
    /**
     * A method reference that makes the queue the APM provider, so each event delivered is
     * appended to heard.
     */
    private final com.solvavo.apm.IKonyAPMProvider provider = heard::add;

    @After
    public void reset() throws Exception {
        // The listeners field is private, so reflection is used; null works as the target in set
        // because the field is static.
        java.lang.reflect.Field listeners = LifecycleListener.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        listeners.set(null, null);
        KonyAPM.unregisterListener(provider);
        KonyAPM.setEnabled(false);
        KonyJSVM.disposeContext(KonyJSVM.getContext());
    }

    @Test
    public void initialisedWithServiceDocument() throws Exception {
        // the configuration's JS class is asked for by a hidden name, "" here
        KonyJSVM.defineClass("", new LuaBridgeLibrary());
        CmsClientJSObject cms = new CmsClientJSObject(new Object[0]);
        // Before initialisation there is nothing to build a configuration from, so the result is
        // null.
        assertNull(cms.getOrCreateJsObject(new Object[0]));

        LuaTable doc = new LuaTable();
        doc.setTable("services", "metrics");
        // The object itself is the first argument, then key, secret and the service document
        // table.
        cms.initCmsClient(new Object[]{cms, "appKey", "appSecret", doc});
        assertNotNull(cms.getCmsClient());
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("deviceId", "d1");
        cms.applyClientParams(params);

        AppConfig config = (AppConfig) cms.getOrCreateJsObject(new Object[0]);
        assertNotNull(config);
        assertEquals(true, KonyAPM.isEnabled());
        // the configuration's APM listener hears the runtime's events (its features' names are hidden, "")
        config.setTable("", Boolean.TRUE);
        KonyAPM.registerListener(provider);
        // The event may reach the provider on another thread, so poll waits up to 5 seconds
        // instead of reading at once.
        LifecycleListener.fireJsonEvent("screen", "tap", new org.json.JSONObject());
        assertEquals("tap", heard.poll(5, java.util.concurrent.TimeUnit.SECONDS).subEventType);
        // A second request returns the configuration already made.
        assertSame(config, cms.getOrCreateJsObject(new Object[0]));

        // the CMS object's own JS object goes: its configuration is released and made anew
        cms.setJSObject(0L);
        // Clearing the owner's handle also sets the configuration's handle to 0.
        assertEquals(0L, config.getJSObject());
        assertNotSame(config, cms.getOrCreateJsObject(new Object[0]));
    }

    @Test
    public void badServiceDocumentLeavesItInError() {
        CmsClientJSObject cms = new CmsClientJSObject(new Object[0]);
        cms.initCmsClient(new Object[]{cms, "appKey", "appSecret", "not a table"});
        assertNull(cms.getOrCreateJsObject(new Object[0]));
    }
}
