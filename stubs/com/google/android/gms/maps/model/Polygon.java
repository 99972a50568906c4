// Stand-in for the map renderer that needs Google Play services: a polygon kept in its map's shapes, drawn nowhere.
package com.google.android.gms.maps.model;

public final class Polygon {

    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
