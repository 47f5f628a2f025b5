/*
 * Adds nothing to LuaInterpreter: both constructors pass their arguments straight to the matching
 * superclass constructor.
 */
package app.tables;

import java.util.Hashtable;

/** The interpreter made while tracing is enabled. */
public class TracingInterpreter extends LuaInterpreter {
    public TracingInterpreter(ExecutionStack executionStack) {
        super(executionStack);
    }

    public TracingInterpreter(ExecutionStack executionStack, Hashtable globals) {
        super(executionStack, globals);
    }
}
