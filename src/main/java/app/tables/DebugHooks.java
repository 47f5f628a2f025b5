package app.tables;

import java.io.IOException;

/** Tracing switches of the interpreter, and the lazy loading of a prototype before it runs. */
public class DebugHooks {
    public static boolean tracingEnabled = false;
    public static Tracer tracer = null;

    /** Receives the calls the interpreter makes while tracing. */
    public interface Tracer {
        void enterFrame(String name, boolean isLuaFunction);

        void exitFrame(String name);

        void enterNaming();

        void exitNaming();
    }

    public static void prepareFunction(ArrayHolder proto) throws IOException {
        BytecodeLoader.loadNode(proto);
    }
}
