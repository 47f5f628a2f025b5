package com.solvavo.apm;

/**
 * A receiver of the app's monitoring events, registered with KonyAPM.registerListener; each
 * recorded event is handed to every registered provider.
 */
public interface IKonyAPMProvider {
    void onEvent(KonyAPMEvent event);
}
