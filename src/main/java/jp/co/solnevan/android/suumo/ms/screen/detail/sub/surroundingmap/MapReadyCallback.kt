/*
 * Sets up the surrounding-area map once Google Maps hands over a GoogleMap. It shows the buttons
 * that fit the property's data, locks the side drawer, turns off built-in map controls and
 * registers the tap and camera listeners. It then creates the activity's three marker handlers and
 * places the local and model-room pins, and it moves the camera to the pin chosen by the
 * activity's center value. The activity's handler fields stay null until this runs.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap

import android.text.TextUtils
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import jp.co.solnevan.android.suumo.legacy.ui.BusStopAroundMarkerHandler
import jp.co.solnevan.android.suumo.legacy.ui.PropertyMarkerHandler
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingMarkerHandler
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class MapReadyCallback(
        val activity: MsSurroundingMapActivity
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        activity.apply {
            binding.surroundingButton.setOnClickListener(MarkerFocusClickListener(this, 2))
            binding.surroundingButton.visibility = View.VISIBLE

            // The bus-stop search button appears only when the display address is non-empty and
            // starts with one of the prefixes in BusStopAroundMarkerHandler.prefectures; the loop
            // stops at the first prefix that matches.
            if (!TextUtils.isEmpty(detailResponseDto.jushoTotalDisp)) {
                for (prefecture in BusStopAroundMarkerHandler.prefectures) {
                    if (detailResponseDto.jushoTotalDisp.startsWith(prefecture)) {
                        binding.busStopLayout.setOnClickListener(BusStopSearchClickListener(this, googleMap))
                        binding.busStopLayout.visibility = View.VISIBLE
                        break
                    }
                }
            }

            // Locking the drawer closed blocks swipe gestures, so it opens only through the
            // activity's openDrawer and closes through closeDrawer.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            binding.surroundingDrawerView.setOnCloseClickListener(this)

            googleMap.uiSettings.apply {
                isZoomControlsEnabled = false
                isMyLocationButtonEnabled = false
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            googleMap.setIndoorEnabled(false)
            googleMap.uiSettings.isMapToolbarEnabled = false
            // Each listener gets its own MapInteractionListener, which holds only the activity
            // reference, so the three instances act the same way.
            googleMap.setOnMapClickListener(MapInteractionListener(this))
            googleMap.setOnInfoWindowClickListener(MapInteractionListener(this))
            googleMap.setOnMarkerClickListener(MapInteractionListener(this))
            googleMap.setOnCameraIdleListener(SurroundingMapCameraIdleListener(this, googleMap))
            // Making the activity the info-window listener sends bus-stop info-window taps from
            // MapInteractionListener to the activity's onInfoWindowClick.
            busStopHandler = BusStopAroundMarkerHandler(this, googleMap).apply {
                infoWindowClickListener = activity
            }

            propertyMarkerHandler = PropertyMarkerHandler(googleMap)

            surroundingMarkerHandler = MsSurroundingMarkerHandler(activity, googleMap)

            // Each pin adds a marker, stores its position in the matching button's tag and shows
            // that button. When createLocalMarker or createModelRoomMarker returns null, that
            // button stays in its layout visibility.
            val buyLocalMarker = MsDetailUtil.createLocalMarker(detailResponseDto)
            if (buyLocalMarker != null) {
                propertyMarkerHandler?.addMarker(buyLocalMarker.latLng, buyLocalMarker.icon)
                binding.localButton.tag = buyLocalMarker.latLng
                binding.localButton.setOnClickListener(MarkerFocusClickListener(googleMap, 0))
                binding.localButton.visibility = View.VISIBLE
            }
            val buyModelRoomMarker = MsDetailUtil.createModelRoomMarker(detailResponseDto)
            if (buyModelRoomMarker != null) {
                propertyMarkerHandler?.addMarker(buyModelRoomMarker.latLng, buyModelRoomMarker.icon)
                binding.modelRoomButton.tag = buyModelRoomMarker.latLng
                binding.modelRoomButton.setOnClickListener(MarkerFocusClickListener(googleMap, 1))
                binding.modelRoomButton.visibility = View.VISIBLE
            }

            // A center of 2 starts the camera on the model-room pin and a center of 1 starts it on
            // the local pin, both at zoom 15. There is no fallback, so center 2 with no model-room
            // pin leaves the camera where it is.
            if (center == 2 && buyModelRoomMarker != null) {
                val cameraPosition = CameraPosition.Builder().zoom(15f).target(buyModelRoomMarker.latLng).build()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                googleMap.moveCamera(cameraUpdate)
            } else if (center == 1 && buyLocalMarker != null) {
                val cameraPosition = CameraPosition.Builder().zoom(15f).target(buyLocalMarker.latLng).build()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                googleMap.moveCamera(cameraUpdate)
            }
        }
    }
}
