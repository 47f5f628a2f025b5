package app.tables;

/**
 * The app's footer registry (AppChromeHelper.footerRegistry).
 */
public class ViewStateStore {
    private static final ViewStateStore instance = new ViewStateStore();

    private ViewStateStore() {
    }

    public static ViewStateStore getInstance() {
        return instance;
    }

    private Object[] values;

    /** Keeps the app's footers as last set. */
    public void set(Object[] values) {
        this.values = values;
    }
}
