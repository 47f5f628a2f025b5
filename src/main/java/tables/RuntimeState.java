package tables;

/**
 * Whether the app runs from a downloaded bundle: BundleManager switches mode on when it finds
 * one (app type 3) and off when it falls back to the packaged app.
 */
public class RuntimeState {
    public static final Mode mode = new Mode();

    public static class Mode {
        private volatile boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
