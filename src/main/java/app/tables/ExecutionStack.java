package app.tables;

import java.util.Stack;

/**
 * The call frames of one running script. Its monitor is what a paused script waits on; whoever
 * resumes it pushes the results on the stack and notifies.
 */
public class ExecutionStack {
    private final Stack stack = new Stack();
    public volatile boolean pauseRequested = false;
    public volatile boolean paused = false;
    public volatile boolean running = false;
    public volatile boolean yielded = false;

    public Stack frames() {
        return stack;
    }
}
