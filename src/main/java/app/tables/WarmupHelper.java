package app.tables;

// Warms up the freshly started runtime after a bundle restart.
public class WarmupHelper {
    public static boolean warmedUp = false;

    public static void warmUp() {
        warmedUp = true;
    }
}
