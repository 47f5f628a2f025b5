package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class LuaTableParser implements Library {
    public static String defaultText = "";
    public static String[] methodNames;
    public Stack nestingStack = new Stack();

    private boolean closeObject(Tokenizer tokenizer){
        if (tokenizer.nextChar() == '}'){
            nestingStack.pop();
            if(tokenizer.hasNext()){
                char ch = tokenizer.nextChar();
                if (ch != ',')
                    tokenizer.unread();
            }
            return true;
        }else{
            return false;
        }
    }

    private LuaTable parseObject(Tokenizer tokenizer){
        LuaTable luaTable = new LuaTable();
        nestingStack.push(DecoderRegistry.decodeChars("", '\u00d6', '\u0005'));
        if(tokenizer.nextChar() != '{'){
            throw new LuaError(DecoderRegistry.decodeChars("", '\'', '\u0004'), 999);
        }
        if(tokenizer.nextChar() == '}'){
            if(tokenizer.hasNext()){
                char ch = tokenizer.nextChar();
                if (ch != ',')
                    tokenizer.unread();
            }
            nestingStack.pop();
            return luaTable;
        }else{
            tokenizer.unread();
        }
        StringBuffer stringbuffer = new StringBuffer();
        do{
            String s = tokenizer.readUntilAny(DecoderRegistry.decodeChars("", 'Z', '\u0003'));
            s = unquote(s);
            // skip the separator that follows the key
            tokenizer.nextChar();
            char ch = tokenizer.nextChar();
            if(ch == ((char)0)){
                break;
            }
            switch(ch){
                case 123: // '{'
                    tokenizer.unread();
                    LuaTable luaTable1 = parseObject(tokenizer);
                    luaTable.setTable(s, luaTable1);
                    if(closeObject(tokenizer)){
                        return luaTable;
                    }
                    break;

                case 91: // '['
                    tokenizer.unread();
                    LuaTable luaTable2 = parseArray(tokenizer);
                    luaTable.setTable(s, luaTable2);
                    if(closeObject(tokenizer)){
                        return luaTable;
                    }
                    break;

                default:
                    tokenizer.unread();
                    String s1 = tokenizer.readUntilAny(DecoderRegistry.decodeString("", 'ý', 'î', '\u0002'));
                    Object obj = parseLiteral(s1);
                    if(obj == null)
                        obj = "";
                    luaTable.setTable(s, obj);
                    if(closeObject(tokenizer))
                        return luaTable;
                    continue;
            }
            tokenizer.unread();
        }while(true);
        return luaTable;
    }

    private static void logTable(String s, LuaTable luaTable){
        KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '0', '\u0004'), s + DecoderRegistry.decodeChars("", ',', '\u0002'));
        Hashtable hashtable = luaTable.map;
        if(hashtable != null && !hashtable.isEmpty()){
            KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '~', '\0'), s + DecoderRegistry.decodeString("", '\u009d', '\u00e4', '\u0001'));
            for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements();){
                Object obj = enumeration.nextElement();
                Object obj1 = hashtable.get(obj);
                if(obj1 instanceof LuaTable){
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '|', '\u0001'), s + DecoderRegistry.decodeChars("", '\u0090', '\u0002') + obj);
                    logTable(s + DecoderRegistry.decodeChars("", 'v', '\u0001'), (LuaTable)obj1);
                }else{
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", 'å', '\u0004'), s + DecoderRegistry.decodeChars("", 'F', '\0') + obj + DecoderRegistry.decodeString("", '\u001e', '\u00bf', '\0') + obj1);
                }
            }

        }
        Vector vector = luaTable.list;
        if(vector != null && vector.size() != 0){
            KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", '\031', '\u0001'), s + DecoderRegistry.decodeChars("", '0', '\u0002'));
            for(int i = 0; i < vector.size(); i++){
                Object obj2 = vector.elementAt(i);
                if(obj2 instanceof LuaTable){
                    logTable(s + DecoderRegistry.decodeString("", '\u0095', '\u0091', '\0'), (LuaTable)obj2);
                }else{
                    KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '\u00ba', '=', '\0'), s + DecoderRegistry.decodeString("", '\u00bb', '\u00de', '\0') + obj2);
                }
            }

        }
    }

    private String unquote(String s){
        StringBuffer stringbuffer = new StringBuffer();
        if(s.charAt(0) != '"' || s.charAt(s.length() - 1) != '"'){
            return s;
        }
        char ach[] = s.toCharArray();
        for(int i = 1; i < ach.length - 1; i++){
            char c = ach[i];
            stringbuffer.append(c);
        }

        return stringbuffer.toString();
    }

    private boolean closeArray(Tokenizer tokenizer){
        if (tokenizer.nextChar() == ']'){
            nestingStack.pop();
            if(tokenizer.hasNext()){
                char c = tokenizer.nextChar();
                if(c != ',')
                    tokenizer.unread();
            }
            return true;
        }
        return false;
    }

    private LuaTable parseArray(Tokenizer tokenizer){
        LuaTable luatable = new LuaTable();
        nestingStack.push(DecoderRegistry.decodeString("", 'Ù', 'J', '\u0002'));
        if(tokenizer.nextChar() != '['){
            throw new LuaError(DecoderRegistry.decodeChars("", '<', '\0'), 999);
        }
        if(tokenizer.nextChar() == ']'){
            if(tokenizer.hasNext()){
                char ch = tokenizer.nextChar();
                if (ch != ',')
                    tokenizer.unread();
            }
            nestingStack.pop();
            return luatable;
        }else{
            tokenizer.unread();
        }
        StringBuffer stringbuffer = new StringBuffer();
        do{
            char ch = tokenizer.nextChar();
            if(ch == ((char)0)){
                break;
            }
            switch(ch){
                case 123: // '{'
                    tokenizer.unread();
                    LuaTable luatable1 = parseObject(tokenizer);
                    luatable.list.addElement(luatable1);
                    if(closeArray(tokenizer)){
                        return luatable;
                    }
                    break;

                case 91: // '['
                    tokenizer.unread();
                    LuaTable luatable2 = parseArray(tokenizer);
                    luatable.list.addElement(luatable2);
                    if(closeArray(tokenizer)){
                        return luatable;
                    }
                    break;

                default:
                    tokenizer.unread();
                    String s1 = tokenizer.readUntilAny(DecoderRegistry.decodeChars("", 'N', '\u0004'));
                    Object obj = parseLiteral(s1);
                    if(obj != null){
                        luatable.list.addElement(obj);
                    }
                    if(closeArray(tokenizer)){
                        return luatable;
                    }
                    continue;
            }
            tokenizer.unread();
        }while(true);
        return luatable;
    }

    private Object parseLiteral(String s){
        String s1 = s.trim();
        if(s1.equals("")){
            return null;
        }
        if(s1.equals(DecoderRegistry.decodeChars("", 'á', '\u0002'))){
            return Boolean.TRUE;
        }
        if(s1.equals(DecoderRegistry.decodeString("", 'i', 'U', '\u0003'))){
            return Boolean.FALSE;
        }
        if(s1.equals(DecoderRegistry.decodeString("", 'Þ', 'X', '\u0002'))){
            return LuaNil.nil;
        }
        try{
            if(s1.charAt(0) == '"' && s1.charAt(s1.length() - 1) == '"'){
                return unquote(s1);
            }

            double d = Double.parseDouble(s1);
            return new Double(d);
        }
            catch(NumberFormatException numberformatexception){
            KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("", '~', '\u0083', '\u0003'), DecoderRegistry.decodeChars("", '%', '\u0003') + numberformatexception.getMessage());
        }
        return unquote(s1);
    }

    public Object[] run(Object[] aobj){
        String s = (String)aobj[0];
        return (new Object[] {
            parseTable(new Tokenizer(s))
        });
    }

    /** A response body in table notation as a table (LuaNetworkLibrary). */
    public static LuaTable parseTable(String text){
        return new LuaTableParser().parseTable(new Tokenizer(text));
    }

    public LuaTable parseTable(Tokenizer tokenizer){
        LuaTable luaTable = new LuaTable();
        char ch = tokenizer.nextChar();
        LuaTable luaTable1;
        switch(ch){
            case 123: // '{'
                tokenizer.unread();
                luaTable1 = parseObject(tokenizer);
                break;

            case 91: // '['
                tokenizer.unread();
                luaTable1 = parseArray(tokenizer);
                break;

            default:
                throw new LuaError(DecoderRegistry.decodeString("", '\'', '\r', '\u0002'), 999);
        }
        return luaTable1;
    }

    @Override
    public final Object[] execute(int i, Object aobj[]){
        if(i == 0){
            return run(aobj);
        }else{
            return null;
        }
    }

    @Override
    public String[] getMethods(){
        return methodNames;
    }

    @Override
    public String getNameSpace(){
        return DecoderRegistry.decodeString("", 'u', 'Ê', '\u0003');
    }

    static{
        defaultText = DecoderRegistry.decodeString(defaultText, 'W', 'B', '\u0002');
        methodNames = (new String[] {
            DecoderRegistry.decodeChars("", 'º', '\0')
        });
    }
}
