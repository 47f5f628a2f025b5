package com.solvavo.api.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

import app.tables.StringDecoder;

/**
 * The base of the script widgets: a script table holding the widget's properties, with its
 * native view, its parent and its child widgets.
 */
public class LuaWidget extends LuaTable {

    /** A reference to a widget that a text handler is given. */
    public static class fyyyff {
        public final LuaWidget widget;

        public fyyyff(LuaWidget widget) {
            this.widget = widget;
        }
    }

    /** Property keys: the id of the form a widget is on, and the widget's shown flag. */
    public static String b04200420РР0420РР = StringDecoder.decodeChars("", 'f', '\u0001');
    public static String bР04200420Р0420РР = StringDecoder.decodeChars("", 'v', '\u0002');
    private static int defaultMode;

    /** Set once the widget's view is created. */
    public volatile boolean viewCreated;

    protected View view;
    private LuaWidget parent;
    private final String id;
    private final String type;
    private final ArrayList<LuaWidget> children = new ArrayList<LuaWidget>();
    private int animationCallbackId;

    public LuaWidget(String id, String type) {
        super();
        this.id = id;
        this.type = type;
    }

    /** Sets the layout mode new widgets take. */
    public static void setDefaultMode(int mode, Object owner) {
        defaultMode = mode;
    }

    /** The same, with the mode as DeviceLibrary passes it: the text of a script number. */
    public static void setDefaultMode(String mode, Object owner) {
        setDefaultMode((int) Double.parseDouble(mode), owner);
    }

    public static int getDefaultMode() {
        return defaultMode;
    }

    public View getWidget() {
        return view;
    }

    public void setWidget(View view) {
        this.view = view;
        viewCreated = view != null;
    }

    public LuaWidget getParent() {
        return parent;
    }

    public String getID() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** The key under which the widget stands in its parent's table. */
    public String getTableKey() {
        return id;
    }

    public String getTypeAndId() {
        return type + ":" + id;
    }

    public Object getProperty(String name) {
        return getTable(name);
    }

    public Hashtable getProperties() {
        return map;
    }

    /** Sets a property to a text value. */
    public void setTextProperty(String name, String value) {
        setTable(name, value);
    }

    public void addChild(LuaWidget child) {
        child.parent = this;
        children.add(child);
        setTable(child.getID(), child);
    }

    public LuaWidget getChildWidget(String childId) {
        for (LuaWidget child : children) {
            if (child.getID().equals(childId)) {
                return child;
            }
        }
        return null;
    }

    public ArrayList<LuaWidget> getChildWidgets() {
        return children;
    }

    /** Scroll offsets of the widget's content. */
    public void setScrollX(int x) {
        if (view != null) {
            view.scrollTo(x, view.getScrollY());
        }
    }

    public void setScrollY(int y) {
        if (view != null) {
            view.scrollTo(view.getScrollX(), y);
        }
    }

    /** Translation of the widget's view. */
    public void setTranslationX(int x) {
        if (view != null) {
            view.setTranslationX(x);
        }
    }

    public void setTranslationY(int y) {
        if (view != null) {
            view.setTranslationY(y);
        }
    }

    /** The id of the callback to run when the widget's animation ends. */
    public void setAnimationCallbackId(int callbackId) {
        animationCallbackId = callbackId;
    }

    public int getAnimationCallbackId() {
        return animationCallbackId;
    }

    /** Opacity of the widget's view (0 to 1). */
    public void setAlpha(float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Padding {left, top, right, bottom} from a table of four numbers: pixels, or dp unless
     * inPixels is set.
     */
    public int[] toPadding(LuaTable padding, LuaWidget parent, boolean inPixels) {
        float scale = inPixels ? 1f : com.solvavo.android.KonyMain.getAppContext().getResources().getDisplayMetrics().density;
        int[] values = new int[4];
        for (int i = 0; i < 4 && i < padding.list.size(); i++) {
            values[i] = Math.round(((Double) padding.list.get(i)).floatValue() * scale);
        }
        return values;
    }
}
