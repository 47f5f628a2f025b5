/*
 * Declares replacing one char by another within a source string.
 */
package app.tables;

public abstract class StringReplacer {
    public abstract String replace(String source, char oldChar, char newChar);
}
