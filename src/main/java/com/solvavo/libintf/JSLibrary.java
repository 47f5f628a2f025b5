package com.solvavo.libintf;

/**
 * Base of the libraries of the JavaScript side. Besides its functions a library may hand out
 * instances of a class ({@link #createInstance}), the property names of those instances, and
 * further classes; what a subclass does not override it does not have.
 */
public abstract class JSLibrary implements Library {

    /** No namespace: the functions are registered as globals. */
    public String getNameSpace() {
        return null;
    }

    /** Creates the native object behind a new script instance whose handle is {@code handle}. */
    public Object createInstance(Object[] args, long handle) {
        return null;
    }

    /** Sets up an instance after it was created. */
    public void configureInstance(Object instance) {
    }

    /** The property names of the instances. */
    public String[] getProperties() {
        return null;
    }

    /** Further classes this library brings. */
    public Library[] getClasses() {
        return null;
    }
}
