/*
 * Checks the library's shared entry list and a recorder instance. Index 5 sets the entries, 2 adds
 * one, 0 answers whether the named entries are present, 6 removes one, and 1 returns the list.
 * Starting a recorder instance without record permission then calls its onFailure. tearDown clears
 * the list with index 5 and no arguments, then resets the device host.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** BridgeLibrary with its BridgeLibrary.2 part: the shared entry list, and recorder instances run by index. */
@RunWith(RobolectricTestRunner.class)
public class BridgeLibraryTest {

    @After
    public void tearDown() {
        new BridgeLibrary().execute(5, new Object[0]);
        DeviceTestSupport.reset();
    }

    @Test
    public void entriesKeptAndRecorderStartedByIndex() {
        BridgeLibrary lib = new BridgeLibrary();
        lib.execute(5, new Object[]{"a", "b"});
        lib.execute(2, new Object[]{"c"});
        assertEquals(Boolean.TRUE, lib.execute(0, new Object[]{"a", "c"})[0]);
        lib.execute(6, new Object[]{"a"});
        assertEquals(Boolean.FALSE, lib.execute(0, new Object[]{"a"})[0]);
        assertEquals(Arrays.asList("b", "c"), lib.execute(1, new Object[0])[0]);

        DeviceTestSupport.startHost();
        Function onFailure = new Function();
        LuaTable callbacks = new LuaTable();
        callbacks.setTable("onFailure", onFailure);
        // The recorder is built from a file wrapper, a callbacks table holding onFailure, and the
        // handle 3.
        Object recorder = lib.createInstance(new Object[]{new KonyFile(new Object[]{new File("memo")}, 0), callbacks}, 3L);
        // no record permission granted: starting the instance reaches its failure callback
        assertNull(lib.execute(0, new Object[]{recorder}));
        assertEquals("PermissionDenied", DeviceTestSupport.lastArgs(onFailure).getSerializable("key0"));
    }
}
