/*
 * Configures the Google map once it is ready and stores it on the activity, wiring marker-click
 * and map-loaded events to MapEventListener. The map type is set to normal, and indoor maps and
 * the location, zoom and toolbar buttons are turned off. The camera then starts at DEFAULT_CENTER
 * at zoom 4.5.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil

class RentPropertyListMapReadyCallback(val activity: RentPropertyListMapActivity) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        activity.googleMap = map.apply {
            mapType = GoogleMap.MAP_TYPE_NORMAL
            isIndoorEnabled = false
            // Two separate MapEventListener instances are created, one for each listener.
            setOnMarkerClickListener(MapEventListener(activity))
            setOnMapLoadedCallback(MapEventListener(activity))
            uiSettings.apply {
                isMyLocationButtonEnabled = false
                isZoomControlsEnabled = false
                isMapToolbarEnabled = false
            }
        }
        // GeoUtil receives longitude first, then latitude, for both conversions, and the converted
        // pair becomes the starting camera target.
        RentPropertyListMapActivity.DEFAULT_CENTER.let {
            MapUtil.moveCameraToZoom(
                    map,
                    4.5f,
                    LatLng(
                            GeoUtil.convertLatitude(it.longitude, it.latitude),
                            GeoUtil.convertLongitude(it.longitude, it.latitude)
                    )
            )
        }
    }

}
