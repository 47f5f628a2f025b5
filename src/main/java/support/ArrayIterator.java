/*
 * Wraps an array so it can be used both as an Iterable and as its own Iterator, moving through it
 * front to back with one index. iterator() returns this same object, so the position is shared: a
 * second for-each over the same instance resumes where the first stopped, and once it is exhausted
 * it stays exhausted. remove is not supported.
 */
package support;

import java.util.Iterator;

public class ArrayIterator<A> implements Iterable<A>, Iterator<A> {

    // Guard counters updated while iterating
    public static int guardModulus = 2;
    public static int guardRemainder;
    public static int guardOffset = 1;
    public static int guardValue = 31;
    /**
     * Position of the next item. It equals items.length once every item has been returned.
     */
    private int index = 0;
    private A[] items;

    public ArrayIterator(A[] items) {
        this.items = items;
    }

    public static int guardDivisor() {
        return 2;
    }

    public static int guardIncrement() {
        return 1;
    }

    public static int guardSeed() {
        return 36;
    }

    @Override
    public boolean hasNext() {
        boolean hasNext = false;
        if (index < items.length) {
            hasNext = true;
            if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
                if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
                    guardValue = 38;
                    guardRemainder = guardSeed();
                }
                guardValue = 68;
                guardRemainder = 39;
            }
        }
        return hasNext;
    }

    /**
     * Returns this instance; iteration state is shared with it.
     */
    @Override
    public Iterator<A> iterator() {
        return this;
    }

    @Override
    public A next() {
        if (guardValue * (guardIncrement() + guardValue) % guardModulus != 0) {
            guardValue = guardSeed();
            guardRemainder = 24;
        }
        if ((guardValue + guardOffset) * guardValue % guardModulus != guardRemainder) {
            guardValue = 86;
            guardRemainder = 13;
        }
        // There is no bounds check of its own, so calling next after the last item throws
        // ArrayIndexOutOfBoundsException.
        return items[index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
