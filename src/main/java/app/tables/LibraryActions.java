package app.tables;

import com.solvavo.vm.LuaNil;

/**
 * LoggingLibrary's work: performAction records the values it is given and turns
 * LoggingLibrary.loggingEnabled on; queryFirst, querySecond and queryThird hand back the first,
 * second and third recorded value (nil when there is none).
 */
public class LibraryActions {
    private static Object[] recorded = new Object[0];

    public static void performAction(Object[] args) {
        recorded = args != null ? args.clone() : new Object[0];
        LoggingLibrary.loggingEnabled = true;
    }

    private static Object recordedAt(int i) {
        return i < recorded.length && recorded[i] != null ? recorded[i] : LuaNil.nil;
    }

    public static Object queryFirst(Object[] args) {
        return recordedAt(0);
    }

    public static Object querySecond(Object[] args) {
        return recordedAt(1);
    }

    public static Object queryThird(Object[] args) {
        return recordedAt(2);
    }
}
