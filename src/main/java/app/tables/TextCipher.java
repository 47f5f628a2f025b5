/*
 * Base for ciphers that shift text by a start index and amount.
 */
package app.tables;

public abstract class TextCipher {

    public abstract String shiftText(String text, char startIndex, char shiftAmount);

}
