/*
 * Scrolls a view and resizes its layout height by the same amount each frame, using the height
 * measured at construction.
 */
package app.tables;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewCollapseAnimation extends Animation {

  private View view = null;
  private boolean collapsing;
  private int measuredHeight;
  private int spareA = 0;
  private int spareB = 0;
  private int startHeight;

  public ViewCollapseAnimation(View v, boolean c) {
    view = v;
    // The view must already be measured, or this height is zero.
    measuredHeight = view.getMeasuredHeight();
    startHeight = measuredHeight;

    collapsing = c;
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    int scrollAmount;

    float progress = collapsing ? 1.0f - interpolatedTime : interpolatedTime;
    // For example, with measuredHeight 200, collapsing and time 0.25, progress is 0.75, so the
    // view scrolls 150 and its height becomes 50.
    scrollAmount = (int)(progress * measuredHeight);
    view.scrollTo(0, scrollAmount);
    view.getLayoutParams().height = startHeight - scrollAmount;

    // At the end of a collapsing run, the scroll is reset and the height returns to WRAP_CONTENT.
    if (collapsing && interpolatedTime == 1.0f) {
      view.scrollTo(0, 0);
      view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    view.requestLayout();
  }
}
