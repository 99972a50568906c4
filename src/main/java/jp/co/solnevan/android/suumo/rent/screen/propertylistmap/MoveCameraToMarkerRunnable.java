/*
 * Recentres a map camera on a given marker, reading the activity's map when run() executes rather
 * than when the runnable is built; when the activity has no map at that moment, run() does
 * nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MoveCameraToMarkerRunnable implements Runnable {
    public final RentPropertyListMapActivity activity;
    public final boolean animate;
    public final Marker marker;

    public MoveCameraToMarkerRunnable(RentPropertyListMapActivity activity, boolean animate, Marker marker) {
        this.activity = activity;
        this.animate = animate;
        this.marker = marker;
    }

    @Override
    public void run() {
        GoogleMap googleMap = this.activity.getGoogleMap();
        if (googleMap != null) {
            boolean animate = this.animate;
            Marker marker = this.marker;
            // With the flag set, the camera stays put while the marker is already on screen
            if (animate && googleMap.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition())) {
                return;
            }
            // Whether or not the flag is set, the move is animated over 500 ms with no completion
            // callback; the flag only decides if an already visible marker is skipped.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 500, null);
        }
    }
}
