package app.tables;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.solvavo.vm.LuaTable;

import java.util.Hashtable;

/**
 * A script's handle on a playing widget (WidgetLuaLibrary): its source (a name or bytes) and
 * options, named properties, and the open / ready / running state. Opening a handle with a source
 * shows its view and makes it ready; start and stop run the view's animated drawable, if any.
 */
public class WidgetHandle {
    private final View view;
    private final Hashtable<String, Object> properties = new Hashtable<String, Object>();
    private Object source;
    private LuaTable options;
    private boolean ready;
    private boolean running;

    public WidgetHandle(View view) {
        this.view = view;
    }

    public void setSource(Object source, LuaTable options) {
        this.source = source;
        this.options = options;
        ready = false;
        running = false;
    }

    public void open() {
        view.setVisibility(View.VISIBLE);
        ready = source != null;
    }

    public void start() {
        if (!ready) {
            return;
        }
        running = true;
        Animatable animatable = animatable();
        if (animatable != null) {
            animatable.start();
        }
    }

    public void stop() {
        running = false;
        Animatable animatable = animatable();
        if (animatable != null) {
            animatable.stop();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isReady() {
        return ready;
    }

    public void close() {
        stop();
        ready = false;
        view.setVisibility(View.GONE);
    }

    public boolean contains(String name) {
        return properties.containsKey(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /** Sets the named property to the value, enabled or not. */
    public void configure(String name, int value, Boolean enabled) {
        properties.put(name, new Object[]{value, enabled});
    }

    private Animatable animatable() {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        return drawable instanceof Animatable ? (Animatable) drawable : null;
    }
}
