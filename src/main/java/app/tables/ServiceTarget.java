package app.tables;

/** Marks the objects ServiceLibrary accepts as the service a keyed or callback object is made for. */
public interface ServiceTarget {
}
