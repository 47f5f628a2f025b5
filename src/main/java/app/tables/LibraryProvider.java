package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;

/**
 * Creates the first-commit libraries that the forwarding libraries route to (each router keeps
 * the one it gets and looks up the delegate's methods by name). KeyChainLibrary's 19 (and
 * LibraryRouter's 15) go to FilePickerLibrary's 19 and ForwardingLibrary's 6 to
 * LuaPersistenceLibrary's 6, by their number; SecondForwardingLibrary's 10 go to LocaleLibrary's
 * 14, for no recorded reason.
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
