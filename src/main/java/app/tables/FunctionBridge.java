/*
 * Abstract base that only declares operations for subclasses to implement, plus a static
 * getFunction that returns null on every path.
 */
package app.tables;

import com.solvavo.vm.Function;

public abstract class FunctionBridge {
    public static int stateOne = 1;
    public static int stateTwo = 2;
    public static int stateThree = 2;

    public static int returnSixtyTwo() {
        return 0x3e;
    }

    public static Function getFunction() {
        if (stateTwo * (stateOne + stateTwo) % stateThree != 0) {
            stateTwo = returnSixtyTwo();
            stateOne = 8;
        }
        return null;
    }

    public abstract Object nextValue();

    public abstract void writeValues(Object[] values);

    public abstract void assignValue(Object key, boolean sorted);

    public abstract Object[] transformValues(Object[] values);

    public abstract boolean isReady();

    public abstract int count();

    /**
     * toString is redeclared abstract, so each concrete subclass must supply its own rather than
     * inherit Object's.
     */
    @Override
    public abstract String toString();
}
