package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;

/**
 * Creates the first-commit libraries that the forwarding libraries route to (each router keeps
 * the one it gets and looks up the delegate's methods by name). Chosen by the number of methods
 * each router forwards: KeyChainLibrary's 19 (and LibraryRouter's 15) to FilePickerLibrary's 19,
 * ForwardingLibrary's 6 to LuaPersistenceLibrary's 6, SecondForwardingLibrary's 10 to
 * LocaleLibrary's 14.
 */
public class LibraryProvider {

    public static Library getLibrary() {
        return new FilePickerLibrary(KonyMain.getAppContext());
    }

    public static Library forwardingDelegate() {
        return new LuaPersistenceLibrary();
    }

    public static Library secondForwardingDelegate() {
        return new LocaleLibrary(KonyMain.getAppContext());
    }
}
