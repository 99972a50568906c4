/*
 * Handles map taps, marker taps and info-window taps for MsSurroundingMapActivity, reading the
 * activity's marker handlers each time instead of keeping its own state. It keeps the bus-stop
 * markers' pressed or normal icons in step with the user's selection, and it forwards info-window
 * taps on bus stops to the bus-stop handler's listener. Every handler is reached with a safe call,
 * so a handler that is still null does nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.R

class MapInteractionListener(val activity: MsSurroundingMapActivity) : GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * A tap on empty map clears any selection: the property handler runs scanMarkers and every
     * bus-stop marker goes back to the normal icon.
     */
    override fun onMapClick(latLng: LatLng) {
        activity.apply {
            propertyMarkerHandler?.scanMarkers()

            busStopHandler?.let { handler ->
                for (marker in handler.stopMarkers.keys) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal))
                }
            }
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        activity.apply {
            propertyMarkerHandler?.let { handler ->
                handler.markers.containsKey(marker)
            }

            // A bus-stop marker's tap is passed on only when the marker is a key in stopMarkers
            // and a listener is set. MapReadyCallback sets that listener to the activity, so the
            // tap reaches its onInfoWindowClick with the BusStop for that marker.
            busStopHandler?.let { handler ->
                if (handler.stopMarkers.containsKey(marker)) {
                    val clickListener = handler.infoWindowClickListener
                    if (clickListener != null) {
                        clickListener.onInfoWindowClick(handler.stopMarkers[marker]!!)
                    }
                }
            }

            surroundingMarkerHandler?.let { handler ->
                handler.markers.containsKey(marker)
            }
        }
    }

    /**
     * Gives the tapped marker the pressed icon if it is a bus stop and gives every other bus stop
     * the normal icon, so at most one looks selected.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        activity.apply {
            propertyMarkerHandler?.checkMarkers()

            busStopHandler?.let { handler ->
                for (entry in handler.stopMarkers.entries) {
                    entry.key.setIcon(BitmapDescriptorFactory.fromResource(
                            if (marker == entry.key) R.drawable.ic_fragment_detailmapfragment_bus_stop_pressed else R.drawable.ic_fragment_detailmapfragment_bus_stop_normal
                    ))
                }
            }
        }

        // Returning false leaves the Maps SDK's default marker behaviour in place, so the camera
        // still moves to the marker and its info window opens.
        return false
    }
}
