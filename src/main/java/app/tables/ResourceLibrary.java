package app.tables;

import com.solvavo.libintf.Library;

/**
 * A script library AppLoader.isReady() creates by this name and registers with the engine. No
 * file of the project shows its functions or its namespace, so it brings none.
 */
public class ResourceLibrary implements Library {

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
