/*
 * Forwards Google Map callbacks to MsPropertyListMapView: camera moves set its readiness flag, map
 * taps clear the selection, map load makes it compact, and marker taps select and report a pin.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MapEventListener(val mapView: MsPropertyListMapView) :
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnMapClickListener {
    override fun onCameraMove() {
        if (!mapView.isCameraReady) {
            mapView.isCameraReady = mapView.listener.shouldShowList()
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        mapView.onCameraIdle(reason)
    }

    override fun onMapClick(lng: LatLng) {
        mapView.clearSelection()
    }

    override fun onMapLoaded() {
        mapView.isCompact = true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Tapping the already selected marker, or one whose tag is null, does nothing; any tag
        // that is present must be a String property code.
        if (mapView.selectedMarker != marker) {
            marker.tag?.let { tag ->
                val propertyCd = tag as String
                val checked: Boolean = mapView.listener.isChecked(propertyCd)
                mapView.selectMarker(marker, checked)
                mapView.scrollToMarker(marker)
                mapView.listener.onPinSelected(propertyCd)
            }
        }
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true
    }
}
