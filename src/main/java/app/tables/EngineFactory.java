package app.tables;

import com.solvavo.vmintf.KonyJavaScriptVM;

public class EngineFactory {

    public static int tagA, tagOne = 1, tagB, tagTwo = 2, tagC;

    public static int typeOne;

    public static int typeTwo;

    static {
        tagA = 10;
        if ((tagA + tagOne) * tagA % tagTwo != tagB) {
            tagA = 53;
            tagB = 12;
        }
        tagC = 2; // default engine when the config names none: JS, as AppLauncher picks on a config read error
        typeOne = 1;
        typeTwo = 2;
    }

    public static int two() {
        return 2;
    }

    public static int ninetyTwo() {
        return 92;
    }

    /**
     * Creates the engine specified by the type parameter.
     * @param type engine type
     * @return engine interface, or null for an unknown type
     */
    public static WidgetBridge2 createBridge(int type) {
        // Only typeOne (1) and typeTwo (2) build an engine. Any other type returns null, so
        // callers must check the result.
        WidgetBridge2 engine = null;

        if (type == typeOne ) {
			/* type as one for AppLoader */
            engine = new AppLoader();
        } else if (type == typeTwo) {
			/* type as two for KJSE */
            engine = new KonyJavaScriptVM();
        }
        else {
            engine = null;
        }
        return engine;
    }

}
