/*
 * Checks that KonyApmListener hands JSON events and errors to KonyAPM's registered provider only
 * when monitoring is enabled and the feature property in AppConfig is true. The provider lambda
 * copies each event's type, sub-type and metadata into a bounded queue, and the test polls that
 * queue with timeouts, so delivery need not happen on the calling thread. tearDown unregisters the
 * provider and disables monitoring, so later tests see neither.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Events recorded with their attributes and handed to the registered listener. */
@RunWith(RobolectricTestRunner.class)
public class KonyApmListenerTest {

    /**
     * Capacity 8: add throws IllegalStateException if more events arrive than are polled.
     */
    private final ArrayBlockingQueue<String[]> heard = new ArrayBlockingQueue<String[]>(8);
    private final IKonyAPMProvider provider = event -> heard.add(
            new String[]{event.eventType, event.subEventType, event.metaData});

    @After
    public void tearDown() {
        KonyAPM.unregisterListener(provider);
        KonyAPM.setEnabled(false);
    }

    @Test
    public void eventsReachTheListenerWithTheirAttributes() throws Exception {
        AppConfig config = new AppConfig(new Object[]{"owner"});
        KonyApmListener listener = new KonyApmListener(config);
        KonyAPM.registerListener(provider);

        // disabled monitoring records nothing
        listener.onJsonEvent("screen", "tap", new JSONObject());
        // Started before the negative check, so a null poll means nothing was recorded rather than
        // nothing was delivered.
        MessageDispatcher.startOnce();
        assertNull(heard.poll(200, TimeUnit.MILLISECONDS));

        KonyAPM.setEnabled(true);
        // the feature names are hidden strings ("" here): a feature is on when its property is true
        listener.onJsonEvent("screen", "tap", new JSONObject().put("k", 1));
        // Monitoring is on but the feature property is still unset, so nothing arrives yet.
        assertNull(heard.poll(200, TimeUnit.MILLISECONDS));
        config.setTable("", Boolean.TRUE);
        listener.onJsonEvent("screen", "tap", new JSONObject().put("k", 1));
        String[] event = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("tap", event[1]);
        // The metadata is the JSON object's string form.
        assertEquals("{\"k\":1}", event[2]);

        listener.onError(new IllegalStateException("boom"));
        event = heard.poll(5, TimeUnit.SECONDS);
        // The error's message is read back from the metadata under the "" key.
        assertEquals("boom", new JSONObject(event[2]).getString(""));
    }
}
