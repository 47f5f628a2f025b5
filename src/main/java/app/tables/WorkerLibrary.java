package app.tables;

import com.solvavo.api.worker.WorkerThread;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

public class WorkerLibrary extends JSLibrary {

    public static final String[] METHOD_NAMES = {
            StringDecoder.decodeChars("", 't', '\u0001'),
            StringDecoder.decodeChars("", '\n', '\0'),
            StringDecoder.decodeChars("", '\u00f5', '\0'),
            StringDecoder.decodeString("", 'i', '>', '\u0002'),
            StringDecoder.decodeChars("", 'F', '\0'),
            StringDecoder.decodeChars("", '\u00fa', '\u0001'),
            StringDecoder.decodeString("", '\'', '\u008f', '\u0002')};

    private void handlePostMessage(Object[] args) {
        WorkerChannel channel = resolveTarget(args);
        if (channel == null) {
            return;
        }
        Object message = null;
        if (((channel instanceof WorkerScript)) &&
                (args.length > 1)) {
            message = args[1];
        } else if (((channel instanceof WorkerThread)) &&
                (args.length > 0)) {
            message = args[0];
        }
        if (message == null) {
            throw new LuaError(3001, StringDecoder.decodeString("", '\u00b9', '\u0098', '\u0002'), StringDecoder.decodeString("", '\u0001', '\u00e9', '\u0002'));
        }
        if (((message instanceof String)) || ((message instanceof LuaTable))) {
            channel.postMessage(message);
            return;
        } else {
            throw new LuaError(3002, StringDecoder.decodeString("", '\u008b', '/', '\u0001'), StringDecoder.decodeChars("", '\u001d', '\u0003'));
        }
    }

    private void handleAddListener(Object[] args) {
        WorkerChannel channel = resolveTarget(args);
        if (channel == null) {
            return;
        }
        String eventName = null;
        Object listener = null;
        if (((channel instanceof WorkerScript)) &&
                (args.length > 2)) {
            eventName = args[1].toString();
            listener = args[2];
        } else if (((channel instanceof WorkerThread)) &&
                (args.length > 1)) {
            eventName = args[0].toString();
            listener = args[1];
        }
        if ((eventName == null) || (listener == null)) {
            throw new LuaError(3001, StringDecoder.decodeString("", '\u0085', 'j', '\u0002'), StringDecoder.decodeString("", '\u00ba', 'w', '\u0003'));
        }
        if (((listener instanceof Function)) && ((eventName instanceof String)) &&
                (
                        eventName.endsWith(StringDecoder.decodeChars("", '\u00b5', '\0')) || eventName.equals(StringDecoder.decodeChars("", 'F', '\u0005')))) {
            channel.addEventListener(eventName, (Function) listener);
            return;
        } else {
            throw new LuaError(3002, StringDecoder.decodeString("", '\u00bf', '\'', '\u0001'), StringDecoder.decodeString("", '7', '\u008d', '\u0003'));
        }
    }

    private WorkerChannel resolveTarget(Object[] args) {
        if ((args.length > 0) && ((args[0] instanceof WorkerScript))) {
            return (WorkerScript) args[0];
        }
        if ((Thread.currentThread() instanceof WorkerThread)) {
            return (WorkerThread) Thread.currentThread();
        }
        return null;
    }

    private void handleRemoveListener(Object[] args) {
        WorkerChannel channel = resolveTarget(args);
        if (channel == null) {
            return;
        }
        String eventName = null;
        Object listener = null;
        if (((channel instanceof WorkerScript)) &&
                (args.length > 2)) {
            eventName = args[1].toString();
            listener = args[2];
        } else if (((channel instanceof WorkerThread)) &&
                (args.length > 1)) {
            eventName = args[0].toString();
            listener = args[1];
        }
        if ((eventName == null) || (listener == null)) {
            throw new LuaError(3001, StringDecoder.decodeString("", '\u00c9', ';', '\u0002'), StringDecoder.decodeString("", '\u00d8', 'z', '\0'));
        }
        if (((listener instanceof Function)) && ((eventName instanceof String)) &&
                (
                        eventName.endsWith(StringDecoder.decodeChars("", '\u00f3', '\u0005')) || eventName.equals(StringDecoder.decodeString("", '\f', '>', '\u0002')))) {
            channel.removeEventListener(eventName, (Function) listener);
            return;
        } else {
            throw new LuaError(3002, StringDecoder.decodeChars("", '\u00b7', '\u0004'), StringDecoder.decodeString("", '_', 'm', '\u0003'));
        }
    }

    @Override
    public Object createInstance(Object[] args, long id) {
        if (args.length == 0) {
            throw new LuaError(3001, StringDecoder.decodeChars("", '\u00a9', '\u0003'), StringDecoder.decodeString("", 'o', '\u0096', '\u0002'));
        }
        if (!(args[0] instanceof String)) {
            throw new LuaError(3002, StringDecoder.decodeChars("", '\u00fc', '\u0004'), StringDecoder.decodeString("", '\u00c9', '\u00a5', '\u0001'));
        }
        return new WorkerScript(args, id);
    }

    @Override
    public String getNameSpace() {
        return null;
    }

    @Override
    public String[] getMethods() {
        return METHOD_NAMES;
    }

    @Override
    public Object[] execute(int methodIndex, Object[] args) {
        switch (methodIndex) {
            case 0:
                handlePostMessage(args);
                return null;
            case 1:
                handleAddListener(args);
                return null;
            case 2:
                handleRemoveListener(args);
                return null;
            case 3:
            case 4:
                WorkerChannel terminateTarget = resolveTarget(args);
                if (terminateTarget != null) {
                    terminateTarget.terminate();
                }
                return null;
            case 5:
                WorkerChannel importTarget = resolveTarget(args);
                if (importTarget != null) {
                    importTarget.importScripts(args);
                }
                return null;
            case 6:
                return new Object[]{true};
        }
        return null;
    }
}
