/*
 * Builds one library from each LibraryFactory slot, checks that all sixteen have distinct classes,
 * and hands them to BytecodeLoader over an empty byte stream. It then inspects
 * LuaInterpreter.globals: the table under a plain namespace, and the "" entry. Calls go through
 * JavaCallable, whose call throws LuaError with a code on bad arguments. The globals table and the
 * app context are static, so restoreStatics puts the saved table back and clears the context after
 * each test.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.HashSet;
import java.util.Hashtable;

/** AppLoader's factory slots: each hands on a library, which the loader registers by its namespace. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFactoryTest {

    /**
     * The reference is saved so restoreStatics can put it back if the loader assigns a new table.
     */
    final Hashtable globals = LuaInterpreter.globals;

    @Before
    public void setContext() {
        KonyApplication.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreStatics() {
        KonyApplication.setAppContext(null);
        LuaInterpreter.globals = globals;
    }

    private static void assertCode(int code, Function f, Object... args) throws Exception {
        try {
            ((JavaCallable) f.function).call(args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void slotsRegisterWithTheLoader() throws Exception {
        Library[] libs = {new LibraryFactory(null),
                LibraryFactory.createLibrary6(), LibraryFactory.createLibrary7(), LibraryFactory.createLibrary8(),
                LibraryFactory.createLibrary12(), LibraryFactory.createLibrary13(), LibraryFactory.createLibrary14(),
                LibraryFactory.createLibrary15(), LibraryFactory.createLibrary16(), LibraryFactory.createLibrary17(),
                LibraryFactory.createLibrary18(), LibraryFactory.createLibrary19(), LibraryFactory.createLibrary20(),
                LibraryFactory.createLibrary21(), LibraryFactory.createLibrary22(), LibraryFactory.createLibrary39()};
        HashSet<Class<?>> kinds = new HashSet<Class<?>>();
        for (Library lib : libs) {
            kinds.add(lib.getClass());
        }
        // A duplicate class would shrink the set and fail the count.
        assertEquals(libs.length, kinds.size());

        new BytecodeLoader(new DataInputStream(new ByteArrayInputStream(new byte[0])), libs, null, false);
        // a library with a plain namespace gets its table of functions
        LuaTable automation = (LuaTable) LuaInterpreter.globals.get("kony.automation");
        // A nil argument to click gives code 202.
        assertCode(202, (Function) automation.getTable("click"), LuaNil.nil);
        // hidden namespaces and names are "": the functions are globals, the last registered wins
        Function last = (Function) LuaInterpreter.globals.get("");
        // The "" global ends up pointing at the final entry of libs, the library from
        // createLibrary39.
        assertSame(libs[libs.length - 1], ((JavaCallable) last.function).target);
        LuaTable lines = new LuaTable();
        lines.add("first line");
        lines.add("second line");
        // Cleared so logged() sees only what this call writes; each element of the table must
        // appear as its own log message.
        ShadowLog.clear();
        ((JavaCallable) last.function).call(new Object[]{lines});
        assertTrue(logged("first line") && logged("second line"));
        // A non-table argument gives the same code, 202.
        assertCode(202, last, "not a table");
    }

    static boolean logged(String message) {
        // Matches the whole message exactly, not a substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
