package support;

import com.solvavo.vm.Function;

/** Holds the script callback that the React Native module hands its results to. */
public final class CallbackRegistry {

    public static Function registeredCallback;

    private CallbackRegistry() {
    }
}
