package app.tables;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

public class ObjectLibrary extends JSLibrary {
    public static String sharedText = "";

    private Object[] findItem(Object[] args) {
        String key = null;
        if (args[0] != null && args[0] != LuaNil.nil) {
            if (args.length >= 2) {
                if (!(args[1] == null || args[1] == LuaNil.nil)) {
                    key = (String) args[1];
                }
                return new Object[]{((HeaderStore) args[0]).getValue(key)};
            }
            throw new LuaError(DecoderRegistry.decodeChars("", '4', '\u0000'), 108);
        } else if (args[0] == LuaNil.nil) {
            return null;
        } else {
            return null;
        }
    }

    private void configureItem(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return;
        }
        if (args.length < 3) {
            throw new LuaError(DecoderRegistry.decodeString("", '\u00a9', '}', '\u0003'), 108);
        }
        String name = null;
        if (!(args[1] == null || args[1] == LuaNil.nil)) {
            name = (String) args[1];
        }
        String val = null;
        if (!(args[2] == null || args[2] == LuaNil.nil)) {
            val = (String) args[2];
        }
        String group = null;
        if (args.length > 3 && !(args[3] == null || args[3] == LuaNil.nil)) {
            group = (String) args[3];
        }
        ((HeaderStore) args[0]).setPair(name, val, group);
    }

    private void removeItem(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return;
        }
        if (args.length < 2) {
            throw new LuaError(DecoderRegistry.decodeChars("", 'T', '\u0002'), 108);
        }
        String name = null;
        if (!(args[1] == null || args[1] == LuaNil.nil)) {
            name = (String) args[1];
        }
        ((HeaderStore) args[0]).removeByName(name);
    }

    private Object[] containsItem(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return new Object[]{false};
        }
        if (args.length < 2) {
            throw new LuaError(DecoderRegistry.decodeChars("", '\u001b', '\u0000'), 108);
        }
        String name = null;
        if (!(args[1] == null || args[1] == LuaNil.nil)) {
            name = (String) args[1];
        }
        return new Object[]{((HeaderStore) args[0]).containsName(name)};
    }

    private Object[] getCount(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return null;
        }
        return new Object[]{((HeaderStore) args[0]).toLuaTable()};
    }

    private Object[] getName(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return null;
        }
        return new Object[]{((HeaderStore) args[0]).getNames()};
    }

    private Object[] getValue(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return null;
        }
        return new Object[]{((HeaderStore) args[0]).getValues()};
    }

    private void setProperty(Object[] args) {
        if (args[0] == null || args[0] == LuaNil.nil) {
            return;
        }
        if (args.length < 3) {
            throw new LuaError(DecoderRegistry.decodeString("", '.', '\u00b5', '\u0001'), 108);
        }
        String key = null;
        if (!(args[1] == null || args[1] == LuaNil.nil)) {
            key = (String) args[1];
        }
        String value = null;
        if (!(args[2] == null || args[2] == LuaNil.nil)) {
            if (args[2] instanceof CachedStream) {
                ((HeaderStore) args[0]).putHandler(key, (CachedStream) args[2]);
                return;
            }
            value = (String) args[2];
        }
        String targetSdk = null;
        if (args.length > 3 && !(args[3] == null || args[3] == LuaNil.nil)) {
            targetSdk = (String) args[3];
        }
        ((HeaderStore) args[0]).addPairWithUrl(key, value, targetSdk);
    }

    private Object[] lookupItem(Object[] args) {
        String key = null;
        if (args[0] != null && args[0] != LuaNil.nil) {
            if (args.length >= 2) {
                if (!(args[1] == null || args[1] == LuaNil.nil)) {
                    key = (String) args[1];
                }
                return new Object[]{((HeaderStore) args[0]).getValuesByName(key)};
            }
            throw new LuaError(DecoderRegistry.decodeChars("", '\u00c0', '\u0005'), 108);
        } else if (args[0] == LuaNil.nil) {
            return null;
        } else {
            return null;
        }
    }

    @Override
    public Object createInstance(Object[] args, long handle) {
        return new HeaderStore();
    }

    @Override
    public Object[] execute(int methodIndex, Object[] args) {
        switch (methodIndex) {
            case 0:
                setProperty(args);
                return null;
            case 1:
                removeItem(args);
                return null;
            case 2:
                return getCount(args);
            case 3:
                return findItem(args);
            case 4:
                return lookupItem(args);
            case 5:
                return containsItem(args);
            case 6:
                return getName(args);
            case 7:
                configureItem(args);
                return null;
            case 8:
                return getValue(args);
            default:
                throw new LuaError(DecoderRegistry.decodeString("", ':', '\u00d9', '\u0003'), 108);
        }
    }

    @Override
    public String[] getMethods() {
        return null;
    }

    @Override
    public String getNameSpace() {
        return null;
    }

    static {
        sharedText = DecoderRegistry.decodeChars(sharedText, '\u0003', '\u0001');
    }
}
