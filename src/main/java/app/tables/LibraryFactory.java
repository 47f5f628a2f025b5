package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;

/**
 * Makes the libraries that AppLoader puts into its factory slots, and the libraries that
 * LibraryDispatcher, LibraryDispatcher3 and AppChromeHelper forward to. Nothing in the code says
 * which library each createLibraryN stands for: each slot hands on, once, one of the first
 * commit's script libraries that nothing else creates. Slot order matters: the functions of a
 * library whose namespace is hidden ("") are registered as globals under their own names (""),
 * each replacing the one before, so slot 39's is the one scripts reach. The instance AppLoader registers brings no
 * functions of its own (none are named anywhere), and nothing it makes needs the activity.
 */
public class LibraryFactory extends UnknownLibrary {

    public LibraryFactory(KonyMain activity) {
    }

    public static Library createLibrary6() {
        return new ScriptLibrary();
    }

    public static Library createLibrary7() {
        return new NativeLibrary();
    }

    public static Library createLibrary8() {
        return new LibraryDispatcher();
    }

    public static Library createLibrary12() {
        return new LibraryDispatcher3();
    }

    public static Library createLibrary13() {
        return new WidgetLuaLibrary();
    }

    public static Library createLibrary14() {
        return new TouchLuaLibrary();
    }

    public static Library createLibrary15() {
        return new PlayerLibrary();
    }

    public static Library createLibrary16() {
        return new KonyLibraryBridge();
    }

    public static Library createLibrary17() {
        return new PlatformLibrary();
    }

    public static Library createLibrary18() {
        return new AutomationLib();
    }

    public static Library createLibrary19() {
        return new SupportLibrary();
    }

    public static Library createLibrary20() {
        return new LogLevelLibrary();
    }

    public static Library createLibrary21() {
        return new GameLuaLibrary();
    }

    public static Library createLibrary22() {
        return new TableLibrary2();
    }

    public static Library createLibrary39() {
        return new TableLibrary4();
    }

    /** LibraryDispatcher's delegate: a library of two functions that nothing else creates. */
    public static Library createDelegateLibrary() {
        return new PluginLibrary();
    }

    /** LibraryDispatcher3's delegate: the library of thirteen functions (ApiDispatchLibrary routes to it too). */
    public static Library createLibrary() {
        return new WearableBridge();
    }

    /** AppChromeHelper's delegate: keeps the app's footers and headers in their registries. */
    public static Library createAppChromeLibrary() {
        return new Library() {
            private final String[] methods = {"setappfooters", "setappheaders"};

            @Override
            public String getNameSpace() {
                return null;
            }

            @Override
            public String[] getMethods() {
                return methods;
            }

            @Override
            public Object[] execute(int index, Object[] args) {
                if (index == 0) {
                    AppChromeHelper.footerRegistry.set(args);
                } else if (index == 1) {
                    AppChromeHelper.headerRegistry.set(args);
                }
                return null;
            }
        };
    }
}
