/*
 * Splits a string into tokens for a bracket, colon and comma syntax with quoted strings. The
 * constructor first strips spaces outside double quotes. The read methods then advance one shared
 * cursor and stop before a delimiter, leaving the caller to consume it with nextChar.
 */
package app.tables;

public class Tokenizer {
    private String text;
    private int position = 0;

    public Tokenizer(String text) {
        this.text = text;
        stripWhitespace();
    }

    /**
     * Only the space character is dropped; tabs and line breaks stay. A quote after a backslash
     * does not toggle quoted mode, so a: "b c" becomes a:"b c".
     */
    private void stripWhitespace() {
        StringBuffer cleaned = new StringBuffer();
        boolean bool = false;
        char prevChar = ' ';
        while (hasNext()) {
            char ch = text.charAt(position);
            if (ch == '"' && prevChar != '\\') bool = !bool;

            if (ch != ' ' || ch == ' ' && bool) {
                cleaned.append(ch);
            }
            position++;
            prevChar = ch;
        }
        text = cleaned.toString();
        position = 0;
    }

    public boolean containsSpecialChars(String token) {
        // A token quoted from its first to its last character counts as a plain string even if it
        // holds commas, so "a,b" gives false.
        if (token.indexOf('"') == 0 && token.indexOf('"', 1) == token.length() - 1) {

            return false;
        }

        return (token.indexOf('{') >= 0 || token.indexOf('}') >= 0 || token.indexOf('[') >= 0 || token.indexOf(']') >= 0 || token.indexOf(':') >= 0 || token.indexOf(',') >= 0);
    }

    public String readUntil(char delimiter) {
        StringBuffer token = new StringBuffer();
        boolean inQuotes = false;
        char prevChar = ' ';
        while (true) {
            char ch = nextChar();
            if (ch == '"' && prevChar != '\\') inQuotes = !inQuotes;
            // The delimiter is pushed back, so readUntil(':') on a:1 returns a and leaves the
            // cursor on the colon.
            if (ch == 0 || !inQuotes && (ch == delimiter || ch == '\n' || ch == '\r')) {
                if (ch != 0) unread();
                break;
            }
            token.append(ch);
            prevChar = ch;
        }
        return token.toString().trim();
    }

    public boolean hasNext() {
        return position < text.length();
    }

    public char nextChar() {
        // Returns NUL at the end of the text, and both read loops treat NUL as their stop signal.
        return hasNext() ? text.charAt(position++) : '\0';
    }

    public String readUntilAny(String delimiters) {
        StringBuffer token = new StringBuffer();
        boolean inQuotes = false;
        char prevChar = ' ';
        while (true) {
            char ch = nextChar();
            if (ch == '"' && prevChar != '\\') inQuotes = !inQuotes;
            if (ch == 0 || !inQuotes && (delimiters.indexOf(ch) >= 0 || ch == '\n' || ch == '\r')) {
                if (ch != 0) unread();
                break;
            }
            token.append(ch);
            prevChar = ch;
        }
        return token.toString().trim();
    }

    public void unread() {
        if (position > 0) position--;
    }
}
