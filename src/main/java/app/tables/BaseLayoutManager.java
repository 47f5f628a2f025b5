/*
 * Abstract RecyclerView layout manager that leaves span, range, timing, adapter and listener
 * behaviour to subclasses and records whether a layout pass has finished. The one concrete hook,
 * onLayoutCompleted, sets layoutCompleted and then hands the state to RecyclerView's own handling.
 */
package app.tables;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLayoutManager extends RecyclerView.LayoutManager {
   public boolean pendingLayout;
   /**
    * Starts false from the constructor and only ever becomes true; nothing here resets it.
    */
   public boolean layoutCompleted;

   public BaseLayoutManager() {
      this.layoutCompleted = false;
   }

   public abstract boolean hasStableIds();

   public abstract void animateRange(long start, long end);

   public abstract boolean needsRelayout();

   public abstract int getSpanCount();

   public abstract void scrollRange(int start, int end);

   public abstract void prepareLayout();

   public abstract void setListener(TableView.Listener listener);

   public abstract void flushPending();

   public abstract boolean isRunning();

   public abstract boolean isPaused();

   public abstract void resetTiming(long start, long end);

   public abstract void attachView(View view);

   public abstract int getVisibleCount();

   public abstract void setSpan(int index, int size);

   public abstract int getItemCountHint();

   public abstract void dispatchTimed(long start, long end);

   public abstract void bindAdapter(TableView.Adapter adapter);

   public abstract boolean hasPendingAnimation();

   public abstract boolean canAnimateChanges();

   @Override
   public void onLayoutCompleted(RecyclerView.State state) {
      // Raised before delegating, so the flag already reads true while the base class runs its
      // callback.
      this.layoutCompleted = true;
      super.onLayoutCompleted(state);
   }
}
