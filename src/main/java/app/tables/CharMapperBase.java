/*
 * Abstract contract mapping a string to another under one key character.
 */
package app.tables;

public abstract class CharMapperBase{
	public abstract String mapChars(String input, char keyChar);
}
