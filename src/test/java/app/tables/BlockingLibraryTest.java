/*
 * Tests the debugger client and the blocking library call that starts it. The socket tests check
 * that index 0 connects to a loopback listener and that a refused connection leaves the client
 * idle. The reflection tests plant streams and call frames into a DebugClient and drive its
 * private evaluateExpression, runChunk and handleRun methods. The last two tests race a resume, or
 * an immediate answer, against the client's wait on its own monitor. The client registers itself
 * in a static instance field, which forgetClient clears after the waiting tests.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.LuaError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The debugger client connects to a debugger listening on 127.0.0.1. The socket
 * methods it then looks up by name are hidden strings ("" here), so the exchange of
 * messages stops after the connection is made.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockingLibraryTest {

    @Test
    public void connectsToTheDebugger() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            // The accepted socket leaves the lambda through a one-slot array, since a lambda can
            // only capture effectively final locals.
            final Socket[] accepted = new Socket[1];
            Thread debugger = new Thread(() -> {
                try {
                    accepted[0] = server.accept();
                } catch (Exception ignored) {
                }
            });
            debugger.start();
            try {
                // The arguments are the address, the port as a double and a 2000 timeout; an
                // exception after connecting is ignored because only the accept is checked.
                new BlockingLibrary().execute(0, new Object[]{"127.0.0.1", (double) server.getLocalPort(), 2000.0});
            } catch (RuntimeException hiddenMethodName) {
            }
            // join caps the wait at 5 s, so a connection that never comes fails at assertNotNull
            // instead of hanging the test.
            debugger.join(5000);
            assertNotNull(accepted[0]);
            accepted[0].close();
        } finally {
            server.close();
        }
    }

    @Test
    public void noDebuggerAndWrongIndex() throws Exception {
        // Binding and then closing the socket yields a port with no listener, so the connect is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        DebugClient client = new DebugClient();
        client.connect("127.0.0.1", port, 500);
        // a refused connection leaves the client neither waiting nor able to step
        assertFalse(client.waiting);
        assertFalse(client.canStep());
        try {
            // Index 1 called with null arguments fails with 108.
            new BlockingLibrary().execute(1, null);
            fail();
        } catch (LuaError e) {
            assertEquals(108, e.getErrorCode());
        }
    }

    @Test
    public void evaluatingANameThatIsNoLocalShowsTheGlobal() throws Exception {
        DebugClient client = new DebugClient();
        java.io.ByteArrayOutputStream sent = new java.io.ByteArrayOutputStream();
        // Both output fields write into one buffer, so the reply is captured whichever stream
        // evaluateExpression uses.
        for (String name : new String[]{"output", "secondaryOutput"}) {
            java.lang.reflect.Field f = DebugClient.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(client, new java.io.DataOutputStream(sent));
        }
        ArrayHolder proto = new ArrayHolder();
        proto.rows = new java.util.Vector<java.util.Vector<Object>>();
        CallFrame frame = new CallFrame();
        // The prototype has no local rows, so the name g cannot match a local and evaluation falls
        // back to the globals.
        frame.setStackSize(1);
        client.pushFrame(new com.solvavo.vm.Function(proto, true), frame);
        LuaInterpreter.globals.put("g", "shown");
        try {
            // the packet's separators are hidden (""), so each character is a field: command, frame 1, name g
            java.lang.reflect.Method evaluate = DebugClient.class.getDeclaredMethod("evaluateExpression", String.class);
            evaluate.setAccessible(true);
            evaluate.invoke(client, "e1g");
        } finally {
            // The global is removed in finally so that later tests do not see it even if the
            // invoke throws.
            LuaInterpreter.globals.remove("g");
        }
        assertTrue(sent.toString().contains("shown"));
    }

    @Test
    public void aRunChunkThatThrowsRestoresTheGlobalsAndUpdatesTheLocals() throws Exception {
        DebugClient client = new DebugClient();
        // a local x, in scope at the frame's line, holds "local"
        ArrayHolder proto = new ArrayHolder();
        proto.rows = new java.util.Vector<java.util.Vector<Object>>();
        // A locals row holds a name, a start pc and an end pc: x is register 0 over pc 0 to 10,
        // which covers the frame.
        proto.rows.add(new java.util.Vector<Object>(java.util.Arrays.asList("x", 0, 10)));
        CallFrame frame = new CallFrame();
        frame.setStackSize(1);
        frame.registers[0] = "local";
        client.pushFrame(new com.solvavo.vm.Function(proto, true), frame);
        // the chunk sets x = "changed", then adds nil to nil
        ArrayHolder chunk = ScriptEngineTest.proto(3, 0, 2, 0, new Object[]{"changed", "x"}, null,
                ScriptEngineTest.abx(ScriptEngineTest.LOADK, 0, 0), ScriptEngineTest.abx(7, 0, 1),
                ScriptEngineTest.abc(ScriptEngineTest.ADD, 0, 1, 2), ScriptEngineTest.abc(ScriptEngineTest.RETURN, 0, 1, 0));
        java.lang.reflect.Method run = DebugClient.class.getDeclaredMethod("runChunk", ArrayHolder.class);
        run.setAccessible(true);
        try {
            run.invoke(client, chunk);
            fail();
        } catch (java.lang.reflect.InvocationTargetException expected) {
        } finally {
            // The key is read before the cleanup and asserted after it, so a leaked x is both
            // reported and removed.
            boolean leftInGlobals = LuaInterpreter.globals.containsKey("x");
            LuaInterpreter.globals.remove("x");
            assertFalse(leftInGlobals);
        }
        // The chunk's write to x reaches the frame's register even though the chunk then failed.
        assertEquals("changed", frame.registers[0]);
    }

    @Test
    public void aRunChunkThatThrowsWithoutAMessageSendsTheException() throws Exception {
        final java.util.List<String> sent = new java.util.ArrayList<String>();
        DebugClient client = new DebugClient() {
            @Override
            public void sendMessage(String msg, boolean warning) {
                sent.add(msg);
            }
        };
        // an empty chunk, but no frame to run it in: the frames' lastElement() throws with no message
        java.lang.reflect.Field in = DebugClient.class.getDeclaredField("input");
        in.setAccessible(true);
        // 256 zero bytes give handleRun an input stream to read its chunk from.
        in.set(client, new java.io.DataInputStream(new java.io.ByteArrayInputStream(new byte[256])));
        java.lang.reflect.Method handleRun = DebugClient.class.getDeclaredMethod("handleRun", String.class);
        handleRun.setAccessible(true);
        handleRun.invoke(client, "r");
        // The exception has no message of its own, so the last message sent must name its class.
        assertTrue(sent.get(sent.size() - 1).contains("NoSuchElementException"));
    }

    @Test(timeout = 20000)
    public void aResumeWhileTheCallerWaitsForTheMonitorIsNotMissed() throws Exception {
        // a connected client that waits for the debugger
        final DebugClient client = new DebugClient() {
            @Override
            public void connect(String address, int port, int timeout) {
                // connect only sets waiting, with no socket, and canStep returns true, so both
                // calls go straight to the wait.
                waiting = true;
            }

            @Override
            public boolean canStep() {
                return true;
            }

            @Override
            public void sendMessage(String msg, boolean warning) {
            }
        };
        java.lang.management.ThreadMXBean threads = java.lang.management.ManagementFactory.getThreadMXBean();
        // the script's blocking call, then a pause at a breakpoint
        Runnable[] calls = {() -> new BlockingLibrary().execute(0, new Object[]{"127.0.0.1", 1.0, 1.0}), () -> client.pauseAt("main", 1)};
        try {
            for (Runnable call : calls) {
                Thread caller = new Thread(call);
                // Holding the client's monitor while starting the caller forces the caller to
                // block on entering it, the window in which a resume could be missed.
                synchronized (client) {
                    caller.start();
                    // the caller blocks on the client's monitor, which this thread holds
                    while (threads.getThreadInfo(caller.getId()).getLockOwnerId() != Thread.currentThread().getId()) {
                        Thread.yield();
                    }
                    // the client resumes as DebugClient.resume() does
                    client.waiting = false;
                    client.notify();
                }
                // The blocking call and pauseAt must each return within the 5 s join.
                assertReturns(caller);
            }
        } finally {
            forgetClient();
        }
    }

    @Test(timeout = 20000)
    public void aPauseAnsweredBeforeItWaitsReturns() throws Exception {
        // the debugger answers the pause message at once, as DebugClient.resume() does
        final DebugClient client = new DebugClient() {
            @Override
            public void sendMessage(String msg, boolean warning) {
                // Clearing waiting and notifying from inside sendMessage models a reply that
                // arrives before pauseAt waits; the test expects pauseAt to return anyway.
                synchronized (this) {
                    waiting = false;
                    notify();
                }
            }
        };
        Thread caller = new Thread(() -> client.pauseAt("main", 1));
        try {
            caller.start();
            assertReturns(caller);
        } finally {
            forgetClient();
        }
    }

    /**
     * Records whether the caller is still alive after 5 s, interrupts it so that a stuck thread
     * does not outlive the test, then asserts.
     */
    private static void assertReturns(Thread caller) throws InterruptedException {
        caller.join(5000);
        boolean stillWaiting = caller.isAlive();
        caller.interrupt();
        assertFalse(stillWaiting);
    }

    // the client registers itself as the instance; the next test starts without one
    private static void forgetClient() throws Exception {
        java.lang.reflect.Field instance = DebugClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
