package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the map service's projection (Play Services maps can't run here): Web Mercator
 * with a 256-pixel world at zoom 0, the camera target at the middle of the map's view.
 */
public final class Projection {
    private final LatLng target;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    private static double worldX(double lng, double scale) {
        return (lng + 180.0) / 360.0 * scale;
    }

    private static double worldY(double lat, double scale) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = 256.0 * Math.pow(2, zoom);
        double x = worldX(location.longitude, scale) - worldX(target.longitude, scale) + width / 2.0;
        double y = worldY(location.latitude, scale) - worldY(target.latitude, scale) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
