package app.tables;

import java.util.Hashtable;

/** Prototypes kept from an earlier run, by name, as the loader's cache file holds them. */
public class ProtoCache extends Hashtable<String, ArrayHolder> {
}
