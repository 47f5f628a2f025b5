package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

public class ServiceLibrary implements Library
{
    private static String libraryName;
    private static String moduleKey;
    private static String scriptPath;
    private static String scriptVersion;
    private String[] methodNames;
    private static String primaryText =  StringDecoder.decodeString("", '\u008c', '7', '\u0000');
    private static String secondaryText = StringDecoder.decodeString("", '\u0086', '\u0017', '\u0003');
    
    static {
        ServiceLibrary.scriptVersion = "";
        ServiceLibrary.moduleKey = "";
        ServiceLibrary.scriptPath = "";
        ServiceLibrary.libraryName = "";
        ServiceLibrary.libraryName = StringDecoder.decodeKeyed(ServiceLibrary.libraryName, '\u0090', '\u001c', '\u0001');
        ServiceLibrary.moduleKey = StringDecoder.decodeKeyed(ServiceLibrary.moduleKey, '\u008a', '\u0006', '\u0001');
        ServiceLibrary.scriptPath = StringDecoder.decode(ServiceLibrary.scriptPath, 'y', '\u0002');
        ServiceLibrary.scriptVersion = StringDecoder.decode(ServiceLibrary.scriptVersion, '\u001a', '\u0001');
    }
    
    public ServiceLibrary() {
        this.methodNames = new String[] { StringDecoder.decode("", '\u00fa', '\u0002'), StringDecoder.decode("", '\u00e4', '\u0005'), StringDecoder.decode("", '{', '\u0001') };
    }
    
    private JsObjectWrapper createStringObject(final Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        if (args[0] == null || !(args[0] instanceof String)) {
            throw new LuaError(100, StringDecoder.decodeKeyed("", '\u00ee', 'A', '\0'), StringDecoder.decodeKeyed("", 'Y', 'N', '\u0002'));
        }
        return (JsObjectWrapper)KonyJSVM.createJSObject(StringDecoder.decode("", '\u00ce', '\u0004'), args);
    }
    
    @Override
    public Object[] execute(final int index, final Object[] args) {
        final AppLogger logger = KonyApplication.getLogger();
        final int level = 1;
        final String tag = StringDecoder.decode("", 'g', '\u0005');
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", 'G', '\u0002'));
        sb.append(this.getMethods()[index]);
        logger.log(level, tag, sb.toString());
        KonyJSObject object = null;
        switch (index) {
            case 2: {
                object = this.createCallbackObject(args);
                final AppLogger caseLogger = KonyApplication.getLogger();
                final int caseLevel = 1;
                final String caseTag = StringDecoder.decode("", '\u00ae', '\u0003');
                final StringBuilder caseSb = new StringBuilder();
                caseSb.append(StringDecoder.decodeKeyed("", '7', '\u00fb', '\u0001'));
                caseSb.append(this.getMethods()[index]);
                caseLogger.log(caseLevel, caseTag, caseSb.toString());
                break;
            }
            case 0: {
                object = this.createKeyedObject(args);
                final AppLogger caseLogger = KonyApplication.getLogger();
                final int caseLevel = 1;
                final String caseTag = StringDecoder.decodeKeyed("", '\u00c6', '\u00eb', '\0');
                final StringBuilder caseSb = new StringBuilder();
                caseSb.append(StringDecoder.decode("", '\u00cf', '\0'));
                caseSb.append(this.getMethods()[index]);
                caseLogger.log(caseLevel, caseTag, caseSb.toString());
                break;
            }
            case 1: {
                object = this.createStringObject(args);
                final AppLogger caseLogger = KonyApplication.getLogger();
                final int caseLevel = 1;
                final String caseTag = StringDecoder.decode("", '\u0084', '\u0002');
                final StringBuilder caseSb = new StringBuilder();
                caseSb.append(StringDecoder.decodeKeyed("", '\u0017', 'i', '\u0002'));
                caseSb.append(this.getMethods()[index]);
                caseLogger.log(caseLevel, caseTag, caseSb.toString());
                break;
            }
        }
        return new Object[] { object };
    }
    
    private CallbackObject createCallbackObject(final Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        if (args[0] == null || !(args[0] instanceof ServiceTarget)) {
            throw new LuaError(100, StringDecoder.decode("", '\'', '\u0001'), StringDecoder.decodeKeyed("", '\u00e0', '\u00f8', '\0'));
        }
        if (args.length > 1 && args[1] != null && args[1] instanceof LuaTable) {
            final LuaTable luaTable = (LuaTable)args[1];
            final Object table = luaTable.getTable(StringDecoder.decodeKeyed("", '\u00d7', '\u008b', '\0'));
            final Object table2 = luaTable.getTable(StringDecoder.decodeKeyed("", '\u00a2', '\u008d', '\u0003'));
            if (table != LuaNil.nil && !(table instanceof Function)) {
                throw new LuaError(100, StringDecoder.decode("", '\u0097', '\u0003'), StringDecoder.decodeKeyed("", '\u00d0', '\u000e', '\u0001'));
            }
            if (table2 != LuaNil.nil && !(table2 instanceof Function)) {
                throw new LuaError(100, StringDecoder.decode("", '\u00ae', '\u0002'), StringDecoder.decode("", 'd', '\u0002'));
            }
        }
        return (CallbackObject)KonyJSVM.createJSObject(StringDecoder.decode("", '\u00d9', '\u0001'), args);
    }
    
    private JsObjectWrapper createKeyedObject(final Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        if (args[0] == null || !(args[0] instanceof ServiceTarget)) {
            throw new LuaError(100, StringDecoder.decode("", '\u00c4', '\u0003'), StringDecoder.decode("", '\u00b2', '\u0005'));
        }
        return (JsObjectWrapper)KonyJSVM.createJSObject(StringDecoder.decodeKeyed("", '\u0090', '\u0083', '\0'), args);
    }
    
    @Override
    public String[] getMethods() {
        return this.methodNames;
    }
    
    @Override
    public String getNameSpace() {
        return null;
    }
}
