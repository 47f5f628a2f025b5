/*
 * Lays out picker columns as PickerItemView children of this horizontal LinearLayout, each backed
 * by an ItemAdapter over a copied list of PickerItem values. The view itself sits inside
 * wheelContainer: attachToParent adds it there with containerParams and sizes the container with
 * itemParams, and callers place getContainer() in their own layout. Width, height, weight and fill
 * settings mutate those two shared params objects, and they are applied when attachToParent or
 * commitContainer runs. Styling is held as two DrawableCache values plus itemMode and is pushed to
 * every column by applyStyles, which attach, commit and setMode call. Column selections are
 * reported back through onChildEvent to the OnItemSelectedListener with the column's index.
 */
package app.tables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Collection;

public class WheelPickerView extends LinearLayout implements ChartComponent, PickerItemView.OnChildEventListener {

    public static final int ITEM_MODE_FLAT = 2000;
    public static final int ITEM_MODE_BORDERED = 2001;
    /**
     * The starting mode is BORDERED when KonyMain.bооо043Eоо is below 7000 and FLAT otherwise;
     * setMode can change it later.
     */
    private int itemMode = (KonyMain.bооо043Eоо < 7000) ? ITEM_MODE_BORDERED
	    : ITEM_MODE_FLAT;
    private Context context;
    private LinearLayout wheelContainer;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams itemParams;
    private boolean fillWidth;
    private DrawableCache itemStyle;
    private boolean layoutSuspended;
    private DrawableCache highlightStyle;
    private OnItemSelectedListener itemSelectedListener;
    public GravitySpec touchListener;

    /**
     * Resolved once at class load by resource name from the application package, then used as the
     * row layout for every column's adapter.
     */
    private final static int itemLayoutId = KonyMain.getAppContext()
	    .getResources().getIdentifier("wheel_item", "layout",
		    KonyMain.getAppContext().getPackageName());

    public WheelPickerView(Context context) {
	super(context);

	this.context = context;
	this.wheelContainer = new LinearLayout(context);

	containerParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);

	itemParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only the stored params change here, with no layout request.
     */
    public void setFillWidth(boolean fillWidth) {
	if (fillWidth) {
	    itemParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
	    containerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
	} else {
	    itemParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
	    containerParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	this.fillWidth = fillWidth;
    }

    public void clearChildren() {
	super.removeAllViews();
    }

    /**
     * Besides the columns, this also detaches this view from wheelContainer and drops the touch
     * listener, so attachToParent must run again before the picker is shown.
     */
    public void clearItems() {
	wheelContainer.removeAllViews();
	removeAllViews();
	touchListener = null;
    }

    /**
     * Reuses the column at index if there is one, otherwise creates it; the items are copied, so
     * later changes to the caller's collection do not reach the adapter.
     */
    public void setItemsWithWeight(int index, Collection<PickerItem> items,
	    int weight) {
	PickerItemView view = (PickerItemView) getChildAt(index);
	if (view == null) {

	    // Forwards touch events to the touch listener before normal dispatch.
	    class TouchPickerItemView extends PickerItemView {

		public TouchPickerItemView(Context context, int resId, int mode) {
		    super(context, resId, mode);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
		    // The field is read at dispatch time, so setTouchListener affects columns that already
		    // exist.
		    if (touchListener != null) {
			touchListener.handleTouchEvent(ev);
		    }
		    return super.dispatchTouchEvent(ev);
		}
	    }

	    // New columns take the current itemMode; they are registered for selection callbacks only
	    // if a listener is already set, and setItemSelectedListener covers columns that exist when
	    // it is called later.
	    view = new TouchPickerItemView(context, 1985, itemMode);
	    if (itemSelectedListener != null) {
		view.setOnChildEventListener(this);
	    }

	    addView(view, index);
	}

	LinearLayout.LayoutParams viewParams;

	viewParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);

	// Weight is a percentage: 25 gives width 0 and weight 0.25, 100 gives MATCH_PARENT, and zero
	// or negative leaves WRAP_CONTENT.
	if (weight > 0 && weight != 100) {
	    viewParams.width = 0;
	    viewParams.weight = (float) weight / (float) 100F;
	} else if (weight == 100) {
	    viewParams.width = LayoutParams.MATCH_PARENT;
	}

	viewParams.gravity = Gravity.CENTER;

	view.setLayoutParams(viewParams);
	view.setItemAdapter(view.new ItemAdapter(context, itemLayoutId,
		new ArrayList<PickerItem>(items)));
    }

    /**
     * Unlike setItemsWithWeight this never creates a column; an index with no child is ignored.
     */
    public void setItemsAt(int index, Collection<PickerItem> items) {
	PickerItemView view = (PickerItemView) getChildAt(index);
	if (view != null) {
	    view.setItemAdapter(view.new ItemAdapter(context, itemLayoutId,
		    new ArrayList<PickerItem>(items)));
	}
    }

    /**
     * Returns null when there is no column at index; otherwise the adapter item at the column's
     * selected position.
     */
    public PickerItem getSelectedItem(int index) {
	PickerItemView view = (PickerItemView) getChildAt(index);
	if (view != null) {
	    int position = view.getSelectedPosition();
	    return (PickerItem) ((PickerItemView.ItemAdapter) view.getItemAdapter())
		    .getItem(position);
	}
	return null;
    }

    public void setItemStyle(DrawableCache style) {
	if (itemStyle != style) {
	    itemStyle = style;
	}
    }

    public void setHighlightStyle(DrawableCache style) {
	if (highlightStyle != style) {
	    highlightStyle = style;
	}
    }

    public static class PickerItem extends PickerItemView.ItemData {

	public String label;
	public int value;

	public PickerItem(String label, String descriptor, int value, String group) {
	    super();

	    this.label = label;
	    this.descriptor = descriptor;

	    this.value = value;

	    // Surrounding whitespace is removed from the group, and a null group stays null.
	    this.group = (group != null) ? group.trim() : null;
	}
    }

    /**
     * The array must hold at least four values in the order left, top, right, bottom.
     */
    public void setPaddingValues(int[] padding) {
	Rect paddingFrame = new Rect();
	paddingFrame.left = padding[0];
	paddingFrame.top = padding[1];
	paddingFrame.right = padding[2];
	paddingFrame.bottom = padding[3];

	setPadding(paddingFrame.left, paddingFrame.top, paddingFrame.right,
		paddingFrame.bottom);
    }

    public void setAccessibilityDescription(String description) {
	// Nothing is done at SDK level 3 or below; from level 16 the view is also marked important or
	// not important for accessibility.
	if (KonyMain.sdkVersion > 3) {
	    if (description != null) {
		setContentDescription(description);
		if (KonyMain.sdkVersion < 16) {
		    return;
		}

		setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
	    } else if (KonyMain.sdkVersion < 16) {
		// A null description clears the text only below level 16; from 16 the old text stays and
		// the view is excluded instead.
		setContentDescription("");
	    } else {
		setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	    }
	}
    }

    public void setVisibilityCode(int visibility) {
	setVisibility(visibility);

    }

    @Override
    public String getWidgetType() {
	return "KonyPickerView";
    }

    /**
     * Adding is guarded by indexOfChild so repeated calls do not add this view to wheelContainer
     * twice.
     */
    public void attachToParent() {
	if (layoutSuspended) {
	    return;
	}

	wheelContainer.setLayoutParams(itemParams);
	setGravity(Gravity.CENTER);

	if (wheelContainer.indexOfChild(this) == -1) {
	    wheelContainer.addView(this, containerParams);
	}

	applyStyles();
    }

    public void setSkipLayout(boolean skip) {

    }

    public void layoutWithParams(int[] origins) {
	MapLayoutHelper.applyMargins(origins, wheelContainer, itemParams);
    }

    public View getContainer() {
	return wheelContainer;
    }

    /**
     * Reapplies the container params and styles without touching the view hierarchy.
     */
    public void commitContainer() {
	wheelContainer.setLayoutParams(itemParams);
	applyStyles();
    }

    public void setItemWidth(int width) {
	itemParams.width = width;
	containerParams.width = width;

	int childrenCount;

	childrenCount = getChildCount();

	PickerItemView childView = null;

	// The width is split evenly with integer division, for example 100 over 3 columns gives 33
	// each; with no columns the loop body and the division never run.
	for (int i = 0; i < childrenCount; i++) {
	    if ((childView = (PickerItemView) getChildAt(i)) != null) {
		childView.setViewWidth(width / childrenCount);
	    }
	}

	if (childView != null) {
	    childView.requestLayout();
	}
    }

    public void setItemHeight(int height) {
	itemParams.height = height;
	containerParams.height = height;

	int childrenCount;

	childrenCount = getChildCount();

	PickerItemView childView = null;

	// Unlike width, every column gets the full height.
	for (int i = 0; i < childrenCount; i++) {
	    if ((childView = (PickerItemView) getChildAt(i)) != null) {
		childView.setViewHeight(height);
		childView.requestLayout();
	    }
	}

	if (childView != null) {
	    childView.requestLayout();
	}
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
	this.itemSelectedListener = itemSelectedListener;

	PickerItemView childView;

	for (int i = 0, n = getChildCount(); i < n; i++) {
	    if ((childView = (PickerItemView) getChildAt(i)) != null
		    && itemSelectedListener != null) {
		childView.setOnChildEventListener(this);
	    }
	}
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, PickerItem item);
    }

    /**
     * index must name an existing column, since the child is used without a null check.
     */
    public void setChildSelection(int index, int value) {
	PickerItemView view = (PickerItemView) getChildAt(index);
	view.setSelectedIndex(value);
    }

    /**
     * A zero width with a weight lets the parent LinearLayout share space by weight once
     * itemParams is applied to wheelContainer.
     */
    public void setWeight(float weight) {
	itemParams.width = 0;
	itemParams.weight = weight;
    }

    public void setMode(int mode) {
	itemMode = mode;

	PickerItemView view;

	// Every child is cast to PickerItemView, so only columns may be added to this view.
	for (int i = 0, n = getChildCount(); i < n; i++) {
	    view = (PickerItemView) getChildAt(i);
	    view.setMode(mode);
	}

	applyStyles();
    }

    /**
     * Removes the column at index and all after it: with 5 columns and index 2, three are removed;
     * an index at or past the count does nothing.
     */
    public void removeItemsFrom(int index) {
	int count = getChildCount();

	if (count > index) {
	    removeViews(index, count - index);
	}

    }

    public void setShown(boolean shown) {
	setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setTouchListener(GravitySpec listener) {
	touchListener = listener;
    }

    public void applyStyles() {
	int i, childCount = getChildCount();

	PickerItemView itemView;

	DrawableCache itemDrawableCache = itemStyle;
	DrawableCache highlightDrawableCache = highlightStyle;

	// This local shadows the itemStyle field; the field is reached later as this.itemStyle.
	PickerItemView.TextStyle itemStyle = (itemDrawableCache != null) ? new PickerItemView.TextStyle(
		itemDrawableCache.getColor(),
		itemDrawableCache.getTextSize(),
		itemDrawableCache.getTextStyle(),
		itemDrawableCache.getTypeface()) : null;

	// FLAT mode without a configured item style falls back to a fixed bold 18-point text style.
	if (itemDrawableCache == null && itemMode == ITEM_MODE_FLAT) {
	    itemStyle = new PickerItemView.TextStyle(0x7F000000, 18.0F, Typeface.BOLD, null);
	}

	Drawable itemDrawable, highlightDrawable;

	for (i = 0; i < childCount; i++) {
	    itemDrawable = highlightDrawable = null;
	    itemView = (PickerItemView) getChildAt(i);

	    if (itemDrawableCache != null) {
		itemDrawable = itemDrawableCache.getDrawable();

		// In FLAT mode the item drawable is made fully transparent, so only the text and the
		// highlight show.
		if (itemMode == ITEM_MODE_FLAT) {
		    itemDrawable.setAlpha(0x00);
		}
	    }

	    if (highlightDrawableCache != null) {
		highlightDrawable = highlightDrawableCache.getDrawable();

		itemView.setSelectedTextColor(highlightDrawableCache
			.getColor());
	    } else if (itemMode == ITEM_MODE_FLAT) {
		itemView.setSelectedTextColor(Color.BLACK);
	    }

	    itemView.setItemDrawables(itemDrawable, highlightDrawable);
	    itemView.setTextStyle(itemStyle);
	}

	// BORDERED mode frames the whole picker with a rounded vertical gray-black-gray gradient, a
	// 1px black stroke and 5dp padding, then returns before the FLAT branch.
	if (itemMode == ITEM_MODE_BORDERED) {
	    GradientDrawable gradient = new GradientDrawable(
	        GradientDrawable.Orientation.TOP_BOTTOM,
	        new int[] {
	            Color.GRAY,
	            Color.BLACK,
	            Color.GRAY });
	    Drawable backgroundDrawable = gradient;

	    gradient.setCornerRadius(5.0F);
	    gradient.setStroke(1, Color.BLACK);

	    int padding = DrawableCache.dpToPx(5);

	    setPadding(padding, padding, padding, padding);
	    setBackgroundDrawable(backgroundDrawable);
	    return;
	}

	// FLAT mode removes padding and, when an item style is set, uses that style's drawable as the
	// background of the whole picker.
	if (itemMode == ITEM_MODE_FLAT) {
	    setPadding(0, 0, 0, 0);

	    if (this.itemStyle != null) {
		Drawable background;
		background = this.itemStyle.getDrawable();
		setBackgroundDrawable(background);
	    }
	}

    }

    @Override
    public void onChildEvent(PickerItemView sender, PickerItemView.ItemData item) {
	int selectedIndex = 0;
	// Finds the sender's column index; if the sender is not a child, the index ends up equal to
	// the child count.
	for (int count = getChildCount(); selectedIndex < count; selectedIndex++) {
	    if (sender == getChildAt(selectedIndex)) {
		break;
	    }
	}

	if (itemSelectedListener != null) {
	    itemSelectedListener.onItemSelected(selectedIndex, (PickerItem) item);
	}

    }

}
