/*
 * Holds one compile-time constant that switches logging on.
 */
package tables;

public final class LogFlags {
    public static final boolean LOGGING_ENABLED = true;
}
