/*
 * Wraps an Android ScaleGestureDetector around a ScaleListener and builds the detector from the
 * app context at construction; withTarget returns a new handler with the same scaleMode and the
 * listener that bindTarget returns.
 */
package app.tables;

import android.view.ScaleGestureDetector;

import com.solvavo.android.KonyMain;

public class ScaleGestureHandler {

   public ScaleGestureDetector detector;
   public int scaleMode;
   public ScaleListener listener;

   /**
    * Callbacks are registered on the listener itself, which is the object this handler's detector
    * reports scale events to.
    */
   public void addCallback(ScaleListener.Callback cb) {
      this.listener.registerCallback(cb);
   }

   private void createDetector(ScaleListener listener) {
      this.detector = new ScaleGestureDetector(KonyMain.getAppContext(), listener);
   }

   public ScaleGestureHandler(int scaleMode, ScaleListener listener) {
      this.scaleMode = scaleMode;
      this.listener = listener;
      this.createDetector(listener);
   }

   public ScaleGestureHandler withTarget(RootWidget target) {
      ScaleListener newListener = this.listener.bindTarget(target);
      return new ScaleGestureHandler(this.scaleMode, newListener);
   }
}
