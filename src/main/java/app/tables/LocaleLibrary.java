/*
 * Exposes locale operations to a scripting runtime as a Library whose functions are addressed by
 * index. execute fetches the LocaleProvider for the stored Context, logs the call under the name
 * at the same position in getMethods(), and dispatches to the provider or to the private table
 * builders. Locale data comes back as LuaTable objects, with one three-entry table per locale
 * holding language, country and display name. Results return as an Object array, or null when the
 * operation yields nothing.
 */
package app.tables;

import android.content.Context;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleLibrary implements Library {
    private Context context;
    /**
     * Left null by the constructor and assigned at the start of every execute call; the private
     * table builders dereference it, so they only work once execute has run.
     */
    private LocaleProvider localeProvider = null;
    /**
     * Static, so one cached list is shared by every instance; it is filled on first use and never
     * reset here, so locales that become available later are not picked up.
     */
    private static LuaTable localeTableCache;
    public static String  decodedText  = "";
    static {
    	char charA = 213;
    	char charB = 4;
    	decodedText = StringDecoder.decodeChars(decodedText, charA, charB);
    }
    
    public LocaleLibrary(Context ctxt) {
         context = ctxt;
    }

    /**
     * Builds a new table on every call from the provider's getLocales(), appending one keyed table
     * per locale in the list's order; an empty list yields an empty table.
     */
    private LuaTable getLocaleList() {
        ArrayList<Locale> localeList = localeProvider.getLocales();
        LuaTable retval = new LuaTable(1,0);
        for(Locale currentLocale: localeList) {
            LuaTable tbl = new LuaTable(0,3);
            tbl.setTable(StringDecoder.decodeChars("", (char)232, (char)0), currentLocale.getLanguage());
            tbl.setTable(StringDecoder.decodeChars("", (char)64, (char)5), currentLocale.getCountry());
            tbl.setTable(StringDecoder.decodeString("", (char)96, (char)128, (char)3), currentLocale.getDisplayName());
            retval.add(tbl);
        }
        return retval;
    }

    /**
     * Describes only the provider's current locale, using the same three fields as the list
     * builders but as a single table rather than a list.
     */
    private LuaTable getLocale() {
        Locale currentLocale = localeProvider.getCurrentLocale();
        LuaTable tbl = new LuaTable(0,3);
        tbl.setTable(StringDecoder.decodeString("", (char)13, (char)86, (char)1), currentLocale.getLanguage());
        tbl.setTable(StringDecoder.decodeString("", (char)39, (char)148, (char)0), currentLocale.getCountry());
        tbl.setTable(StringDecoder.decodeChars("", (char)57, (char)2), currentLocale.getDisplayName());
        return tbl;
    }

    /* Builds the table of available locales once
     * and returns the cached table on later calls
     */
    private LuaTable getCachedLocaleList() {

        // Returning the same table object means any change a script makes to it is visible to
        // every later caller.
        if (null != localeTableCache) {
            return localeTableCache;
        }

        ArrayList<Locale> localeList = localeProvider.getAvailableLocales();
        localeTableCache = new LuaTable(1,0);
        for(Locale currentLocale: localeList) {
            LuaTable tbl = new LuaTable(0,3);
            tbl.setTable(StringDecoder.decodeChars("", (char)29, (char)2), currentLocale.getLanguage());
            tbl.setTable(StringDecoder.decodeString("", (char)68, (char)64, (char)2), currentLocale.getCountry());
            tbl.setTable(StringDecoder.decodeChars("", (char)150, (char)2), currentLocale.getDisplayName());
            localeTableCache.add(tbl);
        }
        return localeTableCache;
    }

    @Override
    public Object[] execute(int index, Object[] args) {
    	// Refetched on every call, which is what gives the helpers a non-null provider.
    	localeProvider = LocaleProvider.getInstance(context);
        // Each branch logs again after the provider call, so two entries bracket every successful
        // operation; if the provider throws, only this first entry appears.
        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)35, (char)5), StringDecoder.decodeChars("", (char)244, (char)0) + getMethods()[index]);
        Object[] ret = null;
        Object temp = null;
        // Case numbers must match positions in getMethods(): for example index 8 is logged under
        // the ninth name and returns the cached locale list.
        switch (index) {
        // Only cases 0 and 1 break out of the switch, and their provider result is wrapped after
        // it; cases 2 to 13 return directly.
        case 0:
            temp = localeProvider.lookup(args);
    		KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)20, (char)156, (char)0), StringDecoder.decodeString("", (char)146, (char)174, (char)2) + getMethods()[index]);
        	break;
        case 1:
        	temp = localeProvider.getCurrentSetting();
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)122, (char)3), StringDecoder.decodeString("", (char)96, (char)23, (char)1) + getMethods()[index]);
        	break;
        case 2:
        	localeProvider.setCurrentLocale(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)171, (char)1), StringDecoder.decodeChars("", (char)193, (char)4) + getMethods()[index]);
            // A null return tells the caller the operation produced no values.
            return null;
        case 3:
        	localeProvider.setDefaultLocale(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)25, (char)5), StringDecoder.decodeString("", (char)101, (char)135, (char)2) + getMethods()[index]);
            return null;
        case 4:
        	localeProvider.updateResources(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)183, (char)133, (char)2), StringDecoder.decodeString("", (char)24, (char)155, (char)1) + getMethods()[index]);
            return null;
        case 5:
        	boolean boolRet = localeProvider.isLocaleSupported(args);
    		KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)184, (char)54, (char)0), StringDecoder.decodeChars("", (char)164, (char)1) + getMethods()[index]);
            // Wrapped as a Boolean in a one-element array so the script receives a single boolean
            // value.
            return new Object[] {new Boolean(boolRet)};
        case 6:
        	localeProvider.setResources(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)128, (char)201, (char)2), StringDecoder.decodeString("", (char)17, (char)150, (char)1) + getMethods()[index]);
            return null;
        case 7:
        	int numRet = localeProvider.getResourceCount(args);
    		KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)203, (char)68, (char)2), StringDecoder.decodeChars("", (char)51, (char)1) + getMethods()[index]);
            // The int count is widened to a Double, e.g. 3 becomes 3.0 in a one-element array.
            return new Object[] {new Double(numRet)};
            
        case 8:
        	LuaTable result = getCachedLocaleList();           
            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)41, (char)168, (char)2), StringDecoder.decodeString("", (char)138, (char)181, (char)1) + getMethods()[index]);
            return new Object[] {result};
        
        case 9:
        	LuaTable result1 = getLocale();            
            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)16, (char)47, (char)0), StringDecoder.decodeString("", (char)96, (char)29, (char)0) + getMethods()[index]);
            return new Object[] {result1};
        case 10:
        	// Reuses boolRet declared in case 5, which is legal because all cases share one switch
        	// block scope.
        	boolRet = localeProvider.hasResources(args);
    		KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)211, (char)3), StringDecoder.decodeString("", (char)35, (char)15, (char)3) + getMethods()[index]);
            return new Object[] {new Boolean(boolRet)};
        case 11:
        	localeProvider.removeResources(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)205, (char)4), StringDecoder.decodeChars("", (char)92, (char)1) + getMethods()[index]);
            return null;
        case 12:
        	localeProvider.clearResources(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)246, (char)1), StringDecoder.decodeChars("", (char)254, (char)1) + getMethods()[index]);
            return null;
        case 13:
        	localeProvider.reloadResources(args);
        	KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", (char)126, (char)2), StringDecoder.decodeString("", (char)215, (char)166, (char)3) + getMethods()[index]);
            return null;
            
        default:
            throw new LuaError(StringDecoder.decodeChars("", (char)125, (char)4), 308);
        }

        // A null provider result yields a null return, meaning no values rather than one nil
        // value.
        if (temp != null) {
            ret = new Object[] {temp};
        }

        return ret;
    }

    @Override
    public String[] getMethods() {
        // Builds a new array on every call; the order of the fourteen names is the index contract
        // that execute's switch relies on, so inserting or reordering entries shifts every
        // mapping.
        return new String[] {
        		StringDecoder.decodeChars("", (char)17, (char)4),
        		StringDecoder.decodeChars("", (char)238, (char)0),
        		StringDecoder.decodeChars("", (char)204, (char)5),
        		StringDecoder.decodeChars("", (char)85, (char)2),
        		StringDecoder.decodeChars("", (char)127, (char)2),
        		StringDecoder.decodeChars("", (char)127, (char)1),
        		StringDecoder.decodeString("", (char)15, (char)114, (char)2),
        		StringDecoder.decodeString("", (char)168, (char)170, (char)2),
        		StringDecoder.decodeChars("", (char)112, (char)2),
        		StringDecoder.decodeString("", (char)115, (char)135, (char)3),
        		StringDecoder.decodeString("", (char)141, (char)27, (char)1),
        		StringDecoder.decodeChars("", (char)138, (char)4),
        		StringDecoder.decodeChars("", (char)48, (char)2),
        		StringDecoder.decodeString("", (char)133, (char)240, (char)2)
        };
    }

    @Override
    public String getNameSpace() {
        // Decoded on each call, like the method names above.
        return StringDecoder.decodeString("", (char)127, (char)128, (char)1);
    }
}
