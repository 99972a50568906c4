// Stand-in for the map renderer that needs Google Play services: camera updates worked out in Web Mercator from the map's camera and size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each update is a function that works out the new camera from the map's current camera, size and
 * padding only when it is applied, with positions as Web Mercator fractions of the world from
 * Projection.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing));
    }

    /**
     * The shift runs along the world's axes and ignores bearing and tilt, whereas the real map
     * scrolls relative to its rotated view.
     */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(map -> {
            double scale = Projection.worldSize(map, map.camera.zoom);
            LatLng target = Projection.fromWorld(Projection.x(map.camera.target) + xPixel / scale,
                    Projection.y(map.camera.target) + yPixel / scale);
            return new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            if (map.width() == 0 || map.height() == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            return fit(map, bounds, map.width() - map.paddingLeft - map.paddingRight,
                    map.height() - map.paddingTop - map.paddingBottom, padding);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width, height, padding));
    }

    /** The centre of the bounds and the largest zoom at which they fit in width × height less the padding. */
    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height, int padding) {
        double west = Projection.x(bounds.southwest);
        double east = Projection.x(bounds.northeast);
        if (east < west) {
            east += 1;
        }
        double north = Projection.y(bounds.northeast);
        double south = Projection.y(bounds.southwest);
        double base = Projection.worldSize(map, 0);
        double zoomX = Math.log((width - 2.0 * padding) / ((east - west) * base)) / Math.log(2);
        double zoomY = Math.log((height - 2.0 * padding) / ((south - north) * base)) / Math.log(2);
        float zoom = map.clampZoom((float) Math.min(zoomX, zoomY));
        LatLng target = Projection.fromWorld(((west + east) / 2) % 1, (north + south) / 2);
        return new CameraPosition(target, zoom, 0, 0);
    }
}
