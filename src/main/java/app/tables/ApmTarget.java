package app.tables;

import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;
import com.solvavo.js.api.KonyJSObject;

import java.util.ArrayList;

/**
 * The object that MessageDispatcher's messages are for (the app's monitoring configuration):
 * it keeps a primary and a secondary value, which dispatchMessage sets, reads and clears. An
 * event posted to it is handed on its dispatcher thread to every provider registered with
 * KonyAPM. The other dispatch messages carry payloads whose use the callers do not show; they
 * change nothing here.
 */
public abstract class ApmTarget extends KonyJSObject {

    public Object primaryValue;
    public Object secondaryValue;

    public void onEvent(KonyAPMEvent event) {
        ArrayList<IKonyAPMProvider> providers;
        synchronized (KonyAPM.class) {
            if (KonyAPM.listeners == null) {
                return;
            }
            providers = new ArrayList<IKonyAPMProvider>(KonyAPM.listeners);
        }
        for (IKonyAPMProvider provider : providers) {
            provider.onEvent(event);
        }
    }

    public void onSetPrimary(Object[] payload) {
    }

    public void onClearPrimary(Object[] payload) {
    }

    public void onSetSecondary(Object[] payload) {
    }

    public void onDispatch0(Object[] payload) {
    }

    public void onDispatch1(Object[] payload) {
    }

    public void onDispatch2(Object[] payload) {
    }

    public void onDispatch3(Object[] payload) {
    }

    public void onDispatch7(Object[] payload) {
    }

    public void onDispatch8(Object[] payload) {
    }

    public void onDispatch11(Object[] payload) {
    }

    public void onDispatch12(Object[] payload) {
    }

    public void onDispatch14() {
    }

    public void onDispatch16(Object[] payload) {
    }
}
