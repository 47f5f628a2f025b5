package app.tables;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The root view of a form: an optional header (content view, e.g. a title bar) above the group
 * that holds the form's scrolling view.
 */
public class WidgetHolder extends LinearLayout {
    private final View contentView;
    private final ViewGroup group;
    private final View view;

    public WidgetHolder(Context context, View contentView, ViewGroup group, View view) {
        super(context);
        setOrientation(VERTICAL);
        this.contentView = contentView;
        this.group = group;
        this.view = view;
        if (contentView != null) {
            addView(contentView);
        }
        addView(group);
        if (view != group && view.getParent() == null) {
            group.addView(view);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public ViewGroup getGroup() {
        return group;
    }

    public View getView() {
        return view;
    }
}
