package app.tables;

import static app.tables.ScriptEngineTest.*;
import static org.junit.Assert.*;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A chunk file read by the loader's own reading methods once past the header (its check compares
 * with a hidden string): the path constructor opens the file, readFunction records the offsets,
 * and the interpreter loads each prototype's code, constants and line info when it first runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class BytecodeLoaderTest {
    final Hashtable globals = LuaInterpreter.globals;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    void ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) b.putInt(v);
        out.write(b.array(), 0, b.capacity());
    }

    void str(String s) { // size_t 4 with the trailing NUL
        ints(s.length() + 1);
        out.write(s.getBytes(), 0, s.length());
        out.write(0);
    }

    void head(String source, int params, int stack) {
        if (source == null) ints(0); else str(source);
        ints(0, 0);
        out.write(new byte[]{0, (byte) params, 0, (byte) stack}, 0, 4);
    }

    static Field field(String name) throws Exception {
        Field f = BytecodeLoader.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void restoreStatics() throws Exception {
        KonyApplication.setAppContext(null);
        KonyMain.debugEnabled = false;
        field("sizeBytes").set(null, 0);
        LuaInterpreter.globals = globals;
        ArrayHolder.sharedInstance = null;
        ArrayHolder.sharedCount = 0;
    }

    @Test
    public void runsPrototypesReadFromChunkFile() throws Exception {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        out.write(new byte[12], 0, 12);
        // function(a, b) return a + b * 3, "ok", (function() return 2.5 end)() end
        head("@chunk", 2, 5);
        ints(6, abc(MUL, 2, 1, K), abc(ADD, 2, 0, 2), abx(LOADK, 3, 1), abx(CLOSURE, 4, 0),
                abc(CALL, 4, 1, 2), abc(RETURN, 2, 4, 0));
        ints(2);
        out.write(3);
        ByteBuffer three = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(3);
        out.write(three.array(), 0, 8);
        out.write(4);
        str("ok");
        ints(1);
        head(null, 0, 2);
        ints(2, abx(LOADK, 0, 0), abc(RETURN, 0, 2, 0));
        ints(1);
        out.write(5);
        ints(3);
        out.write("2.5".getBytes(), 0, 3);
        ints(0, 2, 20, 20, 0, 0);       // nested: no protos, two lines, no locals or upvalues
        ints(6, 10, 11, 12, 13, 14, 15); // root's lines
        ints(1);
        str("a");
        ints(0, 5, 0);                  // local a over pc 0-5; no upvalue names
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chunk.luac");
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }

        final List<LuaError> heard = new ArrayList<LuaError>();
        BytecodeLoader vm = new BytecodeLoader(file.getPath(), new ErrorHandler() {
            public void onLuaError(LuaError error) { heard.add(error); }
            public void reportError(int code, String message, Throwable cause) { }
        });
        assertEquals(100, heard.get(0).getErrorCode());
        // behind the header: the check has read 4 of its 12 bytes and left the size width unset
        field("sizeBytes").set(null, 4);
        ((DataInputStream) field("currentStream").get(null)).skipBytes(8);
        vm.position = 12;
        ArrayHolder root = new ArrayHolder();
        vm.readFunction(root, "");
        assertEquals("chunk", root.label);
        assertArrayEquals(new Object[]{Double.valueOf(10), "ok", Double.valueOf(2.5)},
                vm.callLua(new Function(root, true), new Object[]{Double.valueOf(4), Double.valueOf(2)}, null));
        assertEquals("chunk", root.childNodes[0].label);
        assertEquals("a", root.rows.get(0).get(0));

        // the root chunk run without its arguments: the error handler hears where it stopped
        KonyMain.debugEnabled = true;
        field("rootNode").set(vm, root);
        assertNull(vm.start(null));
        assertEquals(104, heard.get(1).getErrorCode());
        assertTrue(heard.get(1).getErrorMessage().endsWith("10chunk"));
    }

    @Test
    public void eachLoaderLoadsItsPrototypesFromItsOwnChunk() throws Exception {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
        // two chunks alike but for the constant their function returns; both read before either runs
        ArrayHolder[] roots = new ArrayHolder[2];
        BytecodeLoader vm = null;
        for (int i = 0; i < 2; i++) {
            out.reset();
            out.write(new byte[12], 0, 12);
            head("@c" + i, 0, 2);
            ints(2, abx(LOADK, 0, 0), abc(RETURN, 0, 2, 0));
            ints(1);
            out.write(3);
            ByteBuffer k = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(i + 1);
            out.write(k.array(), 0, 8);
            ints(0, 0, 0, 0);               // no protos, lines, locals or upvalues
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c" + i + ".luac");
            try (FileOutputStream f = new FileOutputStream(file)) {
                out.writeTo(f);
            }
            vm = new BytecodeLoader(file.getPath());
            // behind the header, as in the test above
            field("sizeBytes").set(null, 4);
            ((DataInputStream) field("currentStream").get(null)).skipBytes(8);
            vm.position = 12;
            roots[i] = new ArrayHolder();
            vm.readFunction(roots[i], "");
        }
        assertArrayEquals(new Object[]{Double.valueOf(1)}, vm.callLua(new Function(roots[0], true), null, null));
        assertArrayEquals(new Object[]{Double.valueOf(2)}, vm.callLua(new Function(roots[1], true), null, null));
    }
}
