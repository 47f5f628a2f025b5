/*
 * Contract for decoders that rebuild a string using one key character.
 */
package app.tables;

public abstract class StringDecoder3 {
    public abstract String decodeString(String encoded, char key);
}
