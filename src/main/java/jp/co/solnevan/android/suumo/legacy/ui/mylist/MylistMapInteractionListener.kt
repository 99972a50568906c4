package jp.co.solnevan.android.suumo.legacy.ui.mylist

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.R

/**
 * 地図操作用リスナー
 */
class MylistMapInteractionListener(private val view: MylistMapView) : GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener {

    /**
     * Moves are ignored until the map is ready. The stored reason is passed on later when the
     * camera goes idle. Only user gestures dismiss the view. (The map layout has no info-window
     * view to hide; MylistMapView shows the selection through its marker icons.)
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (view.mapReady) {
            view.cameraMoveReason = reason
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                view.listener.onViewDismissed()
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // 選択中のマーカーの選択を解除
        val currentMarker = view.selectedMarker
        if (currentMarker != null) {
            val markerIds = view.markerItemIds[currentMarker]
            var isChecked = false
            // One checked item is enough to show the checked pin. If no ids are recorded for the
            // marker, the plain pin is used.
            markerIds?.forEach {
                if (view.listener.isItemChecked(it)) {
                    isChecked = true
                }
            }
            if (isChecked) {
                currentMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.odan_mylistmap_pin_checked))
            } else {
                currentMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.odan_mylistmap_pin))
            }
            currentMarker.zIndex = 0f
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        view.handleMarkerTap(marker)
        // Returning true consumes the tap, so the map's default marker handling (info window,
        // camera centring) does not run.
        return true
    }
}
