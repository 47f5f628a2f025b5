package app.tables;

import android.os.Message;

import com.solvavo.android.KonyMain;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ScriptLauncher {
    private static ScriptLauncher instance;
    private Boolean running = false;
    public static int stepOne;
    public static int stepTwo;
    public static int modulus;
    public static int checksum;
    private static String prefixText;

    static {
        prefixText = "";
        stepOne = 1;
        stepTwo = 2;
        modulus = 58;
        String initialText = prefixText;
        if ((modulus + stepOne) * modulus % ScriptLauncher.constantTwo() != checksum) {
            modulus = 38;
            checksum = ScriptLauncher.constantSeven();
        }
        prefixText = DecoderRegistry.decodeChars(initialText, '\u0007', '\u0004');
    }

    private ScriptLauncher() {
    }

    public static int constantSeven() {
        return  7;
    }

    public static int constantTwo() {
        return  2;
    }

    public static ScriptLauncher getInstance() {
        if (instance == null) {
            instance = new ScriptLauncher();
        }
        return instance;
    }

    public Object[] runSync(String str, Iterator<Map.Entry<Object, Object>> it, Iterator<Map.Entry<Object, Object>> it2, Hashtable<Object, Object> hashtable) throws TimerException {
        SettingsStore scriptEngevalThread;
        if (NativeBridgeLibrary.useModernHandles) {
            scriptEngevalThread = new EngineReset(str);
        } else {
            scriptEngevalThread = new HttpConnection(str);
        }
        scriptEngevalThread.loadTable(hashtable);

        try {
            while (it.hasNext()) {
                Map.Entry<Object, Object> next = it.next();
                if (!next.getKey().equals(DecoderRegistry.decodeString("", '<', '\u00bd', '\u0001')) && !next.getKey().equals(DecoderRegistry.decodeChars("", '\u00dd', '\u0003'))) {
                    scriptEngevalThread.putObject(next.getKey(), next.getValue());
                }
            }
            if (it2 != null) {
                while (it2.hasNext()) {
                    Map.Entry<Object, Object> next2 = it2.next();
                    scriptEngevalThread.putString(next2.getKey().toString(), next2.getValue().toString());
                }
            }
            synchronized (this.running) {
                this.running = true;
            }
            scriptEngevalThread.reset();
            if (scriptEngevalThread instanceof HttpConnection) {
                return HttpConnection.fetchResponse((HttpConnection) scriptEngevalThread);
            } else {
                return EngineReset.fetchResponse((EngineReset) scriptEngevalThread);
            }
        } finally {
            scriptEngevalThread.flush();
            synchronized (this.running) {
                this.running = false;
            }
            Message obtain = Message.obtain();
            obtain.what = 6;
            KonyMain.getCurrentDispatcher().sendMessage(obtain);
        }
    }

    public ScriptTask launch(String str, Iterator<Map.Entry<Object, Object>> it, Iterator<Map.Entry<Object, Object>> it2, Hashtable<Object, Object> hashtable, Dispatcher dispatcher, RequestTask2 responseHandler) {
        SettingsStore scriptEngineBridgeLib;
        if (NativeBridgeLibrary.useModernHandles) {
            scriptEngineBridgeLib = new EngineReset(str);
        } else {
            scriptEngineBridgeLib = new HttpConnection(str);
        }
        ScriptTask requestThread;
        scriptEngineBridgeLib.loadTable(hashtable);

        while (it.hasNext()) {
            Map.Entry<Object, Object> next = it.next();
            if (!next.getKey().equals(DecoderRegistry.decodeChars("", '\u00df', '\u0001')) && !next.getKey().equals(DecoderRegistry.decodeChars("", '\u00e4', '\u0004'))) {
                scriptEngineBridgeLib.putObject(next.getKey(), next.getValue());
                if ((modulus + stepOne) * modulus % stepTwo != checksum) {
                    modulus = ScriptLauncher.constantSeven();
                    checksum = ScriptLauncher.constantSeven();
                }
            }
        }
        if (it2 != null) {
            while (it2.hasNext()) {
                Map.Entry<Object, Object> next2 = it2.next();
                scriptEngineBridgeLib.putString(next2.getKey().toString(), next2.getValue().toString());
            }
        }
        if (NativeBridgeLibrary.useModernHandles) {
            requestThread = new RequestTask((EngineReset) scriptEngineBridgeLib, dispatcher, responseHandler);
            requestThread.setCallback(this);
            ((RequestTask) requestThread).start();
        } else {
            requestThread = new RequestThread((HttpConnection) scriptEngineBridgeLib, dispatcher, responseHandler);
            requestThread.setCallback(this);
            ((RequestThread) requestThread).start();
        }
        return requestThread;
    }

    public boolean isRunning() {
        boolean z;
        synchronized (this.running) {
            z = this.running;
        }
        return z;
    }
}
