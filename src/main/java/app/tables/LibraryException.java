/*
 * Unchecked exception with no message or state of its own.
 */
package app.tables;

public class LibraryException extends RuntimeException {
}
