/*
 * Stand-in for the old Google Maps add-on's OverlayItem (an SDK add-on that is on no registry):
 * a point with a title, a snippet and the marker drawable that subclasses read.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

    protected final GeoPoint mPoint;
    protected final String mTitle;
    protected final String mSnippet;
    protected Drawable mMarker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.mPoint = point;
        this.mTitle = title;
        this.mSnippet = snippet;
    }
}
