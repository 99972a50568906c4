/*
 * Stand-in for the old Google Maps add-on's GeoPoint (an SDK add-on that is on no registry):
 * a latitude and longitude in microdegrees.
 */
package com.google.android.maps;

public class GeoPoint {

    final int latitudeE6;
    final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
