/*
 * Callback contract for receiving picker events as ConstantValues values.
 */
package app.tables;

public interface PickerListener {
	void onPickerEvent(ConstantValues event);
}
