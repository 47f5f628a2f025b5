package com.solvavo.libintf;

/**
 * A library of native functions handed to scripts: the loader registers each name of
 * {@link #getMethods()} under {@link #getNameSpace()} and a script call of method i runs
 * {@code execute(i, args)}.
 */
public interface Library {

    String getNameSpace();

    String[] getMethods();

    Object[] execute(int index, Object[] args);
}
