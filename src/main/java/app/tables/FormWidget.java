package app.tables;

import android.view.View;
import android.widget.FrameLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;

import java.util.Hashtable;

/**
 * A form: the top widget of a screen. The form shown last is the current one; forms are kept by
 * id so an intent can bring one back.
 */
public class FormWidget extends LuaWidget {

    private static final Hashtable<String, FormWidget> forms = new Hashtable<String, FormWidget>();
    private static FormWidget current;
    private WidgetHolder holder;
    private Object linkedTarget;

    public FormWidget(String id) {
        super(id, "form");
        forms.put(id, this);
    }

    /** An empty form to work on when no widget is given. */
    public static FormWidget createDefault() {
        FormWidget form = new FormWidget("");
        if (KonyMain.getActContext() != null) {
            form.setWidget(new FrameLayout(KonyMain.getActContext()));
        }
        return form;
    }

    public static FormWidget getCurrent() {
        return current;
    }

    public static FormWidget getCurrentForm() {
        return current;
    }

    public static FormWidget getInstance() {
        return current;
    }

    /** The form with that id, or the current one. */
    public static FormWidget getCurrent(String formId) {
        FormWidget form = formId != null ? forms.get(formId) : null;
        return form != null ? form : current;
    }

    /** Shows the form with that id again. */
    public static void restore(String formId) {
        FormWidget form = forms.get(formId);
        if (form != null) {
            form.show();
        }
    }

    /** Drops the forms of the previous run (a debug session reloads its scripts). */
    public static void init() {
        forms.clear();
        current = null;
    }

    public WidgetHolder getHolder() {
        return holder;
    }

    public void setHolder(WidgetHolder holder) {
        this.holder = holder;
    }

    public boolean hasContent() {
        return !getChildWidgets().isEmpty();
    }

    /** Links the form to the widget that follows it in a widget path. */
    public void linkTo(Object target) {
        linkedTarget = target;
    }

    public Object getLinkedTarget() {
        return linkedTarget;
    }

    /** Makes the form current and puts its view on the screen. */
    public void show() {
        current = this;
        final KonyMain activity = KonyMain.getActContext();
        final View content = holder != null ? holder : getWidget();
        if (activity != null && content != null) {
            KonyMain.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (content.getParent() == null) {
                        activity.setContentView(content);
                    }
                }
            });
        }
    }

    public void notifyImmersiveChanged() {
        relayout();
    }

    public void notifyLayoutChanged() {
        relayout();
    }

    public void notifyNavigationBarChanged() {
        relayout();
    }

    public void notifyStatusColorChanged() {
        relayout();
    }

    private void relayout() {
        View view = getWidget();
        if (view != null) {
            view.requestLayout();
        }
    }
}
