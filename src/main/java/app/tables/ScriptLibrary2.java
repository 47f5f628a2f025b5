/*
 * Backs two script-callable methods. Index 0 turns a widget or any other value into a text entry
 * in a LuaTable and forwards it to method 8 of a shared ScriptDelegate. Index 1 hands a script
 * string to the current JavaScript engine for compilation. The delegate is static and is created
 * only by the first constructor call, so case 0 depends on an instance having been built.
 * runOnUiAndWait shows a WaitDialog on the main thread and blocks the calling thread until the
 * dialog's listener fires.
 */
package app.tables;

import android.util.Log;
import android.view.Gravity;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.Library;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.util.HashMap;

public class ScriptLibrary2 implements Library {

    public static String prefix = "";
    public static final String[] methods;
    /**
     * Shared by every instance and assigned at most once, by the first constructor call.
     */
    private static Library delegate;
    private static HashMap<String, Integer> nameIndex;

    static {
        prefix = DecoderRegistry.decodeChars(prefix, (char) 14, (char) 3);
        delegate = null;
        methods = new String[]{
            DecoderRegistry.decodeChars("", (char) 131, (char) 3),
            DecoderRegistry.decodeChars("", (char) 249, (char) 1)
        };
    }

    /**
     * Only the first construction creates the delegate; later instances reuse it.
     */
    public ScriptLibrary2() {
        if (delegate != null) {
            return;
        }
        delegate = new ScriptDelegate();
    }

    private void compileScript(Object[] args) {
        // A missing or non-string first argument compiles nothing and raises no error.
        if (args.length <= 0 || !(args[0] instanceof String)) {
            return;
        }
        String script = (String) args[0];
        // If the separator occurs, only the second piece is compiled, so "a<sep>b<sep>c" compiles
        // "b"; if it does not occur, the whole string is used.
        String[] parts = script.split(DecoderRegistry.decodeChars("", (char) 138, (char) 0));
        if (parts.length > 1) {
            script = parts[1];
        }

        KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", (char) 153, (char) 3), DecoderRegistry.decodeChars("", (char) 82, (char) 1) + script);

        ((KonyJavaScriptVM) KonyMain.getCurrentEngine()).bхх0445х044504450445х(
                DecoderRegistry.decodeChars("", (char) 132, (char) 1),
                script,
                new KonyJavaScriptVM.KonyJavaScriptVM$nnnnvv() {
                    @Override
                    public void onFileCompiled(String file, int status, KonyJSException error) {
                        KonyApplication.getLogger().log(0, "", "" + file + "" + status + "" + error + "");

                        // Only failures are forwarded to AppLauncher, with the status, the file
                        // name and the exception.
                        if (error != null) {
                            AppLauncher.getInstance().reportError(status, file, error);
                        }
                    }
                });

    }

    private void runOnUiAndWait(String text) {
        KonyMain kMainInstance = KonyMain.getActContext();

        // With no current activity the method returns at once, showing nothing and not waiting.
        if (kMainInstance == null) {
            return;
        }

        final WaitDialog dialog = new WaitDialog(kMainInstance);

        Runnable r = new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(text);
                dialog.setType(0);
                dialog.setGravity(Gravity.CENTER);

                dialog.setListener(new WaitDialog.Listener() {
                    @Override
                    public void onResult(boolean confirmed) {
                        // Notifies on the dialog's monitor, which wakes the thread blocked in wait
                        // below.
                        synchronized (dialog) {
                            dialog.notifyAll();
                        }
                    }
                });

                dialog.show();
            }
        };

        // The dialog is configured and shown on the main thread, while the calling thread waits on
        // the same dialog object.
        KonyMain.postToMainThread(r);

        try {
            synchronized (dialog) {
                // Blocks until onResult runs; an interrupt ends the wait early and is only logged.
                dialog.wait();
            }
        } catch (InterruptedException e) {
            KonyApplication.getLogger().log(2, DecoderRegistry.decodeChars("", (char) 255, (char) 4), Log.getStackTraceString(e));
        }
    }

    @Override
    public final Object[] execute(int index, Object[] params) {
        switch (index) {
            case 0:
                String msg = "";
                if (params.length > 0 && params[0] != null) {
                    // Widgets are described by type and id and other values by toString; a null or
                    // absent argument leaves the text empty.
                    if (params[0] instanceof LuaWidget) {
                        msg = ((LuaWidget) params[0]).getTypeAndId();
                    } else {
                        msg = params[0].toString();
                    }
                }

                LuaTable tab = new LuaTable();
                tab.setTable(DecoderRegistry.decodeChars("", (char) 122, (char) 1), msg);
                // The second entry is set to 0.0 as a Double, the type used here for script
                // numbers.
                tab.setTable(HandlerReset.resetKey, new Double(0.0D));

                // The table is paired with LuaNil.nil as the second argument before being passed
                // on.
                Object[] wrapped = new Object[]{tab, LuaNil.nil};
                // Whatever the delegate's method 8 returns goes back to the script unchanged.
                return delegate.execute(8, wrapped);

            case 1:
                compileScript(params);
                return null;
        }
        // Indices other than 0 and 1 return null.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return "";
    }
}
