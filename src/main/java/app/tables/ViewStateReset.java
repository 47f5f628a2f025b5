package app.tables;

/**
 * The app's header registry (AppChromeHelper.headerRegistry).
 */
public class ViewStateReset {
    private static final ViewStateReset instance = new ViewStateReset();

    private ViewStateReset() {
    }

    public static ViewStateReset getInstance() {
        return instance;
    }

    private Object[] values;

    /** Keeps the app's headers as last set. */
    public void set(Object[] values) {
        this.values = values;
    }
}
