/*
 * Shows items as plain text rows through one adapter, made with the view and installed in the
 * constructor. Callers replace the whole contents with getListAdapter().setItems, which copies the
 * list and makes the ListView redraw.
 */
package app.tables;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The native list of a ListWidget: one text row per item.
 */
public class ListWidgetView extends ListView {

    /** The rows of the list. */
    public class ListWidgetAdapter extends BaseAdapter {
        private final List<Object> items = new ArrayList<Object>();

        /**
         * Copies the items, so later changes to the caller's list show only after another setItems
         * call.
         */
        public void setItems(List<?> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids change whenever setItems reorders the items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when the ListView offers one; a null item shows as
            // "null".
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setText(String.valueOf(items.get(position)));
            return row;
        }
    }

    private final ListWidgetAdapter listAdapter = new ListWidgetAdapter();

    public ListWidgetView(Context context) {
        super(context);
        setAdapter(listAdapter);
    }

    public ListWidgetAdapter getListAdapter() {
        return listAdapter;
    }
}
