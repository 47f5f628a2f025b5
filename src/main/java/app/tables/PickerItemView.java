/*
 * Shows one column of selectable text rows in a ListView and keeps the chosen row index in
 * selectedPosition. The inner ItemAdapter builds every row from this view's selectedPosition,
 * textStyle, selectedTextColor and row drawables. Each setter that changes one of these calls
 * refreshRows, which redraws the rows through notifyDataSetChanged. A tap goes through the item
 * click listener to setSelectedIndex, then to the OnChildEventListener with the adapter's item at
 * that position. ItemAdapter is an inner class, so it is created through a PickerItemView instance
 * and styles rows from that instance's state.
 */
package app.tables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a WheelPickerView: a list of items, one of them selected. Tapping an item selects
 * it and reports it to the OnChildEventListener.
 */
public class PickerItemView extends ListView {

    public interface OnChildEventListener {
        void onChildEvent(PickerItemView sender, ItemData item);
    }

    /** An item of a column: its descriptor (accessibility text) and group. */
    public static class ItemData {
        public String descriptor;
        public String group;
    }

    /** Text look of the rows; a null typeface keeps the default one. */
    public static class TextStyle {
        public final int color;
        public final float size;
        public final int style;
        public final Typeface typeface;

        public TextStyle(int color, float size, int style, Typeface typeface) {
            this.color = color;
            this.size = size;
            this.style = style;
            this.typeface = typeface;
        }
    }

    /** Rows of the column, from the layout resource if there is one, else plain TextViews. */
    public class ItemAdapter extends BaseAdapter {
        private final Context context;
        private final int layoutId;
        private final List<? extends ItemData> items;
        private ColorStateList defaultTextColors;

        public ItemAdapter(Context context, int layoutId, List<? extends ItemData> items) {
            this.context = context;
            this.layoutId = layoutId;
            // Copies the list, so later changes to the caller's list do not reach the rows;
            // getCount and getView see only this copy.
            this.items = new ArrayList<ItemData>(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null rather than throwing, for example position 3 of a
            // three-item list.
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row;
            View rowView = null;
            // Only a TextView is reused as is; a recycled layout whose root is not a TextView
            // fails this test and is inflated anew.
            if (convertView instanceof TextView) {
                row = (TextView) convertView;
            } else if (layoutId != 0) {
                View inflated = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rowView = inflated;
                // The layout is either a TextView itself or holds one with the id
                // android.R.id.text1.
                row = inflated instanceof TextView ? (TextView) inflated
                        : (TextView) inflated.findViewById(android.R.id.text1);
            } else {
                row = new TextView(context);
            }
            ItemData item = items.get(position);
            // Captures the platform's text colors once, from a freshly made row before any style
            // touches it, since a recycled row may already carry a styled color; they are put back
            // whenever textStyle is null, e.g. after setTextStyle(null).
            if (defaultTextColors == null && row != convertView) {
                defaultTextColors = row.getTextColors();
            }
            // PickerItem rows show their label, other items their descriptor; the descriptor is
            // always the accessibility text.
            row.setText(item instanceof WheelPickerView.PickerItem ? ((WheelPickerView.PickerItem) item).label : item.descriptor);
            row.setContentDescription(item.descriptor);
            boolean selected = position == selectedPosition;
            if (textStyle != null) {
                row.setTextColor(textStyle.color);
                if (textStyle.size > 0) {
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.size);
                }
                row.setTypeface(textStyle.typeface, textStyle.style);
            } else if (defaultTextColors != null) {
                row.setTextColor(defaultTextColors);
            }
            // Applied after the base style, so the selected row's color wins over textStyle.color.
            if (selected && selectedTextColor != null) {
                row.setTextColor(selectedTextColor);
            }
            Drawable background = selected ? highlightDrawable : itemDrawable;
            // Each row gets its own drawable from the constant state, so rows do not share one
            // Drawable instance with its bounds and state; a drawable without a constant state is
            // used directly.
            row.setBackgroundDrawable(background != null && background.getConstantState() != null
                    ? background.getConstantState().newDrawable() : background);
            return rowView != null ? rowView : row;
        }
    }

    private int mode;
    /**
     * Index of the highlighted row, read by ItemAdapter.getView for text color and background.
     */
    private int selectedPosition = 0;
    private Integer selectedTextColor;
    private Drawable itemDrawable;
    private Drawable highlightDrawable;
    private TextStyle textStyle;
    private ListAdapter itemAdapter;
    private OnChildEventListener childEventListener;

    public PickerItemView(Context context, int resId, int mode) {
        super(context);
        setId(resId);
        this.mode = mode;
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the highlight before the listener runs, so getSelectedPosition already
                // returns the tapped row inside the callback.
                setSelectedIndex(position);
                if (childEventListener != null) {
                    childEventListener.onChildEvent(PickerItemView.this,
                            (ItemData) itemAdapter.getItem(position));
                }
            }
        });
    }

    public void setItemAdapter(ListAdapter adapter) {
        itemAdapter = adapter;
        setAdapter(adapter);
        // Keeps the selection inside the new list: selected 5 with a 3-item adapter falls back to
        // 0.
        if (selectedPosition >= adapter.getCount()) {
            selectedPosition = 0;
        }
    }

    public ListAdapter getItemAdapter() {
        return itemAdapter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedIndex(int index) {
        selectedPosition = index;
        // setItemChecked marks the ListView's own single choice and setSelection scrolls the row
        // into view; refreshRows is still needed because getView alone decides row colors and
        // backgrounds.
        setItemChecked(index, true);
        setSelection(index);
        refreshRows();
    }

    public void setMode(int mode) {
        this.mode = mode;
        refreshRows();
    }

    public void setViewWidth(int width) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = width;
        }
    }

    public void setViewHeight(int height) {
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
        }
    }

    public void setOnChildEventListener(OnChildEventListener listener) {
        childEventListener = listener;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        refreshRows();
    }

    public void setItemDrawables(Drawable item, Drawable highlight) {
        itemDrawable = item;
        highlightDrawable = highlight;
        refreshRows();
    }

    public void setTextStyle(TextStyle style) {
        textStyle = style;
        refreshRows();
    }

    private void refreshRows() {
        if (itemAdapter instanceof BaseAdapter) {
            ((BaseAdapter) itemAdapter).notifyDataSetChanged();
        }
    }
}
