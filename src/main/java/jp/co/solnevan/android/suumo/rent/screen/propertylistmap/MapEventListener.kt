/*
 * Reacts to Google Map events on the rent map screen. Loading the map marks the list visible.
 * Tapping a marker expands the sheet, selects the marker, recentres the camera and scrolls the
 * list to the matching item.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import kotlin.math.abs

class MapEventListener(
    val activity: RentPropertyListMapActivity
) : GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        activity.isListVisible = true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        activity.setSheetExpanded(true)
        activity.selectMarker(marker)
        activity.googleMap?.stopAnimation()

        // Posting to the main looper runs the camera move after this callback returns and after
        // stopAnimation has halted any running animation.
        Handler(Looper.getMainLooper()).post(
            MoveCameraToMarkerRunnable(activity, false, marker)

        )

        val itemIndex = activity.listItems.indexOfFirst { it.marker == marker }
        // Returning true consumes the tap and skips the map's default marker handling; a marker
        // with no list item gets only the sheet and camera changes.
        if (itemIndex < 0) return true

        val snappedPosition = activity.snappedPosition ?: run {
            activity.binding.listView.scrollToPosition(itemIndex)
            return true
        }

        // Example: snapped 2 and target 10 jump to 7, then smooth-scroll to 10.
        if (abs(itemIndex - snappedPosition) > 3) {
            // Jump close to the target first, then smooth-scroll the last few items
            activity.binding.listView.scrollToPosition(
                if (itemIndex > snappedPosition) itemIndex - 3 else itemIndex + 3
            )
            activity.binding.listView.post { activity.binding.listView.smoothScrollToPosition(itemIndex) }
        } else {
            activity.binding.listView.smoothScrollToPosition(itemIndex)
        }
        return true
    }
}
