/*
 * Checks how IntentRouter sorts incoming intents into CODE_ONE, CODE_TWO and CODE_THREE, fills its
 * intent table from a bundled string array, and hands that table to script callbacks. The later
 * tests deliver intents through a KonyMain activity's newIntent. tearDown clears the callbacks and
 * resets both the router and DeviceTestSupport, so each test starts from an empty router.
 */
package app.tables;

import static org.junit.Assert.*;
import android.content.*;
import android.net.*;
import android.os.*;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class IntentRouterTest {

    @After
    public void tearDown() {
        IntentRouter.setCallbacks(null);
        IntentRouter.reset();
        DeviceTestSupport.reset();
    }

    @Test
    public void incomingIntentsClassifiedAndHandedToTheCallbacks() {
        DeviceTestSupport.startHost();
        Bundle inner = new Bundle();
        // The inner bundle holds an array of keys under one hidden-name key; the outer intent
        // carries it as an extra.
        inner.putStringArray("", new String[]{"k"});
        Intent extras = new Intent("some.action").putExtra("", inner);
        assertEquals(IntentRouter.CODE_TWO, IntentRouter.classifyIntent(extras));
        IntentRouter.handleIntent(extras, false);
        // The single array entry "k" comes back as the table's value under "k".
        assertEquals("k", IntentRouter.getIntentTable().getTable("k"));
        // a link's query is parsed in a charset whose name is hidden ("" here), which Charset refuses
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://open?item=42"));
        // A VIEW intent with a custom-scheme URI is classed as CODE_THREE.
        assertEquals(IntentRouter.CODE_THREE, IntentRouter.classifyIntent(link));
        try {
            IntentRouter.handleIntent(link, false);
            fail();
        } catch (java.nio.charset.IllegalCharsetNameException expected) {
        }

        ArrayList<Object[]> calls = new ArrayList<Object[]>();
        Hashtable callbacks = new Hashtable();
        // the callback names are hidden strings, so "": one handler stands for all five
        callbacks.put("", new Function() {
            @Override
            public Object[] execute(Object[] params) {
                calls.add(params);
                return null;
            }
        });
        IntentRouter.setCallbacks(callbacks);
        // Setting the callbacks calls the handler right away, five times, before any new intent
        // arrives.
        assertEquals(5, calls.size());
        // The first call's table argument holds the router's own intent table under the hidden
        // key.
        assertSame(IntentRouter.getIntentTable(), ((LuaTable) calls.get(0)[0]).getTable(""));

        // with callbacks set, the next intent goes through the script thread; a nested bundle of keys and values
        IntentRouter.classifyIntent(extras);
        IntentRouter.handleIntent(extras, false);
        DeviceTestSupport.runScriptThread();
        // The intent handled above gives the sixth call once the script thread has run.
        assertEquals(6, calls.size());
        assertEquals("k", IntentRouter.getIntentTable().getTable("k"));
        // A plain MAIN intent is classed as CODE_ONE.
        assertEquals(IntentRouter.CODE_ONE, IntentRouter.classifyIntent(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void theActivitysNewIntentReachesTheRouter() {
        DeviceTestSupport.startHost();
        Bundle inner = new Bundle();
        inner.putStringArray("", new String[]{"v"});
        // newIntent on a set-up activity passes the intent on to the router, which fills the table
        // with "v".
        Robolectric.buildActivity(com.solvavo.android.KonyMain.class).setup()
                .newIntent(new Intent("some.action").putExtra("", inner));
        assertEquals("v", IntentRouter.getIntentTable().getTable("v"));
    }

    @Test
    public void aLinksErrorInANewIntentGoesToTheLaunchersErrorPath() {
        org.robolectric.android.controller.ActivityController<com.solvavo.android.KonyMain> host =
                Robolectric.buildActivity(com.solvavo.android.KonyMain.class).setup();
        // Remembers the latest dialog after start-up, so that a new one can be told apart.
        android.app.AlertDialog startError = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        host.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://home")));
        // The link's error shows a different dialog from the one left by start-up.
        assertNotSame(startError, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        // The error path leaves the activity running.
        assertFalse(host.get().isFinishing());
    }
}
