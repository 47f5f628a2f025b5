package app.tables;

/** A value handed to LifecycleLibrary that gives the results its one function returns. */
public interface OrderedMethod {
    Object[] getResult();
}
