package com.solvavo.js.debug;

/**
 * The JavaScript debugger agent of one JS context (BundleManager makes one for the context id
 * when a bundle app restarts, hands it to the JS VM, and stops it before the next restart).
 */
public class JSDebugAgent {

    private final int contextId;
    private volatile boolean stopped;

    public JSDebugAgent(int contextId) {
        this.contextId = contextId;
    }

    public void stop() {
        stopped = true;
    }
}
