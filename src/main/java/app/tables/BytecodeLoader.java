package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.libintf.LibraryWithConstants;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class BytecodeLoader implements Serializable
{

    ////////////////////////////////////////////////////////
    // STATIC VARIABLES

    private static int sizeBytes;
    private static String appPrefix;
    private static DataInputStream currentStream;
    public static byte[] buf4;
    public static byte[] buf1;
    public static byte[] buf8;
    public static byte[] doubleBuf;
    public static byte[] strBuf;
    public static boolean loaded;
    public static String cachePath;
    public static ProtoCache cache;
    private static Hashtable<Long, Long[]> longArrayCache;
    private static Hashtable<Long, Long> longCache;

    static
    {
        appPrefix = "";
        appPrefix = StringDecoder.decodeChars(appPrefix, '\u00fd', '\u0003');
        currentStream = null;
        buf4 = new byte[4];
        buf1 = new byte[1];
        buf8 = new byte[8];
        doubleBuf = new byte[8];
        strBuf = new byte[500];
        loaded = false;
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decodeChars("", '\u0003', '\0'))
                .append(KonyMain.getAppContext().getPackageName());
        outer:
        while (true)
        {
            choice:
            switch (1)
            {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true)
                    {
                        switch ((4 + 1) * 4 % 2)
                        {
                            case 0:
                                break choice;
                            case 1:
                                continue outer;
                            default:
                                continue;
                        }
                    }
            }
            int opaqueSeed = opaqueBase();
            int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
            cachePath = builder.append(StringDecoder.decodeString("", 'D', '\u0003', '\0')).toString();
            cache = null;
            longArrayCache = new Hashtable<>();
            longCache = new Hashtable<>();
            break;
        }
    }

    ////////////////////////////////////////////////////////
    // INSTANCE VARIABLES

    private ArrayHolder rootNode = null;
    private Hashtable functions = new Hashtable(256);
    private ExecutionStack stack = new ExecutionStack();
    private LuaInterpreter interpreter = LuaInterpreter.create(stack, functions);
    private ErrorHandler errorHandler = null;
    private final String name;
    public int position = 0;



    public BytecodeLoader(DataInputStream dataInputStream, Library libraries[], ErrorHandler errorHandler1, boolean flag)
    {
        name = StringDecoder.decodeChars("", '\u00b5', '\u0002');
        this.cache = BytecodeLoader.createCache();
        loaded = flag;
        if (loaded)
        {
            interpreter = LuaInterpreter.create(stack, functions);
        }
        errorHandler = errorHandler1;
        currentStream = dataInputStream;
        int i=0;
        for(; i < libraries.length; i++)
        {
            Library library = libraries[i];
            registerLibrary(library);
        }

    }

    public BytecodeLoader(DataInputStream dataInputStream)
    {
        name = StringDecoder.decodeString("", '\u00b9', '5', '\u0001');
        this.cache = BytecodeLoader.createCache();
        currentStream = dataInputStream;
        load();
    }

    public BytecodeLoader(DataInputStream dataInputStream, ErrorHandler errorHandler1)
    {
        name = StringDecoder.decodeChars("", 'n', '\u0001');
        this.cache = BytecodeLoader.createCache();
        errorHandler = errorHandler1;
        currentStream = dataInputStream;
        load();
    }

    public BytecodeLoader(String path) throws IOException
    {
        name = StringDecoder.decodeChars("", 'm', '\0');
        this.cache = BytecodeLoader.createCache();
        openFile(path);
        load();
        close();
    }

    public BytecodeLoader(String path, ErrorHandler errorHandler1) throws IOException
    {
        name = StringDecoder.decodeChars("", 'R', '\0');
        this.cache = BytecodeLoader.createCache();
        errorHandler = errorHandler1;
        openFile(path);
        load();
        close();
    }

    public BytecodeLoader(String path, Library libraries[], ErrorHandler errorHandler1) throws IOException
    {
        name = StringDecoder.decodeChars("", '\u00a9', '\u0002');
        this.cache = BytecodeLoader.createCache();
        errorHandler = errorHandler1;
        openFile(path);
        int i=0;
        for(; i < libraries.length; i++)
        {
            Library library = libraries[i];
            registerLibrary(library);
        }

        load();
        close();
    }

    // Reads the 12-byte chunk header and records the width of length fields.
    private final void readHeader() throws IOException, Exception
    {
        readString(currentStream, 1);
        if(!readString(currentStream, 3).equals(StringDecoder.decodeChars("", '/', '\0')))
            throw new LuaError(StringDecoder.decodeString("", 'u', 'H', '\u0002'), 100);
        readInt(currentStream, 1);
        readInt(currentStream, 1);
        readInt(currentStream, 1);
        readInt(currentStream, 1);
        sizeBytes = readInt(currentStream, 1);
        readInt(currentStream, 1);
        readInt(currentStream, 1);
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
        readInt(currentStream, 1);
        position = 12;
    }

    private final void openFile(String inputFileName) throws IOException
    {
        BufferedInputStream buff = new BufferedInputStream(new FileInputStream(inputFileName));
        buff.mark(Integer.MAX_VALUE);
        currentStream = new DataInputStream(buff);
        outer:
        while (true)
        {
            switch (0)
            {
                case 0:
                    break;
                case 1:
                    continue;
                default:
                    while (true)
                    {
                        switch ((3 * 3 + 3) % 2 + 1)
                        {
                            case 0:
                                continue outer;
                            case 1:
                                return;
                            default:
                                continue;
                        }
                    }
            }
            return;
        }
    }

    // The buffers are shared by every loader, and loadNode reads this chunk's stream later.
    private void close() throws IOException
    {
        int opaqueSeed = opaqueBase();
        int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
    }

    public void load()
    {
        try
        {
            readHeader();
            rootNode = new ArrayHolder();
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            readFunction(rootNode, "");
        }
        catch(Throwable exception)
        {
            LuaError luaError = LuaUtils.toLuaError(exception);
            if(errorHandler != null)
            {
                errorHandler.onLuaError(luaError);
            }
        }
    }

    // Scans a function prototype, recording the offsets that loadNode later reads from.
    public final void readFunction(ArrayHolder arrayHolder, String s)  throws IOException
    {
        position = readFunctionHeader(arrayHolder, currentStream, position);
        if (arrayHolder.label == "")
        {
            arrayHolder.label = s;
        }
        arrayHolder.offset = position;
        arrayHolder.stream = currentStream;
        skip(readInt4() * 4);
        int i=0;

        int k = readInt4();
        for(int jx = 0; jx < k; jx++)
        {
            int type = 0;

            type = readInt(currentStream, 1);
            position++;
            switch(type)
            {
                case 5:
                    skip(readInt4());
                    break;

                case 3:
                    skip(8);
                    break;

                case 4:
                    skip(readSized());
                    break;

                case 1:
                    skip(1);
                    break;
            }
        }

        int count2 = readInt4();
        arrayHolder.getChildNodes(count2);
        for(int kx = 0; kx < count2; kx++)
        {
            ArrayHolder arrayHolder2 = new ArrayHolder();
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            arrayHolder.childNodes[kx] = arrayHolder2;
            readFunction(arrayHolder2, arrayHolder.label);
        }

        arrayHolder.debugOffset = position;
        skip(readInt4() * 4);
        int count3 = readInt4();
        for(int lx = 0; lx < count3; lx++)
        {
            skip(readSized());
            skip(8);
        }

        int count4 = readInt4();
        for(int ix = i; ix < count4; ix++)
        {
            skip(readSized());
        }

    }

    public static final void loadNode(ArrayHolder arrayHolder) throws IOException
    {
        synchronized(BytecodeLoader.class)
        {
            DataInputStream stream = arrayHolder.stream;
            stream.reset();
            stream.skipBytes(arrayHolder.offset);
            readIntList(arrayHolder, stream);
            readConstants(arrayHolder, stream);
            stream.reset();
            stream.skipBytes(arrayHolder.debugOffset);
            readIndexes(arrayHolder, stream);
            readLocalVars(arrayHolder, stream);
            arrayHolder.initialized = true;
        }
    }

    public static final void readNode(ArrayHolder arrayHolder, DataInputStream dataInputStream) throws IOException
    {
        readFunctionHeader(arrayHolder, dataInputStream, 0);

        BytecodeLoader.readIntList(arrayHolder, dataInputStream);
        BytecodeLoader.readConstants(arrayHolder, dataInputStream);
        int opaqueSeed = opaqueBase();
        int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
        int k = readInt(dataInputStream, 4);
        arrayHolder.getChildNodes(k);
        for(int ix = 0; ix < k; ix++)
        {
            ArrayHolder arrayHolder2 = new ArrayHolder();
            BytecodeLoader.readNode(arrayHolder2, dataInputStream);
            arrayHolder.childNodes[ix] = arrayHolder2;
        }

        BytecodeLoader.readIndexes(arrayHolder, dataInputStream);
        BytecodeLoader.readLocalVars(arrayHolder, dataInputStream);
        BytecodeLoader.readLabels(arrayHolder, dataInputStream);
        arrayHolder.initialized = true;
    }

    private static final int readFunctionHeader(ArrayHolder arrayHolder, DataInputStream dataInputStream, int i)  throws IOException
    {
        outer:
        while (true)
        {
            choice:
            switch (1)
            {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true)
                    {
                        switch ((4 + 1) * 4 % 2)
                        {
                            case 0:
                                break choice;
                            case 1:
                                continue outer;
                            default:
                                continue;
                        }
                    }
            }
            int j = readInt(dataInputStream, sizeBytes);
            i += sizeBytes;
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            String label;
            if(j > 0)
            {
                String rawLabel = readString(dataInputStream, j-1);
                dataInputStream.read();
                i += j;
                if (!rawLabel.startsWith(StringDecoder.decodeString("", 'U', '&', '\u0002'))) {
                    arrayHolder.label = rawLabel;
                } else {
                    label = rawLabel.substring(1);
                    arrayHolder.label = label;
                }
            }
            else
            {
                label = "";
                arrayHolder.label = label;
            }
            dataInputStream.skipBytes(8);
            arrayHolder.upvalueCount = readInt(dataInputStream, 1);
            arrayHolder.numParams = readInt(dataInputStream, 1);
            arrayHolder.varargFlags = readInt(dataInputStream, 1);
            arrayHolder.count = readInt(dataInputStream, 1);
            return i + 8 + 1 + 1 + 1 + 1;
        }
    }

    private static final void readConstants(ArrayHolder arrayHolder, DataInputStream dataInputStream) throws IOException
    {
        int k = readInt(dataInputStream, 4);

        Object aobj[] = arrayHolder.getObjectArray(k);
        for(int ix = 0; ix < k; ix++)
        {
            switch(readInt(dataInputStream, 1))
            {
                case 0:
                    aobj[ix] = LuaNil.nil;
                    break;

                case 1:
                {
                    if (readInt(dataInputStream, 1) == 0)
                        aobj[ix] = Boolean.FALSE;
                    else
                        aobj[ix] = Boolean.TRUE;
                    int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
                    opaqueZero();
                    break;
                }

                case 3:
                    double d = readDouble(dataInputStream);
                    Double double1 = new Double(d);
                    aobj[ix] = double1;
                    break;

                case 4:
                    String s = readString(dataInputStream, readInt(dataInputStream, sizeBytes) - 1);
                    readInt(dataInputStream, 1);
                    aobj[ix] = s.intern();
                    break;

                case 5:
                    String s1 = readString(dataInputStream, readInt(dataInputStream, 4));
                    double d1 = Double.parseDouble(s1);
                    Double double2 = new Double(d1);
                    aobj[ix] = double2;
                    break;

                default:
                    break;
            }
        }
    }

    private static final void readIndexes(ArrayHolder arrayHolder, DataInputStream dataInputStream) throws IOException
    {
        int k = readInt(dataInputStream, 4);
        arrayHolder.indexes = new int[k];
        for(int i=0; i < k; i++)
        {
            int j = readInt(dataInputStream, 4);
            arrayHolder.indexes[i] = j;
        }

    }

    private static final void readIntList(ArrayHolder arrayHolder, DataInputStream dataInputStream)  throws IOException
    {
        int k = readInt(dataInputStream, 4);
        int ai[] = arrayHolder.getIntArray(k);
        for(int ix = 0; ix < k; ix++)
        {
            ai[ix] = readInt(dataInputStream, 4);
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
        }
    }

    private static final void readLocalVars(ArrayHolder arrayHolder, DataInputStream dataInputStream) throws IOException
    {
        int k = readInt(dataInputStream, 4);
        Vector<Vector<Object>> vars = new Vector<>(k);
        arrayHolder.rows = vars;
        for(int ix = 0; ix < k; ix++)
        {
            Vector<Object> entry = new Vector<>(3);
            int nameLength = readInt(dataInputStream, sizeBytes) - 1;
            entry.add(readString(dataInputStream, nameLength));
            dataInputStream.skipBytes(1);
            entry.add(Integer.valueOf(readInt(dataInputStream, 4)));
            entry.add(Integer.valueOf(readInt(dataInputStream, 4)));
            arrayHolder.rows.add(entry);
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
        }
    }

    private static final void readLabels(ArrayHolder arrayHolder, DataInputStream dataInputStream)  throws IOException
    {
        int k = readInt(dataInputStream, 4);

        for(int i=0; i < k; i++)
        {
            String s = readString(dataInputStream, readInt(dataInputStream, sizeBytes));
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
        }

    }

    private int readSized()
    {
        int i = -1;
        try
        {
            i = readInt(currentStream, sizeBytes);
            position+=sizeBytes;
        }
        catch(IOException _ex)
        {
        }
        return i;
    }

    private int readInt4()
    {
        int i = -1;
        try
        {
            i = readInt(currentStream, 4);
            position+=4;
        }
        catch(IOException _ex)
        {
        }
        return i;
    }

    private void skip(int i)
    {
        DataInputStream dataInputStream = currentStream;
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
        try
        {
            dataInputStream.skipBytes(i);
            position+=i;
        }
        catch(IOException _ex)
        {
            return;
        }
        outer:
        while (true)
        {
            switch (0)
            {
                case 0:
                    return;
                case 1:
                    continue;
                default:
                    while (true)
                    {
                        switch ((3 * 3 + 3) % 2 + 1)
                        {
                            case 0:
                                continue outer;
                            case 1:
                                return;
                            default:
                                continue;
                        }
                    }
            }
        }
    }

    public final Object[] callNamed(String s, Object aobj[], Object aobj1[], Hashtable functionNamespace)  throws Exception
    {
        Object aobj2[] = null;
        ExecutionStack environment = new ExecutionStack();
        Function function = (Function)functions.get(s);
        if(function.isLuaFunction)
        {
            ArrayHolder arrayHolder = (ArrayHolder)function.function;
            CallFrame callFrame = new CallFrame();
            callFrame.varargs = aobj1;
            callFrame.args = aobj;
            callFrame.setStackSize(callFrame.varargs != null ? arrayHolder.count + callFrame.varargs.length : arrayHolder.count);
            if(aobj != null)
            {
                int j;
                for(j = 0; j < aobj.length; j++)
                {
                    callFrame.registers[j] = aobj[j];
                }
                if(j != 0)
                    callFrame.top = j - 1;
            }
            LuaInterpreter luaInterpreter = LuaInterpreter.create(environment, functionNamespace);
            aobj2 = luaInterpreter.runFrame(new Function(arrayHolder, true), callFrame, false);
            int opaqueSeed = opaqueBase();
            int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
        } else
        {
            aobj2 = ((JavaCallable)function.function).call(aobj);
        }
        return aobj2;
    }

    public final Object[] callLua(Function function, Object aobj[], Object aobj1[])  throws Exception
    {
        new ExecutionStack();
        functions.keys();
        Object aobj2[] = null;
        if(function.isLuaFunction)
        {
            ArrayHolder arrayHolder = (ArrayHolder)function.function;
            CallFrame frame = new CallFrame();
            frame.varargs = aobj1;
            frame.args = aobj;
            frame.setStackSize(frame.varargs != null ? arrayHolder.count + frame.varargs.length : arrayHolder.count);
            if(aobj != null)
            {
                int j = 0;
                while(j < aobj.length)
                {
                    frame.registers[j] = aobj[j];
                    j++;
                    int opaqueSeed = opaqueBase();
                    int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
                }
                if(j != 0)
                    frame.top = j - 1;
            }
            aobj2 = interpreter.runFrame(new Function(arrayHolder, true), frame, false);
        }
        else
        {
            JavaCallable function1 = (JavaCallable)function.function;
            aobj2 = function1.call(aobj);
        }
        return aobj2;
    }

    /**
     * Runs the root chunk, exposing the given values as an argument table.
     */
    public final Object[] start(Object args[])
    {
        Throwable throwable;
        try
        {
            CallFrame callFrame = new CallFrame();
            callFrame.varargs = args;
            callFrame.setStackSize(callFrame.varargs != null ? rootNode.count + callFrame.varargs.length : rootNode.count);
            if(args != null)
            {
                LuaTable luaTable = new LuaTable(args.length, 0);
                int opaqueSeed = opaqueBase();
                int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
                Vector vector = luaTable.list;
                for(int i=0; i < args.length; i++)
                {
                    vector.addElement(args[i]);
                }
                outer:
                while (true)
                {
                    choice:
                    switch (1)
                    {
                        case 0:
                            continue;
                        case 1:
                            break;
                        default:
                            while (true)
                            {
                                switch ((4 + 1) * 4 % 2)
                                {
                                    case 0:
                                        break choice;
                                    case 1:
                                        continue outer;
                                    default:
                                        continue;
                                }
                            }
                    }
                    luaTable.setTable(StringDecoder.decodeChars("", 'I', '\u0004'), new Double(vector.size()));
                    functions.put(StringDecoder.decodeChars("", '\u0083', '\u0003'), luaTable);
                    break;
                }
            }
            Object aobj[] = interpreter.runFrame(new Function(rootNode, true), callFrame, false);
            return aobj;
        }
        catch(Throwable throwable1)
        {
            throwable = throwable1;
        }
        LuaError luaError = LuaUtils.toLuaError(throwable);
        if(errorHandler != null)
            errorHandler.onLuaError(luaError);
        return null;
    }

    public final Object[] callFunction(Function function, Object aobj[], Object aobj1[], Hashtable functionNamespace)  throws Exception
    {
        Object aobj2[] = null;
        ExecutionStack environment = new ExecutionStack();
        if(function.isLuaFunction)
        {
            ArrayHolder arrayHolder = (ArrayHolder)function.function;
            CallFrame callFrame = new CallFrame();
            callFrame.varargs = aobj1;
            callFrame.args = aobj;
            callFrame.setStackSize(callFrame.varargs != null ? arrayHolder.count + callFrame.varargs.length : arrayHolder.count);
            if(aobj != null)
            {
                int j;
                for(j = 0; j < aobj.length; j++)
                {
                    callFrame.registers[j] = aobj[j];
                }
                if(j != 0)
                    callFrame.top = j - 1;
            }
            LuaInterpreter luaInterpreter = LuaInterpreter.create(environment, functionNamespace);
            aobj2 = luaInterpreter.runFrame(new Function(arrayHolder, true), callFrame, false);
            int opaqueSeed = opaqueBase();
            int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
        } else
        {
            aobj2 = ((JavaCallable)function.function).call(aobj);
        }
        return aobj2;
    }

    public void setErrorHandler(ErrorHandler handler)
    {
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
        errorHandler = handler;
    }

    public void updateErrorHandler(ErrorHandler handler)
    {
        errorHandler = handler;
        outer:
        while (true)
        {
            switch (1)
            {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true)
                    {
                        switch ((4 + 1) * 4 % 2)
                        {
                            case 0:
                            {
                                int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
                                opaqueZero();
                                return;
                            }
                            case 1:
                                continue outer;
                            default:
                                continue;
                        }
                    }
            }
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            return;
        }
    }

    public Function getFunction(String name)
    {
        Function function = (Function)functions.get(name);
        if(function != null && function.isLua())
            return function;
        return null;
    }

    public void registerLibrary(Library library)
    {
        String methods[] = library.getMethods();
        String nameSpace = library.getNameSpace();
        LuaTable nameSpaceTable = new LuaTable(0, 10);
        if(nameSpace != null && !nameSpace.equals(""))
        {
            functions.put(nameSpace.intern(), nameSpaceTable);
            int i = 0;
            do
            {
                int length = methods.length;
                int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
                opaqueZero();
                if(i >= length)
                    break;
                JavaCallable javacallable = new JavaCallable(library, i);
                Function function = new Function(javacallable, false);
                nameSpaceTable.setTable(methods[i], function);
                i++;
            }
            while(true);
            if(library instanceof LibraryWithConstants)
            {
                Hashtable constants = ((LibraryWithConstants)library).getConstants();
                Enumeration enum1 = constants.keys();
                while(enum1.hasMoreElements())
                {
                    String key = (String)enum1.nextElement();
                    nameSpaceTable.setTable(key.intern(), constants.get(key));
                }
            }
        } else
        {
            for(int j = 0; j < methods.length; j++)
            {

                Function function1 = new Function(new JavaCallable(library, j), false);
                functions.put(methods[j], function1);
            }
            if(library instanceof LibraryWithConstants)
            {
                Hashtable hashtable1 = ((LibraryWithConstants)library).getConstants();
                Enumeration enum2 = hashtable1.keys();
                while(enum2.hasMoreElements())
                {
                    outer:
                    while (true)
                    {
                        choice:
                        switch (0)
                        {
                            case 0:
                                break;
                            case 1:
                                continue;
                            default:
                                while (true)
                                {
                                    switch (0)
                                    {
                                        case 0:
                                            break choice;
                                        case 1:
                                            continue outer;
                                        default:
                                            continue;
                                    }
                                }
                        }
                        String key = (String)enum2.nextElement();
                        functions.put(key.intern(), hashtable1.get(key));
                        break;
                    }
                }
            }
        }
    }

    public void removeFunctions(Hashtable functionNamespace)
    {
        Enumeration enum1 = functions.keys();
        while(enum1.hasMoreElements())
        {
            Object obj = enum1.nextElement();
            functionNamespace.remove(obj);
            int opaqueSeed = opaqueBase();
            int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
        }
    }

    public void copyFunctionsTo(Hashtable functionNamespace)
    {
        functionNamespace.putAll(functions);
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
    }

    public static ProtoCache createCache()
    {
        AppLogger logger = KonyApplication.getLogger();
        String tag = StringDecoder.decodeString("", '\u00a2', '\u00c3', '\u0003');
        logger.log(0, tag, StringDecoder.decodeString("", '[', '\u00e7', '\u0001'));
        ProtoCache result = null;
        File file = new File(cachePath);
        AppLogger logger2 = KonyApplication.getLogger();
        String tag2 = StringDecoder.decodeChars("", 'R', '\0');
        StringBuilder builder = new StringBuilder();
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
        builder.append(StringDecoder.decodeString("", '@', '\u009b', '\0'));
        logger2.log(0, tag2, builder.append(cachePath).toString());
        if (file.exists())
        {
            KonyApplication.getLogger().log(0,
                    StringDecoder.decodeString("", '\u00a0', '\u00e8', '\u0003'),
                    StringDecoder.decodeChars("", 'K', '\u0002'));
            return ProtoCacheLoader.load(cachePath);
        }
        KonyApplication.getLogger().log(0,
                StringDecoder.decodeString("", '\u00b9', '\u00f6', '\u0001'),
                StringDecoder.decodeString("", '\u00ef', '\u0001', '\u0003'));
        return result;
    }

    private static final void logDiagnostics()
    {
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
        AppLogger logger = KonyApplication.getLogger();
        String tag = StringDecoder.decodeString("", 'A', '\u00bf', '\u0002');
        logger.log(3, tag, "");
        AppLogger logger2 = KonyApplication.getLogger();
        String tag2 = StringDecoder.decodeChars("", '\u00ff', '\u0001');
        logger2.log(3, tag2, StringDecoder.decodeString("", 'E', 'K', '\u0003'));
        AppLogger logger3 = KonyApplication.getLogger();
        logger3.log(3, StringDecoder.decodeChars("", '\u00f2', '\0'),
                StringDecoder.decodeString("", '\u00f5', '/', '\u0001'));
        AppLogger logger4 = KonyApplication.getLogger();
        String tag4 = StringDecoder.decodeChars("", '<', '\u0003');
        logger4.log(3, tag4, "");
    }

    public static final boolean hasArguments(String[] args)
    {
        int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
        opaqueZero();
        return args.length >= 1;
    }

    private static final int readInt(DataInputStream dataInputStream, int i) throws IOException
    {
        byte byteArray[];
        if(i == 4)
            byteArray = buf4;
        else if(i == 8)
            byteArray = buf8;
        else
            byteArray = buf1;
        dataInputStream.read(byteArray);
        int j = 0;
        for(int k = 0; k < i; k++)
        {
            byte b = byteArray[k];
            int opaque = (opaqueBase() + opaqueOne()) * opaqueBase() % opaqueModulus();
            opaqueZero();
            j |= (b & 255) << k * 8;
        }

        return j;
    }

    private static final String readString(DataInputStream dataInputStream, int j) throws IOException
    {
        if(j <= strBuf.length)
        {
            int opaqueSeed = opaqueBase();
            int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
            dataInputStream.read(strBuf, 0, j);
            return new String(strBuf, 0, j);
        }

        byte byteArray[] = new byte[j];
        outer:
        while (true)
        {
            choice:
            switch (1)
            {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true)
                    {
                        switch ((4 + 1) * 4 % 2)
                        {
                            case 0:
                                break choice;
                            case 1:
                                continue outer;
                            default:
                                continue;
                        }
                    }
            }
            dataInputStream.read(byteArray);
            return new String(byteArray);
        }
    }

    private static final double readDouble(DataInputStream dataInputStream) throws IOException
    {
        byte byteArray[] = buf8;
        dataInputStream.read(byteArray);
        doubleBuf[0] = byteArray[7];
        int opaqueSeed = opaqueBase();
        int opaque = opaqueSeed * (opaqueOne() + opaqueSeed) % opaqueModulus();
        doubleBuf[1] = byteArray[6];
        doubleBuf[2] = byteArray[5];
        doubleBuf[3] = byteArray[4];
        doubleBuf[4] = byteArray[3];
        doubleBuf[5] = byteArray[2];
        doubleBuf[6] = byteArray[1];
        doubleBuf[7] = byteArray[0];
        return (new DataInputStream(new ByteArrayInputStream(doubleBuf))).readDouble();
    }

    // Fixed values; the arithmetic built from them elsewhere is never used.
    public static int opaqueBase(){return 76;}
    public static int opaqueOne(){return 1;}
    public static int opaqueModulus(){return 2;}
    public static int opaqueZero(){return 0;}
}
