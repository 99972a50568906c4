/*
 * Stand-in for the old Google Maps add-on's MapView (com.google.android.maps, an SDK add-on that
 * is on no registry). It is a plain view group that loads and draws no map; it keeps the centre
 * and the zoom level that a map would report.
 */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GeoPoint mapCenter = new GeoPoint(0, 0);
    private final int zoomLevel = 1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeoPoint getMapCenter() {
        return mapCenter;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
