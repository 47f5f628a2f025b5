/*
 * Pairs a client from the host activity with a local peer on channel room-1 and checks that data
 * passes both ways and stops after index 3. Index 0 joins the channel named in the config table.
 * Index 1 sends a table that reaches the peer as text and converts back to the same table. Index 3
 * ends the session, so data the peer sends later is not delivered. Wrong or missing arguments to
 * each of these indexes raise 11001, and tearDown disconnects the peer and resets the host.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.thirdparty.bumpapi.BumpInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BumpCallbackLibraryTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own peer, and tearDown
     * disconnects it.
     */
    private final BumpInterface peer = new BumpInterface();

    @After
    public void tearDown() {
        peer.disconnect();
        DeviceTestSupport.reset();
    }

    @Test
    public void pairMadeDataSentAndReceived() {
        DeviceTestSupport.startHost();
        BumpClient client = KonyMain.getActContext().getBumpClient();
        final ArrayList<String> received = new ArrayList<String>();
        client.setListener(new BumpClient.BumpListener() {
            public void onStatus(int status, String message) {
            }

            public void onData(byte[] data) {
                received.add(new String(data));
            }
        });
        final ArrayList<String> atPeer = new ArrayList<String>();
        peer.setReceiver(data -> atPeer.add(new String(data)));
        peer.start("room-1", "peer", "false");

        BumpCallbackLibrary library = new BumpCallbackLibrary();
        BumpSession session = new BumpSession(client);
        LuaTable config = new LuaTable();
        config.setTable("channel", "room-1");
        library.execute(0, new Object[]{session, config});

        // The count is checked right after the send, so the peer's data reaches the listener
        // before sendBumpData returns.
        peer.sendBumpData("{\"a\":1}".getBytes());
        assertEquals(1, received.size());
        assertEquals("{\"a\":1}", received.get(0));

        LuaTable data = new LuaTable();
        data.setTable("b", "2");
        library.execute(1, new Object[]{session, data});
        assertEquals(1, atPeer.size());
        // The peer receives the table as text, and converting it back gives "2" under key b.
        assertEquals("2", TableConverter.toTable(atPeer.get(0)).getTable("b"));

        library.execute(3, new Object[]{session});
        peer.sendBumpData("x".getBytes());
        // The count stays at one because after index 3 the listener receives nothing more.
        assertEquals(1, received.size());
    }

    @Test
    public void wrongArgumentsRaise11001() {
        // The calls pass no arguments, a string where the session belongs, and a table where the
        // session belongs, to indexes 0, 1 and 3.
        Object[][] calls = {{}, {"session", new LuaTable()}, {new LuaTable()}};
        int[] indexes = {0, 1, 3};
        for (int i = 0; i < calls.length; i++) {
            try {
                new BumpCallbackLibrary().execute(indexes[i], calls[i]);
                fail();
            } catch (LuaError e) {
                assertEquals(11001, e.getErrorCode());
            }
        }
    }
}
