/*
 * Computes spherical geometry on LatLng points: distance, heading, forward and reverse offsets,
 * interpolation, path length and enclosed area. Each public method converts degrees to radians and
 * works on a unit sphere. It then scales by EARTH_RADIUS (or a given radius), or converts back to
 * degrees. Distance and length share distanceRadians, which hands haversine arithmetic to
 * MathUtil. Area sums per-edge terms from triangleExcess, and the class keeps no mutable state.
 */
package app.tables;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SphericalUtil {

	/**
	 * Mean Earth radius in metres, so distances come out in metres and areas in square metres.
	 */
	private static final double EARTH_RADIUS = 6371009;

    /**
     * Private constructor keeps the class usable only through its static methods.
     */
    private SphericalUtil() {
	}

	/**
	 * Central angle in radians times the radius gives arc length; an angle of 0.001 rad yields
	 * about 6371 m.
	 */
	public static double computeDistanceBetween(LatLng from, LatLng to) {
	    return computeAngleBetween(from, to) * EARTH_RADIUS;
	}

	public static LatLng computeOffset(LatLng from, double distance, double heading) {
    	    // Dividing by the radius turns metres into an angular distance in radians.
    	    distance /= EARTH_RADIUS;
    	    heading = Math.toRadians(heading);
    	    double fromLat = Math.toRadians(from.latitude);
    	    double fromLng = Math.toRadians(from.longitude);
    	    double cosDistance = Math.cos(distance);
    	    double sinDistance = Math.sin(distance);
    	    double sinFromLat = Math.sin(fromLat);
    	    double cosFromLat = Math.cos(fromLat);
    	    // Heading 0 sends all of sinDistance into the latitude term, giving sin(fromLat +
    	    // distance), a move due north.
    	    double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
    	    // atan2 takes the east and north components so the longitude change lands in the
    	    // correct quadrant.
    	    double dLng = Math.atan2(
                sinDistance * cosFromLat * Math.sin(heading),
    	        cosDistance - sinFromLat * sinLat);

    	    return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    	  }

	/**
	 * Spherical linear interpolation along the great circle: fraction 0 gives from, 1 gives to,
	 * and values outside 0..1 extrapolate along the same circle.
	 */
	public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
    	    double fromLat = Math.toRadians(from.latitude);
    	    double fromLng = Math.toRadians(from.longitude);
    	    double toLat = Math.toRadians(to.latitude);
    	    double toLng = Math.toRadians(to.longitude);
    	    double cosFrom = Math.cos(fromLat);
    	    double cosTo = Math.cos(toLat);
			double angle = computeAngleBetween(from, to);
    	    double sinAngle = Math.sin(angle);
    	    // Coincident or antipodal points make sinAngle near zero, so the weights below would
    	    // divide by almost nothing; from is returned instead.
    	    if (sinAngle < 1E-6) {
    	        return from;
    	    }
    	    // For fraction 0.5 both weights equal sin(angle/2)/sin(angle), placing the point
    	    // midway.
    	    double a = Math.sin((1 - fraction) * angle) / sinAngle;
    	    double b = Math.sin(fraction * angle) / sinAngle;
    	    // x, y, z are the Cartesian coordinates of the interpolated unit vector, turned back
    	    // into latitude and longitude by atan2.
    	    double x = a * cosFrom * Math.cos(fromLng) + b * cosTo * Math.cos(toLng);
    	    double y = a * cosFrom * Math.sin(fromLng) + b * cosTo * Math.sin(toLng);
    	    double z = a * Math.sin(fromLat) + b * Math.sin(toLat);
    	    double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
    	    double lng = Math.atan2(y, x);

    	    return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    	  }

	/**
	 * Initial bearing from from toward to, in degrees clockwise from north; due east along the
	 * equator gives 90.
	 */
	public static double computeHeading(LatLng from, LatLng to) {
    	    double fromLat = Math.toRadians(from.latitude);
    	    double fromLng = Math.toRadians(from.longitude);
    	    double latTo = Math.toRadians(to.latitude);
    	    double lngTo = Math.toRadians(to.longitude);
    	    double dLng = lngTo - fromLng;
    	    double heading = Math.atan2(
		Math.sin(dLng) * Math.cos(latTo),
		Math.cos(fromLat) * Math.sin(latTo) - Math.sin(fromLat) * Math.cos(latTo) * Math.cos(dLng));

    	    // The degree value is passed to MathUtil.wrap with bounds -180 and 180.
    	    return MathUtil.wrap(Math.toDegrees(heading), -180, 180);
    	  }

    /**
     * Reverses computeOffset by finding the start that, moved distance metres at heading, lands on
     * to, or returns null when the equations have no valid solution.
     */
    public static LatLng computeOffsetOrigin(LatLng to, double distance, double heading) {
		heading = Math.toRadians(heading);
		distance /= EARTH_RADIUS;
		double n1 = Math.cos(distance);
		double n2 = Math.sin(distance) * Math.cos(heading);
		double n3 = Math.sin(distance) * Math.sin(heading);
		double n4 = Math.sin(Math.toRadians(to.latitude));
	    double n12 = n1 * n1;
	    // The start latitude solves a quadratic, and a negative discriminant means no real root
	    // exists.
	    double discriminant = n2 * n2 * n12 + n12 * n12 - n12 * n4 * n4;

	    if (discriminant < 0) {
	      return null;
	    }

	    double b = n2 * n4;
		// The +sqrt root is tried first; if its latitude falls outside ±π/2, the −sqrt root is
		// used next.
		double a = (b + Math.sqrt(discriminant)) / (n12 + n2 * n2);
		double n5 = (n4 - n2 * a) / n1;
		double fromLatR = Math.atan2(n5, a);

	    if ((fromLatR < -0.5 * Math.PI) || (fromLatR > 0.5 * Math.PI)) {
	      b = n2 * n4;
	      a = (b - Math.sqrt(discriminant)) / (n12 + n2 * n2);
	      fromLatR = Math.atan2(n5, a);
	    }

	    if ((fromLatR < -0.5 * Math.PI) || (fromLatR > 0.5 * Math.PI)) {
	        return null;
	    }

		double n6 = Math.cos(fromLatR);
		// n7 is the longitude change computeOffset would add, so subtracting it from the target
		// longitude gives the start longitude.
		double n7 = Math.atan2(n3, n1 * n6 - n2 * Math.sin(fromLatR));
		double a2 = Math.toRadians(to.longitude) - n7;

		return new LatLng(Math.toDegrees(fromLatR), Math.toDegrees(a2));
	}

	public static double computeAngleBetween(LatLng from, LatLng to) {
    	    return distanceRadians(Math.toRadians(from.latitude), Math.toRadians(from.longitude),
                Math.toRadians(to.latitude), Math.toRadians(to.longitude));
    }

    /**
     * Signed area of the closed path on a sphere of the given radius, with the sign set by vertex
     * order; fewer than three points give 0.
     */
    public static double computeSignedArea(List<LatLng> path, double radius) {
    	    int size = path.size();
    	   	if (size < 3) {
    	    	return 0;
    	    }
    	    double n2 = 0;
			  LatLng prev;
			  // Seeding prev with the last vertex makes the first iteration cover the closing edge
			  // back to the first point.
			  prev = path.get(size - 1);

    	    // Tangent of half the colatitude: latitude 90 gives 0, latitude 0 gives tan(π/4) = 1.
    	    double n3 = Math.tan((HALF_PI - Math.toRadians(prev.latitude)) / 2);
    	    double n4 = Math.toRadians(prev.longitude);
    	    for (int i = 0; i < size; i++) {
    	        double n5 = Math.tan((HALF_PI - Math.toRadians(path.get(i).latitude)) / 2);
    	        double n6 = Math.toRadians(path.get(i).longitude);
    	        // The summed excesses give the area on a unit sphere, which is then scaled by
    	        // radius squared.
    	        n2 += triangleExcess(n5, n6, n3, n4);
    	        n3 = n5;
    	        n4 = n6;
    	      }
    	    return n2 * (radius * radius);
	}

	public static double computeSignedArea(List<LatLng> path) {
	    return computeSignedArea(path, EARTH_RADIUS);
	}




    /**
     * Sums the great-circle segment lengths in metres, and fewer than two points give 0; the first
     * iteration measures the first point against itself and adds 0.
     */
    public static double computeLength(List<LatLng> path) {
    	    if (path.size() < 2) {
    	        return 0;
    	      }
    	    double length = 0;
    	    LatLng prev = path.get(0);
    	    double prevLat = Math.toRadians(prev.latitude);
    	    double prevLng = Math.toRadians(prev.longitude);
    	    for (LatLng to : path) {
    	        double latitude = to.latitude;
                        double longitude = to.longitude;
						double toLat = Math.toRadians(latitude);
    	        double lng = Math.toRadians(longitude);
    	        length += distanceRadians(prevLat, prevLng, toLat, lng);
    	        prevLat = toLat;
    	        prevLng = lng;

    	      }
    	    return length * EARTH_RADIUS;

    }

    /**
     * Absolute value drops the orientation sign so the area is the same whichever way the path
     * runs.
     */
    public static double computeArea(List<LatLng> path) {
    	    return Math.abs(computeSignedArea(path));
    }


    private static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
    	  return MathUtil.arcHav(MathUtil.havDistance(lat1, lat2, lng1 - lng2));
    }

    private static final double HALF_PI = Math.PI / 2;

	/**
	 * Signed excess of the triangle formed by the pole and the edge's two vertices, built from
	 * half-colatitude tangents, with the atan2 result doubled.
	 */
	private static double triangleExcess(double tan1, double lng1, double tan2, double lng2) {
		double d = lng1 - lng2;
    	  double t = tan1 * tan2;
  	  return Math.atan2(Math.sin(d) * t, t * Math.cos(d) + 1) * 2;
  }
}
