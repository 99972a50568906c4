/*
 * Sets up a GoogleMap that has just become ready for one of two map views, chosen by branch, then
 * places the camera on that view's default position at zoom 5. Both branches first store the map
 * on the view and switch to the normal map type with indoor maps off. Both then register event
 * listeners and turn off the location button, zoom controls, toolbar and rotate gestures. Branch 0
 * uses MylistMapInteractionListener and the branch-0 MapCameraIdleListener. The other branch uses
 * MapEventListener, also listens to camera moves, and turns off tilt gestures as well.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.widget.FrameLayout
import androidx.work.ChildViewCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MapEventListener
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView

class MylistMapReadyCallback(
    private val layout: FrameLayout,
    private val branch: Int,
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        when (branch) {
            0 -> {
                val view = layout as MylistMapView
                // MapCameraAdjuster later reads view.googleMap for its projection and camera
                // moves, so the map is assigned here before anything else.
                view.googleMap = googleMap
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                googleMap.isIndoorEnabled = false
                // Marker clicks, move starts and map clicks each get their own
                // MylistMapInteractionListener instance. That class keeps no state besides the
                // view, so all three act on the same view fields.
                googleMap.setOnMarkerClickListener(MylistMapInteractionListener(view))
                googleMap.setOnMapLoadedCallback(ChildViewCallback(9, view, googleMap))
                googleMap.setOnCameraMoveStartedListener(MylistMapInteractionListener(view))
                // Idle and move-start events take effect only once view.mapReady is true, so
                // camera changes made while it is false are not passed to the carousel listener.
                googleMap.setOnCameraIdleListener(MapCameraIdleListener(view, 0))
                googleMap.setOnMapClickListener(MylistMapInteractionListener(view))
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                googleMap.uiSettings.isRotateGesturesEnabled = false
                val center = view.defaultCenter
                // GeoUtil converts the stored centre, and each call takes longitude first and
                // latitude second.
                val latLng = LatLng(
                    GeoUtil.convertLatitude(center.longitude, center.latitude),
                    GeoUtil.convertLongitude(center.longitude, center.latitude),
                )
                MapUtil.moveCameraToZoom(googleMap, 5.0f, latLng)
            }
            else -> {
                val view = layout as MsPropertyListMapView
                view.googleMap = googleMap
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                googleMap.isIndoorEnabled = false
                googleMap.setOnMarkerClickListener(MapEventListener(view))
                googleMap.setOnMapLoadedCallback(MapEventListener(view))
                googleMap.setOnCameraMoveListener(MapEventListener(view))
                googleMap.setOnCameraMoveStartedListener(MapEventListener(view))
                googleMap.setOnCameraIdleListener(MapCameraIdleListener(view, 1))
                googleMap.setOnMapClickListener(MapEventListener(view))
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                googleMap.uiSettings.isRotateGesturesEnabled = false
                googleMap.uiSettings.isTiltGesturesEnabled = false
                val defaultPosition = view.defaultPosition
                // Same conversion as branch 0, applied to the view's defaultPosition before the
                // zoom-5 camera move.
                val latLng = LatLng(
                    GeoUtil.convertLatitude(defaultPosition.longitude, defaultPosition.latitude),
                    GeoUtil.convertLongitude(defaultPosition.longitude, defaultPosition.latitude),
                )
                MapUtil.moveCameraToZoom(googleMap, 5.0f, latLng)
            }
        }
    }
}
