package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

public class BlockingLibrary implements Library
{
    public static String moduleName;
    public static String namespaceKey;
    public static final String[] methods;
    public static final LuaTable resultTable;
    
    static {
        BlockingLibrary.moduleName = "";
        BlockingLibrary.namespaceKey = "";
        BlockingLibrary.namespaceKey = StringDecoder.decode(BlockingLibrary.namespaceKey, '\u0080', '\0');
        BlockingLibrary.moduleName = StringDecoder.decode(BlockingLibrary.moduleName, 'h', '\u0002');
        methods = new String[] { StringDecoder.decode("", '\u00fd', '\u0001') };
        resultTable = new LuaTable(0, 1);
    }

    public Object[] invokeAndWait(final Object[] args) {
        final String name = (String)args[0];
        final int firstValue = (int)(double)args[1];
        final int secondValue = (int)(double)args[2];
        final DebugClient instance = DebugClient.getInstance();
        KonyApplication.getLogger().log(0, StringDecoder.decodeKeyed("", '\u00db', 'b', '\u0001'), StringDecoder.decodeKeyed("", '\u00ad', '\u00ec', '\u0001') + name + StringDecoder.decodeKeyed("", '\u0097', '\u0091', '\u0002') + firstValue + StringDecoder.decodeKeyed("", 's', '\u00cc', '\u0002') + secondValue);
        instance.connect(name, firstValue, secondValue);
        if (instance.canStep()) {
            // block until the client stops waiting
            synchronized (instance) {
                while (instance.waiting) {
                    try {
                        instance.wait();
                    }
                    catch (InterruptedException ex) {
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    public final Object[] execute(final int index, final Object[] args) {
        if (index != 0) {
            throw new LuaError(StringDecoder.decode("", '\u00f5', '\u0004'), 108);
        }
        return this.invokeAndWait(args);
    }
    
    @Override
    public String[] getMethods() {
        return BlockingLibrary.methods;
    }
    
    @Override
    public String getNameSpace() {
        return StringDecoder.decode("", '\u00f3', '\u0002');
    }
}
