/*
 * Keeps a WeightedLayout's child weights summing to 1 by adding one spacer view that carries the
 * remaining weight. rebalanceWeights sums all weights except the spacer's, then puts the spacer
 * last with the remainder, or removes it when the sum is 0 or at least 1.
 */
package app.tables;

import android.view.View;
import android.widget.LinearLayout;

public class WeightSpacer {
	private View spacerView;
	private WeightedLayout parent;

	public WeightSpacer(WeightedLayout parent) {
		this.parent = parent;
	}

	public void rebalanceWeights() {
		int n = parent.getChildCount();

		float fillWeight = 0;

		for (int i = 0; i < n; i++) {
			if (spacerView != parent.getChildAt(i)) {

				// Each child's layout params must be LinearLayout.LayoutParams, or this cast
				// throws.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent
						.getChildAt(i).getLayoutParams();
				float weight = params.weight;
				fillWeight += weight;
			}
		}

		// Fill the remaining weight with a spacer view
		if ((fillWeight > 0) && (fillWeight < 1)) {
			if (spacerView == null) {
				spacerView = new View(parent.getContext());
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
			// E.g. children weighted 0.3 and 0.4 leave the spacer 0.3.
			params.weight = 1 - fillWeight;
			if (spacerView != null) {
				// Removing before adding moves the reused spacer to the end and applies the new
				// params.
				parent.removeView(spacerView);
				parent.addView(spacerView, params);
			}

		} else {
			if (spacerView != null)
				parent.removeView(spacerView);
			spacerView = null;
		}
	}

}
