package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vmintf.KonyJavaScriptVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Hashtable;

/** The engine chosen by its tag, and the Lua engine's start: its libraries, then the bytecode. */
@RunWith(RobolectricTestRunner.class)
public class AppLoaderTest {

    final Hashtable globals = LuaInterpreter.globals;

    @After
    public void restoreStatics() {
        KonyMain.setHandler(null);
        LuaInterpreter.globals = globals;
    }

    @Test
    public void engineByTag() {
        // the default tag (no engine named in the config) gives the JS engine, as a config read error does
        assertTrue(EngineFactory.createBridge(EngineFactory.tagC) instanceof KonyJavaScriptVM);
        assertTrue(EngineFactory.createBridge(EngineFactory.typeOne) instanceof AppLoader);
        assertNull(EngineFactory.createBridge(7));
    }

    @Test
    public void isReadyCreatesItsLibrariesThenReportsMissingBytecode() {
        Robolectric.buildActivity(KonyMain.class).setup();
        final ArrayList<Integer> sent = new ArrayList<Integer>();
        KonyMain.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.what);
            }
        });
        // all 40 libraries are made; the bytecode asset's name is hidden (""), so none opens
        assertFalse(EngineFactory.createBridge(EngineFactory.typeOne).isReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99991, (int) sent.get(0));
    }
}
