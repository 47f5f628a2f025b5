/*
 * Keeps one static table from channel name to joined clients. start leaves any earlier channel,
 * then joins the named one. sendBumpData gives the bytes to every other joined client's receiver
 * on the caller's thread.
 */
package com.thirdparty.bumpapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Stand-in for the device-pairing service, which can't be had here: clients started on the same
 * channel in this process are paired, and data one sends reaches the others' receivers.
 */
public class BumpInterface {

    private static final HashMap<String, ArrayList<BumpInterface>> channels = new HashMap<String, ArrayList<BumpInterface>>();

    private String channel;
    private Consumer<byte[]> receiver;

    public void setReceiver(Consumer<byte[]> receiver) {
        this.receiver = receiver;
    }

    public void start(String channel, String sender, String shouldVerifySender) {
        synchronized (channels) {
            disconnect();
            this.channel = channel;
            ArrayList<BumpInterface> peers = channels.get(channel);
            if (peers == null) {
                peers = new ArrayList<BumpInterface>();
                channels.put(channel, peers);
            }
            peers.add(this);
        }
    }

    public void sendBumpData(byte[] data) {
        ArrayList<BumpInterface> peers;
        synchronized (channels) {
            ArrayList<BumpInterface> joined = channel != null ? channels.get(channel) : null;
            peers = joined != null ? new ArrayList<BumpInterface>(joined) : new ArrayList<BumpInterface>();
        }
        for (BumpInterface peer : peers) {
            if (peer != this && peer.receiver != null) {
                peer.receiver.accept(data);
            }
        }
    }

    public void disconnect() {
        synchronized (channels) {
            if (channel != null) {
                ArrayList<BumpInterface> peers = channels.get(channel);
                if (peers != null) {
                    peers.remove(this);
                }
                channel = null;
            }
        }
    }
}
