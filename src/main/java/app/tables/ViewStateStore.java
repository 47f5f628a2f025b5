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
}
