package app.tables;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The app's current locale and its localized string resources (one key/value bundle per locale name
 * such as "en_US"), behind LocaleLibrary. Bundle calls take the bundle table first and the locale name
 * second; a lookup reads the current locale's bundle, then the default locale's.
 */
public class LocaleProvider {

    private static LocaleProvider instance;

    private final Context context;
    private final Hashtable<String, Hashtable<Object, Object>> bundles = new Hashtable<String, Hashtable<Object, Object>>();
    private final Hashtable<String, Hashtable<Object, Object>> loadedBundles = new Hashtable<String, Hashtable<Object, Object>>();
    private Locale currentLocale;
    private String defaultLocale;

    private LocaleProvider(Context context) {
        this.context = context;
        this.currentLocale = context.getResources().getConfiguration().getLocales().get(0);
    }

    public static synchronized LocaleProvider getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new LocaleProvider(context);
        }
        return instance;
    }

    static Locale toLocale(String name) {
        String[] parts = name.split("[_-]");
        if (parts.length > 1) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }

    private static String arg(Object[] args, int i) {
        return args != null && args.length > i && args[i] != null && args[i] != LuaNil.nil ? args[i].toString() : null;
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }

    /** The current locale's name, such as "en_US". */
    public String getCurrentSetting() {
        return currentLocale.toString();
    }

    /** args[0]: locale name. Makes it the current locale and applies it to the app's resources. */
    public void setCurrentLocale(Object[] args) {
        String name = arg(args, 0);
        if (name == null) {
            return;
        }
        currentLocale = toLocale(name);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(currentLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** args[0]: locale name whose bundle a lookup falls back to. */
    public void setDefaultLocale(Object[] args) {
        defaultLocale = arg(args, 0);
    }

    /** args[0]: key. The string of the current locale's bundle, else of the default locale's, else null. */
    public Object lookup(Object[] args) {
        String key = arg(args, 0);
        if (key == null) {
            return null;
        }
        Hashtable<Object, Object> bundle = bundles.get(currentLocale.toString());
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.get(key);
        }
        if (defaultLocale != null) {
            bundle = bundles.get(defaultLocale);
            if (bundle != null && bundle.containsKey(key)) {
                return bundle.get(key);
            }
        }
        return null;
    }

    /** args[0]: bundle table, args[1]: locale name. Replaces that locale's bundle. */
    public void setResources(Object[] args) {
        String name = arg(args, 1);
        if (name == null || !(args[0] instanceof LuaTable)) {
            return;
        }
        Hashtable<Object, Object> bundle = new Hashtable<Object, Object>(((LuaTable) args[0]).map);
        bundles.put(name, bundle);
        loadedBundles.put(name, new Hashtable<Object, Object>(bundle));
    }

    /** args[0]: bundle table, args[1]: locale name. Adds the entries to that locale's bundle. */
    public void updateResources(Object[] args) {
        String name = arg(args, 1);
        if (name == null || !(args[0] instanceof LuaTable)) {
            return;
        }
        Hashtable<Object, Object> bundle = bundles.get(name);
        if (bundle == null) {
            bundle = new Hashtable<Object, Object>();
            bundles.put(name, bundle);
        }
        bundle.putAll(((LuaTable) args[0]).map);
    }

    /** args[0]: locale name. */
    public boolean hasResources(Object[] args) {
        String name = arg(args, 0);
        return name != null && bundles.containsKey(name);
    }

    /** args[0]: locale name. The number of strings in its bundle. */
    public int getResourceCount(Object[] args) {
        String name = arg(args, 0);
        Hashtable<Object, Object> bundle = name == null ? null : bundles.get(name);
        return bundle == null ? 0 : bundle.size();
    }

    /** args[0]: locale name. */
    public void removeResources(Object[] args) {
        String name = arg(args, 0);
        if (name != null) {
            bundles.remove(name);
            loadedBundles.remove(name);
        }
    }

    public void clearResources(Object[] args) {
        bundles.clear();
        loadedBundles.clear();
    }

    /** args[0]: locale name, or none for all. Puts back the bundle as last set, dropping later updates. */
    public void reloadResources(Object[] args) {
        String name = arg(args, 0);
        Enumeration<String> names = loadedBundles.keys();
        while (names.hasMoreElements()) {
            String loaded = names.nextElement();
            if (name == null || name.equals(loaded)) {
                bundles.put(loaded, new Hashtable<Object, Object>(loadedBundles.get(loaded)));
            }
        }
    }

    /** args[0]: locale name. Whether the platform knows that locale. */
    public boolean isLocaleSupported(Object[] args) {
        String name = arg(args, 0);
        return name != null && getAvailableLocales().contains(toLocale(name));
    }

    /** The locales that have a bundle. */
    public ArrayList<Locale> getLocales() {
        ArrayList<Locale> list = new ArrayList<Locale>();
        for (String name : bundles.keySet()) {
            list.add(toLocale(name));
        }
        return list;
    }

    /** Every locale the platform offers. */
    public ArrayList<Locale> getAvailableLocales() {
        return new ArrayList<Locale>(Arrays.asList(Locale.getAvailableLocales()));
    }
}
