package app.tables;

/**
 * A start phase that the launcher reaches only by reflection, under a method name its decoder
 * computes at run time; nothing in the code says what that method does, so none is written here.
 */
public final class ModuleInitializer {

    private ModuleInitializer() {
    }
}
