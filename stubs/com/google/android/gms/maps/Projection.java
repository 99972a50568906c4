// Stand-in for the map renderer that needs Google Play services: Web Mercator between the camera's view and the screen, bearing and tilt not drawn.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final double scale;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;
    private final double screenCenterX;
    private final double screenCenterY;

    Projection(GoogleMap map) {
        this.scale = worldSize(map, map.camera.zoom);
        this.centerX = x(map.camera.target) * scale;
        this.centerY = y(map.camera.target) * scale;
        this.width = map.width();
        this.height = map.height();
        this.screenCenterX = map.paddingLeft + (width - map.paddingLeft - map.paddingRight) / 2.0;
        this.screenCenterY = map.paddingTop + (height - map.paddingTop - map.paddingBottom) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(screenCenterX + x(location) * scale - centerX),
                (int) Math.round(screenCenterY + y(location) * scale - centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld((centerX + point.x - screenCenterX) / scale, (centerY + point.y - screenCenterY) / scale);
    }

    public VisibleRegion getVisibleRegion() {
        if (width == 0 && height == 0) {
            // a map not laid out yet shows nothing: every corner at 0,0
            LatLng none = new LatLng(0, 0);
            return new VisibleRegion(none, none, none, none, new LatLngBounds(none, none));
        }
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** The world's width in pixels at a zoom level: 256 dp at zoom 0, doubled at each level. */
    static double worldSize(GoogleMap map, float zoom) {
        return 256 * map.density() * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width, from the left edge (180° W). */
    static double x(LatLng location) {
        return (location.longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, from the top edge (Web Mercator). */
    static double y(LatLng location) {
        double sin = Math.sin(Math.toRadians(location.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }
}
