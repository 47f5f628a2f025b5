/*
 * Unchecked exception with no fields, message or extra constructors.
 */
package app.tables;

public class GuardException extends RuntimeException {
}
