package app.tables;

/** A feature switch that the launcher turns on from the configuration. */
public final class FeatureToggle {

    private static volatile boolean enabled;

    private FeatureToggle() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
