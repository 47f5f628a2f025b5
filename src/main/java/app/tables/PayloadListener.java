/*
 * Callback interface that is handed a MapEventListener object as its payload.
 */
package app.tables;

public interface PayloadListener {
   void onPayloadReceived(MapEventListener payload);
}
