/*
 * Single-method callback interface that signals an operation has finished.
 */
package app.tables;

public interface CompletionListener {
   void onFinished();
}
