// Stand-in for the map renderer that needs Google Play services: a circle kept in its map's shapes, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Object> shapes;
    private final CircleOptions options;

    public Circle(List<Object> shapes, CircleOptions options) {
        this.shapes = shapes;
        this.options = options;
    }

    public void remove() {
        shapes.remove(this);
    }
}
