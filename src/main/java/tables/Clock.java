/*
 * Declares a source for a current timestamp and an elapsed time.
 */
package tables;

public interface Clock {
    long getTimestamp();
    long getElapsedTime();
}
