package app.tables;

import com.solvavo.api.wearable.KonyWearableListenerService;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class WearableBridge implements Library {
    private static String decodedText = "";

    static {
        decodedText = StringDecoder.decodeChars(decodedText, '(', '\u0001');
    }

    private String[] methodNames = {
        StringDecoder.decodeString("", 'm', '\u0088', '\u0003'),
        StringDecoder.decodeChars("", '\u00e9', '\u0001'),
        StringDecoder.decodeChars("", 'i', '\u0002'),
        StringDecoder.decodeChars("", '\u0087', '\u0002'),
        StringDecoder.decodeString("", ')', '\u0088', '\0'),
        StringDecoder.decodeString("", 'p', 'q', '\0'),
        StringDecoder.decodeChars("", '\u008b', '\u0005'),
        StringDecoder.decodeChars("", 'b', '\u0004'),
        StringDecoder.decodeChars("", '\u009e', '\u0001'),
        StringDecoder.decodeChars("", '\t', '\u0003'),
        StringDecoder.decodeString("", '\u00cd', '\u008b', '\0'),
        StringDecoder.decodeChars("", '\u009d', '\u0004'),
        StringDecoder.decodeChars("", 'o', '\u0004')
    };

    private void putValue(Object[] args) {
        if ((((args != null) && (args.length >= 3))) == false) {
            throw new LuaError(100, StringDecoder.decodeString("", '\u0086', '\u0015', '\u0001'), StringDecoder.decodeChars("", '\u00c9', '\u0005'));
        }
        Function callback = null;
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeChars("", '7', '\u0004'), StringDecoder.decodeChars("", '#', '\u0004'));
        }
        Object keyObj = ArgConverter.convert(args[0], 2);
        if (keyObj == null) {
            throw new LuaError(101,
                    StringDecoder.decodeChars("", '\u0002', '\0'), StringDecoder.decodeChars("", '\u00a5', '\u0001'));
        }
        String key = (String) keyObj;
        if (((((args[1] == LuaNil.nil)) || ((args[1] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeString("", '#', '\u00cd', '\u0003'), StringDecoder.decodeChars("", '\u0081', '\u0002'));
        }
        Object valueObj = ArgConverter.convert(args[1], 2);
        if (valueObj == null) {
            throw new LuaError(101, StringDecoder.decodeChars("", '\u00f3', '\u0004'), StringDecoder.decodeChars("", '\u00e6', '\u0005'));
        }
        String value = (String) valueObj;
        // args[2] is an optional callback function.
        if (args[2] != LuaNil.nil && args[2] != null) {
            if (args[2] instanceof Function == false) {
                throw new LuaError(101, StringDecoder.decodeString("", '\u00fd', 'Q', '\u0003'), StringDecoder.decodeChars("", '\u00ad', '\u0001'));
            }
            callback = (Function) args[2];
        }
        StorageManager.getInstance().putValue(key, value, callback);
    }

    private void removeValue(Object[] args) {
        if (((args == null) || (args.length < 1)) != false) {
            throw new LuaError(100, StringDecoder.decodeChars("", '\u00d2', '\u0001'), StringDecoder.decodeChars("", '$', '\u0004'));
        }
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeChars("", '\u00a5', '\u0005'), StringDecoder.decodeString("", 'U', '\u00cf', '\0'));
        }
        Object keyObj = ArgConverter.convert(args[0], 2);
        if (keyObj == null) {
            throw new LuaError(101, StringDecoder.decodeString("", 'T', '\u0083', '\u0003'), StringDecoder.decodeChars("", '\u0013', '\u0004'));
        }
        String key = (String) keyObj;
        StorageManager.getInstance().removeValue(key);
    }

    private void setMessageListener(Object[] args) {
        if (((args == null) || (args.length < 1)) != false) {
            throw new LuaError(100,
                    StringDecoder.decodeString("", 'A', '\u00cd', '\u0003'), StringDecoder.decodeChars("", '\u001c', '\u0003'));
        }
        Function callback = null;
        // The callback is optional; nil clears it.
        if (args[0] != LuaNil.nil && args[0] != null) {
            if (args[0] instanceof Function == false) {
                throw new LuaError(101, StringDecoder.decodeString("", 'r', '!', '\u0001'), StringDecoder.decodeString("", '(', 'C', '\u0003'));
            }
            callback = (Function) args[0];
        }
        KonyWearableListenerService.bЧ0427042704270427ЧЧЧ(callback);
    }

    private void addListener(Object[] args) {
        if ((((args == null) || (args.length < 2))) != false) {
            throw new LuaError(100, StringDecoder.decodeChars("", '<', '\u0003'), StringDecoder.decodeString("", '\u00a8', '\u00b6', '\0'));
        }
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeChars("", '\u009e', '\u0005'), StringDecoder.decodeChars("", '\u00c7', '\u0004'));
        }
        Object keyObj = ArgConverter.convert(args[0], 2);
        if (keyObj == null) {
            throw new LuaError(101,
                    StringDecoder.decodeChars("", '\u0093', '\u0003'), StringDecoder.decodeChars("", '\u0097', '\0'));
        }
        String key = (String) keyObj;
        if (((((args[1] == LuaNil.nil)) || ((args[1] == null)))) != false) {
            throw new LuaError(101,
                    StringDecoder.decodeChars("", '0', '\u0002'), StringDecoder.decodeString("", '\u00ee', '\u00b8', '\u0003'));
        }
        if (!(args[1] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decodeString("", '\u00e6', '!', '\0'), StringDecoder.decodeString("", 'c', 'A', '\u0003'));
        }
        Function callback = (Function) args[1];
        StorageManager.getInstance().addListener(key, callback);
    }

    private void addKeyedListener(Object[] args) {
        if (((args == null) || (args.length < 3)) != false) {
            throw new LuaError(100, StringDecoder.decodeString("", '}', '\u008d', '\0'), StringDecoder.decodeString("", '\u0083', '\u0001', '\u0002'));
        }
        Function callback = null;
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeString("", '=', '}', '\u0003'), StringDecoder.decodeChars("", '\u00b4', '\u0003'));
        }
        Object keyObj = ArgConverter.convert(args[0], 2);
        if (keyObj == null) {
            throw new LuaError(101, StringDecoder.decodeString("", 'V', '\u0012', '\u0002'), StringDecoder.decodeChars("", '\u0087', '\u0004'));
        }
        String key = (String) keyObj;
        if (((((args[1] == LuaNil.nil)) || ((args[1] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeChars("", '1', '\u0001'), StringDecoder.decodeString("", '\u00c9', '\u00b8', '\u0003'));
        }
        if (!(args[1] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decodeChars("", 'd', '\u0001'), StringDecoder.decodeChars("", '\u00a2', '\u0004'));
        }
        Function keyedCallback = (Function) args[1];
        // Optional third argument: a callback function.
        if (args[2] != LuaNil.nil && args[2] != null) {
            if (args[2] instanceof Function == false) {
                throw new LuaError(101, StringDecoder.decodeChars("", '\u00d4', '\u0005'), StringDecoder.decodeChars("", 'k', '\u0001'));
            }
            callback = (Function) args[2];
        }
        StorageManager.getInstance().addKeyedListener(key, keyedCallback, callback);
    }

    private void setFailureListener(Object[] args) {
        if (((args == null) || (args.length < 1)) != false) {
            throw new LuaError(100, StringDecoder.decodeChars("", 'c', '\u0003'), StringDecoder.decodeString("", '=', '_', '\u0001'));
        }
        Function callback = null;
        // The callback is optional; nil clears it.
        if (args[0] != LuaNil.nil && args[0] != null) {
            if (args[0] instanceof Function == false) {
                throw new LuaError(101, StringDecoder.decodeChars("", '?', '\u0002'), StringDecoder.decodeChars("", '4', '\u0005'));
            }
            callback = (Function) args[0];
        }
        KonyWearableListenerService.b04270427042704270427ЧЧЧ(callback);
    }

    private Object[] getEntries() {
        return StorageManager.getInstance().getEntries();
    }

    private void openStore(Object[] args) {
        if (((args == null) || (args.length < 3)) != false) {
            throw new LuaError(100, StringDecoder.decodeChars("", '\u00ba', '\0'), StringDecoder.decodeChars("", '\u001b', '\u0003'));
        }
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeString("", 't', '\u00ba', '\u0001'), StringDecoder.decodeChars("", '9', '\u0005'));
        }
        Object keyObj = ArgConverter.convert(args[0], 2);
        if (keyObj == null) {
            throw new LuaError(101, StringDecoder.decodeChars("", '\u00a8', '\u0003'), StringDecoder.decodeChars("", '\u00d5', '\u0001'));
        }
        String key = (String) keyObj;
        // The key must carry the expected prefix.
        if (key.startsWith(StringDecoder.decodeChars("", '!', '\u0005')) == false) {
            throw new LuaError(101, StringDecoder.decodeString("", '\u00a5', 'm', '\u0001'), StringDecoder.decodeString("", '~', '|', '\u0002'));
        }
        LuaTable options = null;
        // Optional options table; an empty table is rejected.
        if ((((args[1] == LuaNil.nil)) || ((args[1] == null))) == false) {
            if (args[1] instanceof LuaTable == false) {
                throw new LuaError(101, StringDecoder.decodeChars("", '\u00de', '\u0004'), StringDecoder.decodeChars("", '\u00d5', '\u0005'));
            }
            options = (LuaTable) args[1];
            if (options.map.size() == 0) {
                throw new LuaError(101,
                        StringDecoder.decodeChars("", 'v', '\u0005'), StringDecoder.decodeChars("", '\u00c8', '\u0002'));
            }
        }
        Function successCallback = null;
        if (args[2] != LuaNil.nil && args[2] != null) {
            if ((args[2] instanceof Function) == false) {
                throw new LuaError(101, StringDecoder.decodeString("", '\u001e', '\u008f', '\u0003'), StringDecoder.decodeString("", 'Y', '\u009b', '\u0002'));
            }
            successCallback = (Function) args[2];
        }
        LuaTable extras = null;
        // Optional fourth argument: a table.
        if ((args.length > 3) && (args[3] != LuaNil.nil) && (args[3] != null)) {
            if ((args[3] instanceof LuaTable) == false) {
                throw new LuaError(101, StringDecoder.decodeString("", '\u0014', 'i', '\u0002'), StringDecoder.decodeString("", '\u009c', 'G', '\u0001'));
            }
            extras = (LuaTable) args[3];
        }
        StorageManager.getInstance().openStore(key, options, successCallback, extras);
    }

    private void setEntry(Object[] args) {
        if ((((args == null) || (args.length < 3))) != false) {
            throw new LuaError(100, StringDecoder.decodeString("", '\f', 'j', '\u0003'), StringDecoder.decodeChars("", '\u00c4', '\0'));
        }
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeString("", '\u00ac', 's', '\u0003'), StringDecoder.decodeChars("", '\u000e', '\u0004'));
        }
        Object keyObj = ArgConverter.convert(args[0], 2);
        if (keyObj == null) {
            throw new LuaError(101, StringDecoder.decodeString("", 'G', '\u00b6', '\u0002'), StringDecoder.decodeChars("", '\u001e', '\u0005'));
        }
        String key = (String) keyObj;
        if (!key.startsWith(StringDecoder.decodeChars("", '\u0088', '\u0003'))) {
            throw new LuaError(101, StringDecoder.decodeString("", '{', '\u00cd', '\u0003'), StringDecoder.decodeString("", '>', '\u00c8', '\0'));
        }
        Object value = null;
        if (args[1] != LuaNil.nil && args[1] != null) {
            // The value may be a String or a CachedStream.
            if (!(args[1] instanceof String) && !(args[1] instanceof CachedStream)) {
                throw new LuaError(101, StringDecoder.decodeChars("", '9', '\u0001'), StringDecoder.decodeChars("", '\u001e', '\u0002'));
            }
            value = args[1];
        }
        Function successCallback = null;
        if (args[2] != LuaNil.nil && args[2] != null) {
            if ((args[2] instanceof Function) == false) {
                throw new LuaError(101, StringDecoder.decodeChars("", '7', '\u0002'), StringDecoder.decodeChars("", '\u00f8', '\u0005'));
            }
            successCallback = (Function) args[2];
        }
        LuaTable extras = null;
        // Optional fourth argument: a table.
        if ((args.length > 3) && (args[3] != LuaNil.nil) && (args[3] != null)) {
            if ((args[3] instanceof LuaTable) == false) {
                throw new LuaError(101, StringDecoder.decodeString("", '\u00d1', '\f', '\u0002'), StringDecoder.decodeChars("", '\u00be', '\u0002'));
            }
            extras = (LuaTable) args[3];
        }
        StorageManager.getInstance().setEntry(key, value, successCallback, extras);
    }

    public void setCallbacks(Object[] args) {
        if (((args == null) || (args.length < 2)) != false) {
            throw new LuaError(100, StringDecoder.decodeChars("", '\u00e0', '\u0003'), StringDecoder.decodeChars("", '\u0018', '\u0002'));
        }
        Function errorCallback = null;
        // The first callback is required.
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeChars("", '\u00b9', '\u0002'), StringDecoder.decodeString("", 'I', '\u00d2', '\u0001'));
        }
        if (!(args[0] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decodeChars("", '$', '\0'), StringDecoder.decodeChars("", 'u', '\u0005'));
        }
        Function successCallback = (Function) args[0];
        // The second callback is optional.
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof Function == false) {
                throw new LuaError(101, StringDecoder.decodeChars("", '\u0013', '\u0001'), StringDecoder.decodeString("", '\u00d4', 't', '\u0001'));
            }
            errorCallback = (Function) args[1];
        }
        CallbackRegistry.getInstance().setCallbacks(successCallback, errorCallback);
    }

    public void stop() {
        CallbackRegistry.getInstance().stop();
    }

    public void start() {
        CallbackRegistry.getInstance().start();
    }

    public void setHandlers(Object[] args) {
        if (((args == null) || (args.length < 2)) != false) {
            throw new LuaError(100, StringDecoder.decodeChars("", '\u00c5', '\u0002'), StringDecoder.decodeString("", '\t', 'L', '\0'));
        }
        Function errorCallback = null;
        // The first callback is required.
        if (((((args[0] == LuaNil.nil)) || ((args[0] == null)))) != false) {
            throw new LuaError(101, StringDecoder.decodeString("", '\u00d0', 'j', '\u0002'), StringDecoder.decodeChars("", '[', '\u0001'));
        }
        if (!(args[0] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decodeChars("", '\u00e1', '\u0002'), StringDecoder.decodeString("", 'W', 'R', '\u0003'));
        }
        Function successCallback = (Function) args[0];
        // The second callback is optional.
        if (args[1] != LuaNil.nil && args[1] != null) {
            if (args[1] instanceof Function == false) {
                throw new LuaError(101, StringDecoder.decodeChars("", '?', '\0'), StringDecoder.decodeChars("", 'i', '\0'));
            }
            errorCallback = (Function) args[1];
        }
        CallbackRegistry.getInstance().setHandlers(successCallback, errorCallback);
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public Object[] execute(int i, Object[] o) {
        switch (i) {
            case 0: { // openStore
                this.openStore(o);
                break;
            }
            case 1: { // setCallbacks
                this.setCallbacks(o);
                break;
            }
            case 2: { // setMessageListener
                this.setMessageListener(o);
                break;
            }
            case 3: { // start
                this.start();
                break;
            }
            case 4: { // setEntry
                this.setEntry(o);
                break;
            }
            case 5: { // setHandlers
                this.setHandlers(o);
                break;
            }
            case 6: { // setFailureListener
                this.setFailureListener(o);
                break;
            }
            case 7: { // stop
                this.stop();
                break;
            }
            case 8: { // getEntries
                return this.getEntries();
            }
            case 9: { // addKeyedListener
                this.addKeyedListener(o);
                break;
            }
            case 10: { // removeValue
                this.removeValue(o);
                break;
            }
            case 11: { // addListener
                this.addListener(o);
                break;
            }
            case 12: { // putValue
                this.putValue(o);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getNameSpace() {
        return null;
    }
}
