package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvavo.api.TableLib;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vmintf.KonyJavaScriptVM;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JsObjectLibraryTest {

    @Test
    public void objectPropertiesByIndex() {
        ObjectLibrary lib = new ObjectLibrary();
        Object form = lib.createInstance(new Object[0], 3L);
        assertNull(lib.execute(0, new Object[]{form, "name", "ann"}));
        lib.execute(0, new Object[]{form, "city", "oslo", "http://127.0.0.1/"});
        assertEquals("ann", lib.execute(3, new Object[]{form, "name"})[0]);
        assertEquals(true, lib.execute(5, new Object[]{form, "city"})[0]);
        assertEquals(2, ((LuaTable) lib.execute(2, new Object[]{form})[0]).size());
        lib.execute(1, new Object[]{form, "city"});
        assertEquals(false, lib.execute(5, new Object[]{form, "city"})[0]);
        lib.execute(7, new Object[]{form, "name", "bob"});
        assertEquals("bob", lib.execute(3, new Object[]{form, "name"})[0]);
        // a nil object: nothing to do
        assertEquals(false, lib.execute(5, new Object[]{LuaNil.nil, "name"})[0]);
        assertNull(lib.execute(3, new Object[]{LuaNil.nil, "name"}));

        Object[][] bad = {{form}, {form, "k"}, {form}, {form}};
        int[] methods = {3, 0, 1, 99};
        for (int i = 0; i < bad.length; i++) {
            try {
                lib.execute(methods[i], bad[i]);
                fail();
            } catch (LuaError e) {
                assertEquals(108, e.getErrorCode());
            }
        }
    }

    @Test
    public void callbackObjectBehindIntegrityHook() {
        JsObjectLibrary lib = new JsObjectLibrary();
        assertTrue(lib.createInstance(new Object[]{"body"}, 4L) instanceof HttpCallback);
        assertTrue(lib.createInstance(new Object[]{"body", 1006}, 4L) instanceof HttpCallback);
        // every call first runs an integrity hook looked up by a hidden name, unknown here
        try {
            lib.execute(0, new Object[]{null});
            fail();
        } catch (Throwable e) {
            assertTrue(e instanceof NoSuchMethodException);
        }
    }

    static class Recorder implements Library {
        final ArrayList<Object> calls = new ArrayList<Object>();
        public String getNameSpace() {
            return null;
        }
        public String[] getMethods() {
            return new String[]{"on"};
        }
        public Object[] execute(int index, Object[] args) {
            calls.add(args[0]);
            return null;
        }
    }

    @Test
    public void eventTargetListeners() throws Exception {
        Recorder rec = new Recorder();
        Function a = new Function(new JavaCallable(rec, 0), false);
        Function b = new Function(new JavaCallable(rec, 0), false);
        JsEventTarget target = new JsEventTarget(9L);
        assertTrue(target.getJSObject() != 0L);
        // event and property names are hidden: "" is the one supported name here
        target.addListener("", a);
        target.addListener("unsupported", b);
        target.addListener("", "not a function");
        target.setTable("", b);
        assertSame(b, target.getTable(""));
        ArrayList<Function> listeners = target.getListeners("");
        assertEquals(2, listeners.size());
        assertNull(target.getListeners("unsupported"));
        for (Function f : listeners) {
            f.execute(new Object[]{"fired"});
        }
        assertEquals(2, rec.calls.size());
        target.removeListener("", a);
        assertEquals(1, target.getListeners("").size());
        target.dispose();
        assertEquals(0L, target.getJSObject());
    }

    @Test
    public void scriptCallsIntoTheWebView() {
        final ArrayList<String> urls = new ArrayList<String>();
        BridgeTarget view = new BridgeTarget() {
            public void loadUrl(String url) {
                urls.add(url);
            }
        };
        LuaTable nested = new LuaTable();
        nested.setTable("k", 1.0);
        LuaTable args = new LuaTable();
        args.add("it's");
        args.add(2.0);
        args.add(nested);
        args.add(true);
        JsBridge.callJsFunction(view, "show", args);
        JsBridge.callJsFunctionWithArgs(view, "clear", null);
        JsBridge.callJsFunction(null, "show", args);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:show('it\\u0027s',2.0,{\n  \"k\": 1\n},true)", urls.get(0));
        assertEquals("javascript:clear()", urls.get(1));
        assertEquals(2, urls.size());
        assertEquals("", JsBridge.toJson(null));
    }

    @Test
    public void engineCompilesAndFindsFunctions() {
        KonyJavaScriptVM vm = new KonyJavaScriptVM();
        final Object[] outcome = new Object[2];
        KonyJavaScriptVM.KonyJavaScriptVM$nnnnvv done = new KonyJavaScriptVM.KonyJavaScriptVM$nnnnvv() {
            public void onFileCompiled(String file, int status, KonyJSException error) {
                outcome[0] = status;
                outcome[1] = error;
            }
        };
        vm.bхх0445х044504450445х("a.js", "function shownByTest(x) { return x; }", done);
        assertEquals(0, outcome[0]);
        assertNull(outcome[1]);
        assertEquals("shownByTest", vm.findFunction("shownByTest").jscallbackName);
        assertNull(vm.findFunction("absentFromTest"));

        vm.bхх0445х044504450445х("b.js", "function (", done);
        assertEquals(1, outcome[0]);
        KonyJSException error = (KonyJSException) outcome[1];
        assertEquals("b.js", error.fileName);
        assertEquals(1, error.lineNumber);
    }

    @Test
    public void aCoreExceptionOnAnErrorWithoutSourceTextBuildsTheStackTrace() {
        RuntimeException core = new RuntimeException("core");
        KonyJSException plain = new KonyJSException("boom");
        plain.setCoreException(core);
        assertSame(core, plain.getCoreException());
        assertEquals(core.getStackTrace().length, plain.getStackTrace().length);

        KonyJSException located = new KonyJSException("boom", "f.js", null, "boom", 7, 1, null);
        located.setCoreException(core);
        assertEquals(core.getStackTrace().length + 1, located.getStackTrace().length);
        assertEquals(7, located.getStackTrace()[core.getStackTrace().length].getLineNumber());
    }

    @Test
    public void registeredLibraryCalledFromScriptText() {
        final ArrayList<Object> calls = new ArrayList<Object>();
        Library calc = new Library() {
            public String getNameSpace() {
                return "calc";
            }
            public String[] getMethods() {
                return new String[]{"twice", "keep"};
            }
            public Object[] execute(int index, Object[] args) {
                calls.add(index + ":" + args[0]);
                return new Object[]{(Double) args[0] * 2};
            }
        };
        WidgetBridge2 engine = EngineFactory.createBridge(2);
        engine.isReady();
        engine.bх0445044504450445х0445х(calc, 1, false);
        ((KonyJavaScriptVM) engine).bхх0445х044504450445х("c.js", "calc.keep(calc.twice(20) + 1);", null);
        assertEquals("[0:20.0, 1:41.0]", calls.toString());
    }

    @Test
    public void scriptValuesReachLibrariesAsTablesAndTheirErrorsAsJsErrors() {
        final ArrayList<Object> kept = new ArrayList<Object>();
        Library out = new Library() {
            public String getNameSpace() {
                return "out";
            }
            public String[] getMethods() {
                return new String[]{"keep", "pair"};
            }
            public Object[] execute(int index, Object[] args) {
                if (index == 0) {
                    kept.add(args[0]);
                    return null;
                }
                LuaTable pair = new LuaTable();
                pair.add("x");
                pair.add(2.0);
                return new Object[]{pair};
            }
        };
        WidgetBridge2 engine = EngineFactory.createBridge(2);
        engine.isReady();
        engine.bх0445044504450445х0445х(new TableLib(), 1, false);
        engine.bх0445044504450445х0445х(out, 1, false);
        final Object[] outcome = new Object[2];
        KonyJavaScriptVM.KonyJavaScriptVM$nnnnvv done = new KonyJavaScriptVM.KonyJavaScriptVM$nnnnvv() {
            public void onFileCompiled(String file, int status, KonyJSException error) {
                outcome[0] = status;
                outcome[1] = error;
            }
        };
        ((KonyJavaScriptVM) engine).bхх0445х044504450445х("t.js", "out.keep(table.concat(['a','b','c'], '-'));"
                + "out.keep(table.maxn([4, 5, 6])); out.keep(table.maxn({})); var p = out.pair(); out.keep(p.length + p[0]);"
                + "try { table.concat('abc'); } catch (e) { out.keep(e instanceof Error); }", done);
        assertEquals("[a-b-c, 3.0, 0.0, 2x, true]", kept.toString());
        assertEquals(0, outcome[0]);
        ((KonyJavaScriptVM) engine).bхх0445х044504450445х("u.js", "table.concat('abc');", done);
        assertEquals(1, outcome[0]);
        assertTrue(outcome[1] instanceof KonyJSException);
    }
}
