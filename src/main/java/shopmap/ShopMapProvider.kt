/*
 * Gives RentShopMapActivity one of two things, chosen by mode. One is the RentShopMapViewModel
 * obtained through the activity's factory. The other is a side effect that returns Unit: it posts
 * a Google Maps directions URL for the shop to the view model's messageEvent.
 */
package shopmap

import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapViewModel

// mode 0: creates the view model, otherwise posts the route url to the shop
class ShopMapProvider(
    val activity: RentShopMapActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // ViewModelProvider returns the same instance for this activity on later calls, so
                // mode 0 can be invoked more than once.
                return ViewModelProvider(
                    activity,
                    activity.viewModelFactory
                )[RentShopMapViewModel::class.java]
            }
            else -> {
                val viewModel = activity.getViewModel()
                val param = viewModel.paramDto

                // offsetLat is taken from the param's longitude and offsetLng from its latitude,
                // and the two go to GeoUtil in that order.
                val offsetLat = param.longitude.toDouble()
                val offsetLng = param.latitude.toDouble()

                val latitude = GeoUtil.convertLatitude(offsetLat, offsetLng).toString()
                val longitude = GeoUtil.convertLongitude(offsetLat, offsetLng).toString()

                // dirflg=d asks for driving directions; the destination is the company name
                // followed by @latitude,longitude as converted above.
                val googleMapUrl =
                    "https://maps.google.com/maps?myl=saddr&dirflg=d&daddr=${param.companyName}@$latitude,$longitude"
                viewModel.messageEvent.j(Event(googleMapUrl))

                return Unit
            }
        }
    }
}
