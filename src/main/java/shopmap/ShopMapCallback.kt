/*
 * Handles three kinds of results for the rent shop map screen, casting the untyped argument to the
 * type that the fixed mode expects. Mode 0 builds a marker from the shop's coordinates, name and
 * address. It then registers a RentShopMapMarkerIconResetListener that holds that marker, and
 * centres the camera on it. Mode 1 launches the inquiry input screen with a DTO, and any other
 * mode hands a URI string to the system viewer.
 */
package shopmap

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.createMarkerIcon
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.ShopInfoVariable

// mode 0: places the shop marker, 1: starts the inquiry screen, otherwise opens the url
class ShopMapCallback(
    val activity: RentShopMapActivity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the argument is null or of another type, so each mode must be
                // paired with the data it expects.
                val variable = data as ShopInfoVariable
                val latLng = GeoUtil.convertToLatLng(variable.latitude, variable.longitude)
                val options = MarkerOptions()
                options.icon(createMarkerIcon(R.drawable.rent_lv_1_icon_normal_36_px_map_green05, activity))
                options.position(latLng)
                options.title(variable.companyName)
                options.snippet(variable.companyAddress)
                // While map is null, no marker is added, and the listener and camera steps
                // do nothing.
                val marker = activity.map?.addMarker(options)
                // A map keeps only one click listener, so each call replaces the previous one and
                // only the latest marker is reset on taps.
                activity.map?.setOnMapClickListener(RentShopMapMarkerIconResetListener(marker, activity))
                // Zoom 15 is roughly street level; moveCamera jumps there at once, without
                // animation.
                val position = CameraPosition.builder().zoom(15.0f).target(latLng).build()
                activity.map?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            }
            1 -> {
                val dto = data as RentInquiryInputParamDto
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity.applicationContext,
                        RentInquiryInputActivity::class.java,
                        dto
                    )
                )
            }
            else -> {
                // The string is parsed as a URI for ACTION_VIEW; if no installed app handles it,
                // startActivity throws ActivityNotFoundException.
                val address = data as String
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(address)
                activity.startActivity(intent)
            }
        }
    }
}
