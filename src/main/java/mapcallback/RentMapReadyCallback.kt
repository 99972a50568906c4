/*
 * Sets up a Google map once it is ready, either for a single property or for a shop, chosen by the
 * kind fixed at construction. Both branches use the normal map type, turn indoor maps off and hide
 * the location, zoom and toolbar controls. Both also fade out a notice text view on the binding
 * through a VisibilityAnimationController that is then stored on the activity. The property branch
 * places its own marker and camera from the activity's paramDto, while the shop branch hands the
 * map to the activity and posts a loading event on its view model. The activity and binding must
 * be the types that the chosen kind casts them to.
 */
package mapcallback

import android.view.animation.AlphaAnimation
import androidx.databinding.ViewDataBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyMapBinding
import jp.co.solnevan.android.suumo.databinding.RentShopMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.RentShopMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.ShopInfoVariable

// kind 0: property map screen, any other value: shop map screen
class RentMapReadyCallback(
    private val activity: BaseActivity,
    private val binding: ViewDataBinding,
    private val kind: Int
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        when (kind) {
            0 -> {
                // The smart cast lets the rest of this branch use the activity as a
                // RentPropertyMapActivity; any other activity type throws here.
                activity as RentPropertyMapActivity
                val paramDto =
                    activity.paramDto
                // With a null paramDto the map is left unconfigured and has no marker, but the
                // notice fade below still runs.
                if (paramDto != null) {
                    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    googleMap.setOnMarkerClickListener(MultiCallbackListener(24))
                    googleMap.setOnInfoWindowClickListener(
                        ForwardingListener(
                            activity,
                            14
                        )
                    )
                    googleMap.setIndoorEnabled(false)

                    val googleMapUiSettings = googleMap.uiSettings
                    googleMapUiSettings.isMyLocationButtonEnabled = false
                    googleMapUiSettings.isZoomControlsEnabled = false
                    googleMapUiSettings.isMapToolbarEnabled = false
                    // The same LatLng serves as the marker position and the camera target, so the
                    // property sits at the centre of the view.
                    val latLng = GeoUtil.parseAndConvertLatLng(paramDto.latitude, paramDto.longitude)
                    val markerOptions = MarkerOptions().apply {
                        icon(
                            BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal)
                        )
                        position(latLng)
                        title(paramDto.propertyName)
                        snippet(paramDto.address)
                    }
                    // The created marker is passed to the map click listener below.
                    val marker = googleMap.addMarker(markerOptions)
                    googleMap.setOnMapClickListener(
                        ForwardingListener(marker, 15)
                    )
                    // The camera jumps straight to zoom 15 on the property; moveCamera does not
                    // animate.
                    val cameraPosition = CameraPosition.builder().zoom(15f).target(latLng).build()
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    googleMap.moveCamera(cameraUpdate)
                }
                // 注記テキストがフェードアウトするアニメーション実装
                val anim = AlphaAnimation(1f, 0f)
                // Animation durations are in milliseconds, so the fade lasts half a second.
                anim.duration = 500
                // This cast comes after the map setup, so a binding of another type throws only
                // once the map is already configured.
                binding as RentPropertyMapBinding
                val controller = VisibilityAnimationController(binding.noticeTextView, null, anim)
                controller.hideAfterDelay(7500)
                // Storing the controller keeps a reference to it on the activity after this
                // callback returns.
                activity.visibilityAnimationController = controller
            }
            else -> {
                activity as RentShopMapActivity
                // The map is assigned first: the loading event's observer places the shop's
                // marker on activity.map.
                activity.map = googleMap
                // The paramDto cast runs four times. A value that is not a RentShopMapParamDto
                // throws here.
                activity.viewModel.loadingEvent.setValue(Event(ShopInfoVariable(
                    (activity.viewModel.paramDto as RentShopMapParamDto).latitude.toDouble(),
                    (activity.viewModel.paramDto as RentShopMapParamDto).longitude.toDouble(),
                    (activity.viewModel.paramDto as RentShopMapParamDto).companyName,
                    (activity.viewModel.paramDto as RentShopMapParamDto).companyAddress
                )))
                // These settings match the property branch, except that there is no marker click
                // listener and no camera move here.
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                googleMap.setOnInfoWindowClickListener(
                    ForwardingListener(
                        activity,
                        16
                    )
                )
                googleMap.setIndoorEnabled(false)

                val googleMapUiSettings = googleMap.uiSettings
                googleMapUiSettings.isMyLocationButtonEnabled = false
                googleMapUiSettings.isZoomControlsEnabled = false
                googleMapUiSettings.isMapToolbarEnabled = false
                val anim = AlphaAnimation(1f, 0f)
                anim.duration = 500
                binding as RentShopMapActivityBinding
                val controller = VisibilityAnimationController(binding.noticeTextView, null, anim)
                controller.hideAfterDelay(7500)
                // On the shop activity this field is named visibilityController, not
                // visibilityAnimationController.
                activity.visibilityController = controller
            }
        }
    }
}
