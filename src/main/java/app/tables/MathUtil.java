package app.tables;

/** Spherical geometry helpers for SphericalUtil (angles in radians). */
public class MathUtil {

    /** x wrapped into [min, max). */
    public static double wrap(double x, double min, double max) {
        if (x >= min && x < max) {
            return x;
        }
        double range = max - min;
        return ((x - min) % range + range) % range + min;
    }

    /** Haversine: sin^2(x / 2). */
    public static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /** Inverse haversine. */
    public static double arcHav(double x) {
        return 2 * Math.asin(Math.sqrt(x));
    }

    /** Haversine of the angle between two points given their latitudes and longitude difference. */
    public static double havDistance(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }
}
