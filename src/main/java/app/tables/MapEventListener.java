package app.tables;

/**
 * A payload that a map widget receives (PayloadListener.onPayloadReceived); its callers read
 * none of its members.
 */
public interface MapEventListener {
}
