// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview AAR). The served classes need
// the androidx.core, customview and collection AARs at run time and cannot sit on this build's plain
// jar class path. Called members only: the layout manager's layout-completed hook and its state.
package androidx.recyclerview.widget;

public class RecyclerView {

    public static class State {
    }

    public abstract static class LayoutManager {
        public void onLayoutCompleted(State state) {
        }
    }
}
