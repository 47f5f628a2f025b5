/*
 * Process-wide singleton around a BumpInterface. Outbound calls (start, send, disconnect) go
 * straight to that interface, while incoming data and status arrive through dispatchData and
 * notifyStatus and are relayed to at most one listener. Only the interface given on the first
 * getInstance call is kept, and the argument to later calls is ignored.
 */
package app.tables;

import com.thirdparty.bumpapi.BumpInterface;

public class BumpClient {

    private static BumpClient instance;
    private BumpInterface bumpInterface;
    private BumpListener listener;

    private BumpClient(BumpInterface bumpInterface) {
        this .bumpInterface = bumpInterface;
    }

    public static synchronized BumpClient getInstance(BumpInterface bumpInterface) {
        if (instance == null) {
            instance = new BumpClient(bumpInterface);
        }
        return instance;
    }

    public void sendData(byte[] data) {
        bumpInterface.sendBumpData(data);
    }

    public void disconnect() {
        bumpInterface.disconnect();
    }

    public void dispatchData(byte[] data) {
        // With no listener set, incoming data is dropped silently, and notifyStatus behaves the
        // same way.
        if (listener != null) {
            listener.onData(data);
        }
    }

    public void startConnection(String bumpApiChannel, String sender, String shouldVerifySender) {
        bumpInterface.start(bumpApiChannel, sender, shouldVerifySender);
    }

    public interface BumpListener {
        void onStatus(int status, String message);

        void onData(byte[] data);
    }

    public void notifyStatus(int status, String message) {
        if (listener != null) {
            listener.onStatus(status, message);
        }
    }

    /**
     * A new listener replaces the previous one, and passing null stops delivery.
     */
    public void setListener(BumpListener listener) {
        this .listener = listener;
    }
}
