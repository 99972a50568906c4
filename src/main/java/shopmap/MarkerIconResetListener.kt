/*
 * Puts one shop marker back to its normal green icon whenever the map is tapped anywhere;
 * ShopMapCallback registers it together with the marker it has just added.
 */
package shopmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.createMarkerIcon

class RentShopMapMarkerIconResetListener(
    val marker: Marker?,
    val activity: RentShopMapActivity
) : GoogleMap.OnMapClickListener {

    /**
     * A null marker makes the tap do nothing; otherwise the icon is rebuilt through
     * createMarkerIcon on every tap.
     */
    override fun onMapClick(latLng: LatLng) {
        // 店舗マーカーのアイコンを通常状態へ
        marker?.setIcon(
            createMarkerIcon(
                R.drawable.rent_lv_1_icon_normal_36_px_map_green05,
                activity
            )
        )
    }
}
