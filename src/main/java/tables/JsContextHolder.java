package tables;

import com.solvavo.vmintf.KonyJSVM;

/** Gives the JS context that the running app's JS values live in. */
public class JsContextHolder {

    public static long getContext() {
        return KonyJSVM.getContext();
    }
}
