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
}
