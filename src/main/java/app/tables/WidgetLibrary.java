/*
 * Binds script calls to widget objects: it publishes method and property name tables, builds
 * WidgetEntry instances from a Lua table, and routes numbered method calls to the WidgetEntry
 * passed as the first argument. execute looks up four method indices by name and runs those calls
 * synchronously. It posts every other index to the main thread through dispatchCall, which ends in
 * invokeWidgetMethod. registerEntry checks a Lua table of three string fields and records the
 * entry name in a registry chosen by app type. resetRegistry clears both registries.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;
import java.util.Vector;

/**
 * The constructor flag decides whether an instance publishes its method and property tables, and
 * getClasses always creates a child with that flag set.
 */
public class WidgetLibrary extends JSLibrary {

    /**
     * Starts from its declared value and is replaced once, at class load, by the static
     * initializer below.
     */
    public static String decodedRoot = "";

    static {
        // Runs once when the class loads and feeds the field's own initial value into the decoder.
        decodedRoot = StringDecoder.decodeChars(decodedRoot, (char) 248, (char) 3);
    }

    /**
     * Names of the methods exposed by the Library
     */
    public static final String[] methodNames = {
            StringDecoder.decodeChars("", (char) 46, (char) 2),
            StringDecoder.decodeString("", (char) 155, (char) 39, (char) 1),
            StringDecoder.decodeString("", (char) 216, (char) 166, (char) 1),
            StringDecoder.decodeString("", (char) 82, (char) 150, (char) 3),
            StringDecoder.decodeChars("", (char) 229, (char) 1),
            StringDecoder.decodeChars("", (char) 67, (char) 2),
            StringDecoder.decodeChars("", (char) 68, (char) 3),
            StringDecoder.decodeChars("", (char) 142, (char) 5),
            StringDecoder.decodeChars("", (char) 61, (char) 1),
            StringDecoder.decodeChars("", (char) 57, (char) 3)};

    /**
     * Names of the properties exposed by the Library
     */
    public static final String[] propertyNames = {
            StringDecoder.decodeChars("", (char) 226, (char) 0),
            StringDecoder.decodeChars("", (char) 244, (char) 5),
            StringDecoder.decodeString("", (char) 74, (char) 120, (char) 0),
            StringDecoder.decodeString("", (char) 69, (char) 21, (char) 1),
            StringDecoder.decodeChars("", (char) 129, (char) 0),
            StringDecoder.decodeString("", (char) 170, (char) 221, (char) 3),
            StringDecoder.decodeChars("", (char) 205, (char) 5),
            StringDecoder.decodeChars("", (char) 228, (char) 2),
            StringDecoder.decodeChars("", (char) 171, (char) 0),
            StringDecoder.decodeChars("", (char) 165, (char) 1),
            StringDecoder.decodeChars("", (char) 173, (char) 2),
            StringDecoder.decodeString("", (char) 199, (char) 17, (char) 2),
            StringDecoder.decodeChars("", (char) 123, (char) 5),
            StringDecoder.decodeString("", (char) 15, (char) 125, (char) 1),
            StringDecoder.decodeString("", (char) 132, (char) 224, (char) 3),
            StringDecoder.decodeChars("", (char) 101, (char) 5),
            StringDecoder.decodeChars("", (char) 250, (char) 4),
            StringDecoder.decodeString("", (char) 58, (char) 96, (char) 1),
            StringDecoder.decodeChars("", (char) 103, (char) 1),
            StringDecoder.decodeString("", (char) 4, (char) 35, (char) 3),
            StringDecoder.decodeChars("", (char) 251, (char) 0),
            StringDecoder.decodeChars("", (char) 194, (char) 1),
            StringDecoder.decodeString("", (char) 240, (char) 23, (char) 0),
            StringDecoder.decodeString("", (char) 42, (char) 223, (char) 1),
            StringDecoder.decodeChars("", (char) 6, (char) 0),
            StringDecoder.decodeChars("", (char) 66, (char) 2),
            StringDecoder.decodeChars("", (char) 26, (char) 1),
            StringDecoder.decodeString("", (char) 58, (char) 223, (char) 2)};

    /**
     * The namespace associated with this library
     */
    private String nameSpace;
    /**
     * Set by the constructor or by registerEntry; getClasses passes it as both the namespace and
     * the widget key of the child library.
     */
    private String widgetKey;
    /**
     * Passed to ImageCacheReset.createWidget in createInstance, and the name checked against the
     * registry for duplicates in registerEntry.
     */
    private String entryName;
    /**
     * While false, getMethods and getProperties return null; the no-argument constructor leaves it
     * false.
     */
    private boolean exposeMembers = false;

    /**
     * Dispatches a library method call to the given library.
     *
     * @param library     the object on which the method needs to be invoked
     * @param methodIndex the method identifier
     * @param args        arguments of the library method call.
     * @return Object[] the return value of the lib method invocation
     */
    public static Object[] dispatchCall(WidgetLibrary library,
                                        int methodIndex, Object[] args) {

        // Static so the Runnable in execute can call it; it only forwards, and that Runnable
        // discards the result.
        return library.invokeWidgetMethod(methodIndex, args);
    }

    /**
     * args[0] is the WidgetEntry being acted on; a one-element result array is returned only by
     * cases 3 and 4 (when the target is a WidgetEntry) and by 7, 8 and 9, and every other path
     * returns null.
     */
    private Object[] invokeWidgetMethod(int methodIndex, Object[] args) {
        switch (methodIndex) {
            case 0:
                KonyApplication.getLogger().log(0,
                        StringDecoder.decodeString("", (char) '0', (char) 193, (char) 0), StringDecoder.decodeString("",
                                (char) 131, (char) 12, (char) 1));
                // A null target raises LuaError code 900, the code cases 0 through 7 use for bad
                // arguments.
                if (args[0] == null || args.length == 0) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 'W', (char) 0), 900);
                }
                // With three or more arguments the flag and args[2] go to setPropertyAnimated, so
                // (entry, true, opts) animates, while (entry, true) calls setVisibility(true)
                // directly.
                if (args.length > 2) {
                    ((WidgetEntry) args[0]).setPropertyAnimated((Boolean) args[1], args[2]);
                } else {
                    ((WidgetEntry) args[0]).setVisibility((Boolean) args[1]);
                }
                break;
            case 1: {
                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", (char) 212, (char) 5), StringDecoder.decodeChars("", (char) 144, (char) 4));
                // Case 1 needs only a non-null target and moves focus to it.
                if (args[0] == null || args.length == 0) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 5, (char) 0), 900);
                }
                ((WidgetEntry) args[0]).setFocus();
                break;
            }
            case 2: {
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", (char) 130, (char) 192, (char) 1), StringDecoder.decodeString("", (char) 'a', (char) 139, (char) 0));
                if (args[0] == null || args.length == 0) {
                    throw new LuaError(StringDecoder.decodeString("", (char) 135, (char) 15, (char) 0),
                            900);
                }
                // Exactly two arguments set the enabled state; with three or more, args[2] must be
                // a LuaTable and the flag drives the shared TimerReset singleton instead.
                if (args.length == 2) {
                    ((WidgetEntry) args[0]).setEnabled((Boolean) args[1]);
                } else {
                    // A false flag starts the timer, and a true flag resets it through the same
                    // singleton.
                    if (!(Boolean) args[1]) {
                        TimerReset timer = TimerReset.getInstance();
                        Object table = ((LuaTable) args[2]).getTable(StringDecoder.decodeChars("", (char) 23, (char) 5));
                        // LuaNil.nil marks an absent key, so setTimerValue is skipped and start
                        // runs with whatever value the timer already holds.
                        if (table != LuaNil.nil)
                            timer.setTimerValue(table.toString());
                        timer.start();
                    } else {
                        TimerReset.getInstance().reset();
                    }
                }
                break;
            }
            case 3:
            case 4: {
                // Cases 3 and 4 share one body and need at least four arguments: target, index and
                // two values for callMethod.
                if (args[0] == null || args.length < 4) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 65, (char) 4), 900);
                }
                // Going through a double accepts both numeric strings and Lua numbers, and the int
                // cast truncates, so "2.7" becomes 2.
                int index = (int) Double.parseDouble(args[1].toString());
                // A target that is not a WidgetEntry falls through to the final return null.
                if (args[0] instanceof WidgetEntry) {
                    return new Object[]{((WidgetEntry) args[0]).callMethod(index, args[2], args[3])};
                }
                break;
            }
            case 5:
                // Case 5 needs a target and a data value; a target of another type is skipped and
                // no error is raised.
                if (args[0] == null || args.length < 2) {
                    throw new LuaError(StringDecoder.decodeString("", (char) 61, (char) 47, (char) 2), 900);
                }
                if (args[0] instanceof WidgetEntry) {
                    ((WidgetEntry) args[0]).setData(args[1]);
                }
                break;
            case 6:
                KonyApplication.getLogger().log(0,
                        StringDecoder.decodeChars("", (char) 12, (char) 2), StringDecoder.decodeString("", (char) 'f',
                                (char) 'i', (char) 0));
                // Exactly one argument is rejected, because an option name in args[1] is required.
                if (args[0] == null || args.length == 1) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 148, (char) 3), 900);
                }
                // Missing trailing arguments default to LuaNil.nil, so (entry, opt, k) passes k as
                // the key and nil as the value.
                Object key = LuaNil.nil;
                Object value = LuaNil.nil;
                if (args.length >= 3) {
                    key = args[2];
                }
                if (args.length >= 4) {
                    value = args[3];
                }
                ((WidgetEntry) args[0]).setOption(args[1], key, value);
                break;
            case 7: {
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", (char) 146, (char) 210, (char) 1), StringDecoder.decodeString("", (char) 179, (char) 106, (char) 1));
                // Case 7 checks only the target and wraps getValue in a one-element array.
                if (args[0] == null) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 117, (char) 2), 900);
                }
                return new Object[]{((WidgetEntry) args[0]).getValue()};
            }
            case 8: {
                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", (char) 174, (char) 167, (char) 1), StringDecoder.decodeChars("", (char) 13, (char) 4));
                // Cases 8 and 9 require exactly three arguments (target and two query values) and
                // report code 11001 instead of 900.
                if (args == null || args.length != 3) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 100, (char) 3), 11001);
                }
                return new Object[]{((WidgetEntry) args[0]).queryValue(args[1], args[2])};
            }
            case 9: {
                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", (char) 251, (char) 2), StringDecoder.decodeChars("", (char) 211, (char) 4));
                if (args == null || args.length != 3) {
                    throw new LuaError(StringDecoder.decodeChars("", (char) 188, (char) 3), 11001);
                }
                return new Object[]{((WidgetEntry) args[0]).queryItem(args[1], args[2])};
            }
        }

        // Reached by every case that breaks rather than returning.
        return null;
    }

    /**
     * Leaves every field null and exposeMembers false.
     */
    public WidgetLibrary() {
    }

    /**
     * isInstance is stored as exposeMembers and decides whether name tables are published.
     */
    public WidgetLibrary(String nameSpace, String widgetKey, String entryName,
                         boolean isInstance) {
        this.nameSpace = nameSpace;
        this.widgetKey = widgetKey;
        this.entryName = entryName;
        this.exposeMembers = isInstance;
    }

    /**
     * Entry names added by registerEntry; cleared by resetRegistry. Not used
     * for app type 3, which keeps its names in EntryCache.
     */
    private static final Vector registeredNames = new Vector();

    /**
     * Clears both stores whatever the app type, so no entry name is left registered.
     */
    public static void resetRegistry() {
        EntryCache.cachedEntries.clear();
        registeredNames.clear();
    }

    /**
     * App type 3 shares EntryCache.cachedEntries; every other type uses the static vector, and
     * both registerEntry checks go through this choice.
     */
    public Vector getRegisteredNames() {
        if (KonyMain.getAppType() == 3) {
            return EntryCache.cachedEntries;
        }
        return WidgetLibrary.registeredNames;
    }

    @Override
    public Library[] getClasses() {
        // The single child uses widgetKey, not nameSpace, as its namespace and is built with
        // members exposed.
        return new Library[]{
                new WidgetLibrary(widgetKey, widgetKey, entryName, true)
        };
    }

    public void registerEntry(Object[] args) {
        // Rejects null or empty args, or a table with fewer than three hashed entries, using code
        // 100.
        if (args == null || args.length == 0 || ((args[0]) instanceof LuaTable
                && (((LuaTable) args[0]).hashSize() < 3))) {
            throw new LuaError(100, StringDecoder.decodeChars("", (char) 42, (char) 0), StringDecoder.decodeChars("", (char) 31, (char) 4));
        }
        LuaTable entries = (LuaTable) args[0];
        // All three keys must be present (code 102) before their values are read.
        if (!entries.map.containsKey(WidgetEntry.NAMESPACE_KEY) || !entries.map.containsKey(WidgetEntry.WIDGET_KEY) || !entries.map.containsKey(WidgetEntry.ENTRY_KEY)) {
            throw new LuaError(102, StringDecoder.decodeChars("", (char) 33, (char) 1), StringDecoder.decodeChars("", (char) 43, (char) 0));
        }

        Object val = entries.getTable(WidgetEntry.NAMESPACE_KEY);
        Object widgetVal = entries.getTable(WidgetEntry.WIDGET_KEY);
        Object entryVal = entries.getTable(WidgetEntry.ENTRY_KEY);

        // Each of the three values must be a String, otherwise code 101.
        if (!(val instanceof String) || !(widgetVal instanceof String) || !(entryVal instanceof String)) {
            throw new LuaError(101, StringDecoder.decodeChars("", (char) 5, (char) 5), StringDecoder.decodeChars("", (char) 209, (char) 2));
        }

        // The fields are overwritten before the emptiness and duplicate checks, so a rejected call
        // still replaces the values this library held.
        entryName = (String) entryVal;
        nameSpace = (String) val;
        widgetKey = (String) widgetVal;

        // Empty strings are rejected with the same code 101 as wrong types.
        if (nameSpace.isEmpty() || widgetKey.isEmpty() || entryName.isEmpty()) {
            throw new LuaError(101, StringDecoder.decodeChars("", (char) 246, (char) 5), StringDecoder.decodeString("", (char) 157, (char) 80, (char) 0));
        }

        // A name already in the selected registry fails with code 103, and the message is built by
        // appending the entry name.
        if (getRegisteredNames().contains(entryName)) {
            throw new LuaError(103, StringDecoder.decodeChars("", (char) 114, (char) 4), entryName + StringDecoder.decodeChars("", (char) 119, (char) 0));
        }

        // Runs before the name is recorded, so if this engine call throws, the name stays
        // unregistered and a retry is not treated as a duplicate.
        KonyMain.getCurrentEngine().bх0445044504450445х0445х(this, 2, false);
        getRegisteredNames().add(entryName);
        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char) 133, (char) 36, (char) 2), StringDecoder.decodeChars("", (char) 186, (char) 5));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solvavo.libintf.JSLibrary#configureInstance(java.lang.Object)
     */
    @Override
    public void configureInstance(Object instance) {
        // Delegates to ImageCacheReset.clearCache with the new instance.
        ImageCacheReset.clearCache(instance);
    }

    /**
     * Creates a new instance for the script.
     *
     * @return the WidgetEntry instance, or null if no widget key is given.
     */
    @Override
    public Object createInstance(Object[] args, long refID) {
        // args[0] must be a LuaTable; only one key is read from it.
        LuaTable entriesTable = (LuaTable) args[0];
        Object widgetKey = entriesTable.getTable(StringDecoder.decodeChars("", (char) 223, (char) 1));
        // An absent key gives null, and the script gets no instance.
        if (widgetKey != LuaNil.nil) {
            // convert the widget key
            Object realKey = ArgConverter.convertArg(widgetKey, 2);
            // A null result from ArgConverter.convertArg with mode 2 also ends in null.
            if (realKey != null) {
                WidgetEntry widgEntry =
                        new WidgetEntry(
                                (PickerWidget) ImageCacheReset.createWidget(entryName,
                                        realKey, args), args);
                // Attaches the script-side reference ID before the entry is handed back.
                widgEntry.setJSObject(refID);
                return widgEntry;
            }
        }
        return null;
    }


    /**
     * Invokes the methods of the concerned WidgetEntry object. All the object
     * calls for Widgets happens from this method.
     *
     * @param methodIndex the method number to be invoked.
     * @param args        the arguments of the method call.
     * @return Object[] the return value of the lib method invocation
     */
    @Override
    public Object[] execute(final int methodIndex, final Object[] args) {

        // The name-to-index map is rebuilt on every call from this library through
        // ArgConverter.buildMethodIndex.
        HashMap<String, Integer> methodToIndexMap = ArgConverter
                .buildMethodIndex(this);

        // Indices matching any of the four looked-up names skip the posting below and run
        // synchronously on the calling thread, so only they can return a value.
        if (methodIndex != methodToIndexMap.get(StringDecoder.decodeString("", (char) 207, (char) 181, (char) 1))
                .intValue()
                && methodIndex != methodToIndexMap.get(StringDecoder.decodeString("", (char) 75, (char) 49, (char) 0))
                .intValue()
                && methodIndex != methodToIndexMap
                .get(StringDecoder.decodeChars("", (char) 138, (char) 4))
                .intValue()
                && methodIndex != methodToIndexMap.get(StringDecoder.decodeString("", (char) 1, (char) 38, (char) 1))
                .intValue()) {

            // For index 0 the flag is stored through setProperty on the calling thread, before the
            // posted call applies the visibility change later on the main thread.
            if (methodIndex == 0 && args.length > 1 && args[0] != null) {
                ((WidgetEntry) args[0]).setProperty(WidgetEntry.PROPERTY_FLAG,
                        ((Boolean) args[1]).booleanValue());
            }

            // The final args array is captured by the Runnable, so changes the caller makes to it
            // before the post runs are seen by that call.
            KonyMain.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    WidgetLibrary.dispatchCall(WidgetLibrary.this,
                            methodIndex, args);
                }
            });

            // Posted calls always return null to the script, and any result of dispatchCall is
            // dropped.
            return null;
        }
        return invokeWidgetMethod(methodIndex, args);

    }

    @Override
    public String getNameSpace() {
        // Returns the constructor value or the one written by the last registerEntry call,
        // including a call that later failed.
        return nameSpace;
    }

    /**
     * Getter for method names.
     *
     * @return the functions list.
     */
    @Override
    public String[] getMethods() {
        // Only libraries built with the flag set publish the ten method names handled by
        // invokeWidgetMethod.
        if (exposeMembers) {
            return methodNames;
        }
        return null;
    }

    /**
     * Getter for properties names.
     *
     * @return the property names.
     */
    @Override
    public String[] getProperties() {
        // Uses the same flag as getMethods, so both name tables are published together or not at
        // all.
        if (exposeMembers) {
            return propertyNames;
        }
        return null;
    }
}
