/*
 * Runs the app's JavaScript on Rhino in one shared global scope and connects it to native
 * libraries. enterContext builds the scope lazily and defines the runtime's own classes and every
 * registered library's functions in it. registerLibrary adds a library to the list and, once the
 * scope exists, defines it there at once. Library functions receive JS arrays and objects as
 * tables through JSON and return tables to JS the same way. Compiling, function lookup and the
 * readiness check each enter a context and exit it before returning; a bundle restart drops the
 * scope so the next entry rebuilds it.
 */
package com.solvavo.vmintf;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.TopLevel;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.json.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.tables.AuthHeaderProvider;
import app.tables.CachedStream;
import app.tables.Dispatcher;
import app.tables.ErrorHandler;
import app.tables.KonyFile;
import app.tables.TableConverter;
import app.tables.WidgetBridge2;

/**
 * The JavaScript engine of the runtime (engine type 2). Script text is compiled and run by
 * Rhino in one global scope; libraries registered with it define their functions there (and in
 * each worker's scope) and the JS classes whose instances KonyJSVM creates; messages for the
 * engine thread carry a callback and its values.
 */
public class KonyJavaScriptVM implements WidgetBridge2 {

    /** Number of libraries the library registry hands to the engine. */
    public static int librariesLength;

    /**
     * Holds every library in registration order, guarded by its own lock; worker scopes reuse this
     * list through defineLibraries.
     */
    private static final ArrayList<Library> libraries = new ArrayList<Library>();
    /**
     * Built on first entry, set back to null on restart, and read or replaced under the class
     * lock.
     */
    private static ScriptableObject scope;
    private static com.solvavo.js.debug.JSDebugAgent debugAgent;

    /** Told the outcome of compiling a script: status 0 and no error when it compiled and ran. */
    public interface KonyJavaScriptVM$nnnnvv {
        void onFileCompiled(String file, int status, KonyJSException error);
    }

    public KonyJavaScriptVM() {
    }

    /** The ABI the app's native code is built for: the device's preferred one. */
    public static String getAppNativeAbi() {
        // The first entry of SUPPORTED_ABIS is the device's most preferred ABI; CPU_ABI is used
        // when that array is null or empty.
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return Build.CPU_ABI;
    }

    /**
     * Each call enters a Rhino context that the caller must balance with Context.exit; the first
     * call after start or restart also builds the global scope.
     */
    private static Context enterContext() {
        Context cx = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of generating Java classes.
        cx.setOptimizationLevel(-1);
        synchronized (KonyJavaScriptVM.class) {
            if (scope == null) {
                scope = cx.initStandardObjects();
                defineRuntimeClasses();
                // Every library registered so far is defined here; libraries registered later are
                // defined by registerLibrary itself.
                defineLibraries(scope);
            }
        }
        return cx;
    }

    // The classes that the runtime's own code creates by name: a file, a picked file's bytes
    private static void defineRuntimeClasses() {
        KonyJSVM.defineClass("kony.io.File", new JSLibrary() {
            public String[] getMethods() {
                return null;
            }

            public Object[] execute(int index, Object[] args) {
                return null;
            }

            @Override
            public Object createInstance(Object[] args, long handle) {
                // The file object gets the constructor arguments and the handle KonyJSVM made for
                // it.
                return new KonyFile(args, handle);
            }
        });
        KonyJSVM.defineClass("kony.types.RawBytes", new JSLibrary() {
            public String[] getMethods() {
                return null;
            }

            public Object[] execute(int index, Object[] args) {
                return null;
            }

            @Override
            public Object createInstance(Object[] args, long handle) {
                try {
                    // args[0] must be a Uri the content resolver can open; the whole stream is
                    // read into memory.
                    InputStream in = KonyMain.getAppContext().getContentResolver().openInputStream((Uri) args[0]);
                    try {
                        return new CachedStream(AuthHeaderProvider.readBytes(in));
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // A null result makes KonyJSVM.createJSObject drop the handle it reserved and
                    // return null.
                    return null;
                }
            }
        });
    }

    /** Defines the functions of the registered libraries in scope (the page's or a worker's). */
    public static void defineLibraries(Scriptable scope) {
        synchronized (libraries) {
            for (Library library : libraries) {
                defineFunctions(scope, library);
            }
        }
    }

    // As BytecodeLoader.registerLibrary: the functions under the namespace (globals when it has none)
    private static void defineFunctions(Scriptable scope, final Library library) {
        String nameSpace = library.getNameSpace();
        String[] methods = library.getMethods();
        Scriptable target = scope;
        // An empty namespace counts as none, so the functions become globals.
        if (nameSpace != null && !nameSpace.equals("")) {
            NativeObject table = new NativeObject();
            // Gives the table Object's prototype and the scope as parent, so scripts use it like
            // any plain object.
            ScriptRuntime.setBuiltinProtoAndParent(table, scope, TopLevel.Builtins.Object);
            // Replaces any property of that name, so a second library with the same namespace
            // replaces the first one's table.
            ScriptableObject.putProperty(scope, nameSpace, table);
            target = table;
        }
        for (int i = 0; methods != null && i < methods.length; i++) {
            // Each function captures its own position, e.g. with methods {"a","b"} a script call
            // of b runs execute(1, args).
            final int index = i;
            ScriptableObject.putProperty(target, methods[i], new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                    Object[] converted = new Object[args.length];
                    for (int j = 0; j < args.length; j++) {
                        // JS arrays and objects reach the library as tables, through their JSON text
                        converted[j] = args[j] instanceof NativeArray || args[j] instanceof NativeObject
                                ? TableConverter.toTable((String) NativeJSON.stringify(cx, callScope, args[j], null, null))
                                : Context.jsToJava(args[j], Object.class);
                    }
                    Object[] results;
                    try {
                        results = library.execute(index, converted);
                    } catch (LuaError e) {
                        // A LuaError surfaces to the script as a JS Error with the same message,
                        // which script code can catch.
                        throw ScriptRuntime.constructError("Error", e.getMessage());
                    }
                    // Only the first result reaches the script; no results give undefined.
                    if (results == null || results.length == 0) {
                        return Undefined.instance;
                    }
                    if (!(results[0] instanceof LuaTable)) {
                        return Context.javaToJS(results[0], callScope);
                    }
                    try {
                        // A table result comes back as a new JS object or array parsed from its
                        // JSON text, so script changes to it do not reach the table.
                        return new JsonParser(cx, callScope).parseValue(TableConverter.serialize((LuaTable) results[0]));
                    } catch (JsonParser.ParseException e) {
                        throw ScriptRuntime.constructError("SyntaxError", e.getMessage());
                    }
                }
            });
        }
    }

    /** Compiles script (named file) and runs it in the global scope; the outcome goes to callback. */
    public void bхх0445х044504450445х(String file, String script, KonyJavaScriptVM$nnnnvv callback) {
        // Status stays 0 on success and becomes 1 when Rhino reports a compile or runtime error.
        int status = 0;
        KonyJSException error = null;
        Context cx = enterContext();
        try {
            Script compiled = cx.compileString(script, file, 1, null);
            // Runs in the shared global scope, so top-level declarations become globals that later
            // scripts and findFunction can see.
            compiled.exec(cx, scope);
        } catch (RhinoException e) {
            status = 1;
            // The error's source name falls back to the given file name when Rhino reports none.
            error = new KonyJSException(e.getMessage(), e.sourceName() != null ? e.sourceName() : file,
                    e.lineSource(), e.details(), e.lineNumber(), e.columnNumber(), e.getScriptStackTrace());
        } finally {
            Context.exit();
        }
        // The callback is told after the context has been exited; a null callback is allowed.
        if (callback != null) {
            callback.onFileCompiled(file, status, error);
        }
    }

    public void bх0445044504450445х0445х(Library library, int type, boolean early) {
        registerLibrary(library, type, early);
    }

    public void bххх04450445х0445х(Message message) {
        handleMessage(message);
    }

    @Override
    public void registerLibrary(Library library, int type, boolean early) {
        if (library == null) {
            return;
        }
        synchronized (libraries) {
            // Kept for worker scopes and for a later rebuild of the global scope.
            libraries.add(library);
        }
        if (library instanceof JSLibrary) {
            // A JSLibrary's namespace doubles as its JS class name; defineClass ignores a null
            // name.
            KonyJSVM.defineClass(library.getNameSpace(), (JSLibrary) library);
            Library[] classes = ((JSLibrary) library).getClasses();
            // Each extra class that is a JSLibrary becomes a JS class too; its functions are not
            // defined in the scope here.
            for (int i = 0; classes != null && i < classes.length; i++) {
                if (classes[i] instanceof JSLibrary) {
                    KonyJSVM.defineClass(classes[i].getNameSpace(), (JSLibrary) classes[i]);
                }
            }
        }
        synchronized (KonyJavaScriptVM.class) {
            // When the scope does not exist yet, enterContext defines this library later through
            // defineLibraries.
            if (scope != null) {
                defineFunctions(scope, library);
            }
        }
    }

    /** Runs the callback in msg.obj with the values the message's bundle carries. */
    @Override
    public void handleMessage(Message msg) {
        // A message whose obj is not a Function is ignored.
        if (!(msg.obj instanceof Function)) {
            return;
        }
        Bundle data = msg.getData();
        Object[] values = null;
        // Values follow the Bundle's key iteration order; a null or empty bundle runs the callback
        // with null.
        if (data != null && data.size() > 0) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (String key : data.keySet()) {
                list.add(data.get(key));
            }
            values = list.toArray();
        }
        try {
            ((Function) msg.obj).execute(values);
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged; checked ones are wrapped so handleMessage
            // declares none.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The global JS function name, as a Function bound to a handle of it, or null. */
    @Override
    public Function findFunction(String name) {
        // Entering builds the scope if needed; the finally block's Context.exit balances it.
        enterContext();
        try {
            Object value = ScriptableObject.getProperty(scope, name);
            if (value instanceof org.mozilla.javascript.Function) {
                // The handle keeps the JS function reachable in KonyJSVM until it is disposed or
                // its context is cleared.
                return new Function(KonyJSVM.wrap(value), name, 0);
            }
            return null;
        } finally {
            Context.exit();
        }
    }

    @Override
    public boolean handleJson(KonyJSONString json) {
        // Returns true only for exactly one JSON value; parse releases any earlier handle before
        // storing the new one.
        return json.parse();
    }

    @Override
    public void sendJson(KonyJSONString json) {
    }

    // Recreates the script context after a bundle restart, with the debug agent when one runs
    public void b0445х04450445044504450445х(int contextId, com.solvavo.js.debug.JSDebugAgent agent) {
        synchronized (KonyJavaScriptVM.class) {
            // The next enterContext builds a fresh global scope with every registered library, so
            // globals from earlier scripts are gone.
            scope = null;
        }
        debugAgent = agent;
    }

    @Override
    public boolean isReady() {
        // Forces the global scope to be built; the result is always true.
        enterContext();
        Context.exit();
        return true;
    }

    @Override
    public void attachWidget(LuaWidget widget, LuaWidget parent) {
    }

    @Override
    public void detachWidget(LuaWidget widget, LuaWidget parent) {
    }

    @Override
    public void addChildren(LuaWidget widget, ArrayList<LuaWidget> children) {
    }

    @Override
    public void removeChildren(LuaWidget widget, ArrayList<LuaWidget> children) {
    }

    @Override
    public void dispatchEvent(Dispatcher dispatcher) {
    }

    @Override
    public void removeEvent(Dispatcher dispatcher) {
    }

    @Override
    public void setChunk(ErrorHandler errorHandler) {
    }

    @Override
    public long getWidgetTag(LuaWidget widget, String name, boolean create) {
        // Every widget and name gets 0.
        return 0L;
    }
}
