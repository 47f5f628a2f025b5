/*
 * Single-method callback that is handed a ConstantValues each time onEvent is called.
 */
package app.tables;

public interface EventListener {
  public void onEvent(ConstantValues values);
}
