/*
 * Redraws the map pins on each emission and chooses which project code showPins receives along
 * with the list.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables

class MsPropertyListMapPinsObserver(private val activity: MsPropertyListMapActivity) :
    Observer<List<MsPropertyListMapVariables.MapPin>> {
    override fun onChanged(pinList: List<MsPropertyListMapVariables.MapPin>) {
        // With 20 or fewer pins the first pin's code is used, or null for an empty list; with 21
        // or more, the carousel's current project is kept.
        val projectCd = when {
            pinList.size <= 20 -> pinList.getOrNull(0)?.projectCd
            else -> activity.carouselView.currentProjectCd
        }

        activity.mapView.value.showPins(projectCd, pinList)
    }
}
