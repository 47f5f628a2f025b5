package app.tables;

import com.solvavo.libintf.Library;

/**
 * The base of the script libraries that AppLoader.isReady() creates by name and registers with the
 * engine, but whose functions and namespace no file of the project shows: they bring none.
 */
public abstract class UnknownLibrary implements Library {

    @Override
    public String getNameSpace() {
        return null;
    }

    @Override
    public String[] getMethods() {
        return new String[0];
    }

    @Override
    public Object[] execute(int index, Object[] args) {
        return null;
    }
}
