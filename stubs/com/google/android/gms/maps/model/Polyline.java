// Stand-in for the map renderer that needs Google Play services: a polyline kept in its map's shapes, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final List<Object> shapes;
    private final PolylineOptions options;
    private int color;

    public Polyline(List<Object> shapes, PolylineOptions options) {
        this.shapes = shapes;
        this.options = options;
        this.color = options.getColor();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void remove() {
        shapes.remove(this);
    }
}
