package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.MarkerHandler

/**
 * Holds the surrounding-facility markers of the surrounding map and shows only the categories
 * checked in the drawer.
 *
 * The category codes of the points API were not found anywhere in the project; the codes below
 * are the icon names and have to be replaced by the real codes.
 */
class MsSurroundingMarkerHandler(val context: Context, val googleMap: GoogleMap) : MarkerHandler {

    class IconInfo(val categoryCd: String, val label: String, @DrawableRes val iconRes: Int)

    class MarkerInfo {
        var name: String? = null
        var category: String? = null
        lateinit var latLng: LatLng
        lateinit var iconInfo: IconInfo
    }

    /** Markers placed on the map, with the facility each one stands for. */
    val markers: HashMap<Marker, MarkerInfo> = HashMap()

    /** Known categories by code; features of other categories get no marker. */
    val iconInfoMap: Map<String, IconInfo> = ICON_INFOS.associateBy { it.categoryCd }

    /**
     * Shows the markers whose category is in [categoryCds] and hides all others; an empty list
     * hides every marker.
     */
    fun showCategories(categoryCds: List<*>) {
        for ((marker, info) in markers) {
            marker.isVisible = categoryCds.contains(info.category)
        }
    }

    companion object {
        val ICON_INFOS: List<IconInfo> = listOf(
            IconInfo("conveni", "コンビニ", R.drawable.ic_buy_mssurroundingmap_conveni),
            IconInfo("super", "スーパー", R.drawable.ic_buy_mssurroundingmap_super),
            IconInfo("drugstore", "ドラッグストア", R.drawable.ic_buy_mssurroundingmap_drugstore),
            IconInfo("bank", "銀行", R.drawable.ic_buy_mssurroundingmap_bank),
            IconInfo("hospital", "病院", R.drawable.ic_buy_mssurroundingmap_hospital),
            IconInfo("nursery", "保育園・幼稚園", R.drawable.ic_buy_mssurroundingmap_nursery),
            IconInfo("school", "学校", R.drawable.ic_buy_mssurroundingmap_school),
            IconInfo("library", "図書館", R.drawable.ic_buy_mssurroundingmap_library),
            IconInfo("facility", "公共施設", R.drawable.ic_buy_mssurroundingmap_facility)
        )
    }
}
