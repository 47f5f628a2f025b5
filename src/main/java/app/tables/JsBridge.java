/*
 * Moves calls between the script engine and a JavaScript page. callLuaFunction looks up a function
 * by name on the current engine and runs it with a table's list entries as arguments.
 * callJsFunction serializes a table through buildJsonArray and quoteJsString into a
 * comma-separated argument list. Both JavaScript calls post a "javascript:" URL load to the main
 * thread.
 */
package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class JsBridge {

    private static final String LOG_TAG = "KonyHybridLuaInterface";
    
    /**
     * Returns null when the function is not found or when its execution throws; the exception is
     * logged at level 2 rather than propagated. A null table runs the function with a null
     * argument array.
     */
    public static Object[] callLuaFunction(String functionName, LuaTable table) {
        Object results[] = null;
        WidgetBridge2 activity = KonyMain.getCurrentEngine();
        Function function = activity.findFunction(functionName);
        if(function != null) {
            Object args[] = null;
            if(table != null ) {
                args = new Object[table.list.size()];
                for( int i=0; i<table.list.size(); i++) {
                    args[i] = table.list.get(i);
                }
            }
            try {
                results = function.execute(args);
            } catch (Exception e) {
    			KonyApplication.getLogger().log(2, LOG_TAG, Log.getStackTraceString(e));
            }
        }

        return results;
    }

    public static String toJson(LuaTable table) {
        String jsonString = buildJsonArray(table);
        return jsonString;
    }
    
    /**
     * Returns silently on a null name or target. The table is serialized inside the posted
     * Runnable, so it is read on the main thread when the Runnable runs, not at call time.
     */
    public static void callJsFunction(final BridgeTarget target, final String functionName, final LuaTable table) { 
        if (functionName == null || target == null)
            return;
        KonyMain.postToMainThread( new Runnable() { public void run() {
            String jsonString = toJson(table);
            KonyApplication.getLogger().log(0, LOG_TAG, "executeJSFunction(str,luatable) function=" + functionName + " jsonString=" + jsonString);
            target.loadUrl("javascript:" + functionName + "(" + jsonString + ")");
        }});
    }
   
    /**
     * args is placed verbatim between the parentheses, so it must already be valid JavaScript; a
     * null args gives an empty call such as "f()". Logging happens before the null checks, unlike
     * in callJsFunction.
     */
    public static void callJsFunctionWithArgs(final BridgeTarget target, final String functionName, final String args) { 
        KonyApplication.getLogger().log(0, LOG_TAG, "executeJSFunction(str,str) = function=" + functionName + " args=" + args);
        if (functionName == null || target == null) {
            return;
        }       
        KonyMain.postToMainThread( new Runnable() { public void run() {
                if (args == null) {
                    target.loadUrl("javascript:" + functionName + "()");
                } else {
                    target.loadUrl("javascript:" + functionName + "(" + args + ")");                    
                }
        }});
    }   
    
    /**
     * Produces only the inner argument list, without brackets. For example, a list holding "a",
     * 2.0 and nil yields 'a',2.0,null. Nested tables go to LuaTableSerializer with depth argument
     * 2, and other values use their toString.
     */
    private static String buildJsonArray(LuaTable table ) {
        if (table == null)
            return "";
        StringBuilder sb = new StringBuilder();
        // Build the result string.
        final int n = table.list.size();
        
        Object val;
        for (int i = 0; i < n; ++i) {
            val = table.list.get(i);
            if (val instanceof LuaTable) {
                sb.append( LuaTableSerializer.serialize(((LuaTable) val), 2));
            } else if (val instanceof String || val instanceof StringBuffer) {
                sb.append( quoteJsString(val.toString()));                
            } else if (val instanceof LuaNil) {
                sb.append("null");
            } else {
                sb.append( val);                
            }
            if (i < n-1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private static String quoteJsString(String s) {
        StringBuilder out = new StringBuilder(s.length() + 2);
        out.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                out.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    out.append('0');
                }
                out.append(hex);
            } else {
                out.append(c);
            }
        }
        out.append('\'');
        return out.toString();
    }
}
