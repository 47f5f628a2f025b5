package app.tables;

import android.view.View;

/**
 * Holds a view together with its style and two text labels.
 */
public class ViewItem {
    public boolean enabled;
    public View view;
    public StyleSpec state;
    public String title = null;
    public String subtitle = null;
}
