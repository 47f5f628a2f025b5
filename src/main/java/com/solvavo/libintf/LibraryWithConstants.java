package com.solvavo.libintf;

import java.util.Hashtable;

/** A library that also hands scripts named constants (name to value), stored beside its functions. */
public interface LibraryWithConstants extends Library {

    Hashtable getConstants();
}
