package app.tables;

import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * A device-pairing session over a BumpClient, driven by BumpCallbackLibrary. configure starts
 * the connection on the table's "channel" (with its "sender" and "verifySender"), apply sends
 * the table to the paired device, reset reconnects with a new table, stop disconnects.
 */
public class BumpSession {

    private final BumpClient client;
    private boolean started;

    public BumpSession(BumpClient client) {
        this.client = client;
    }

    private static String text(LuaTable table, String key) {
        Object value = table.getTable(key);
        return value == null || value == LuaNil.nil ? null : value.toString();
    }

    public void configure(LuaTable table) {
        String channel = text(table, "channel");
        if (channel == null) {
            throw new LuaError(100, "Error", "channel is missing");
        }
        client.startConnection(channel, text(table, "sender"), text(table, "verifySender"));
        started = true;
    }

    public void apply(LuaTable table) {
        if (started) {
            client.sendData(TableConverter.serialize(table).getBytes());
        }
    }

    public void reset(LuaTable table) {
        stop();
        configure(table);
    }

    public void stop() {
        if (started) {
            client.disconnect();
            started = false;
        }
    }
}
