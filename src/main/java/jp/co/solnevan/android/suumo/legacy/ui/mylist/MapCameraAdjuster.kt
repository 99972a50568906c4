/*
 * Keeps a tapped marker in view by scrolling the map camera, run as a Runnable and chosen by
 * branch. Branch 0 works on a MylistMapView. It finds a focus point in the part of the map not
 * covered by the header, footer and carousel, and shrinks the visible bounds toward that point. It
 * then scrolls the marker to the point if checkBounds is false or the marker lies outside the
 * shrunken bounds. Any other branch passes the same three arguments to
 * MsPropertyListMapView.scrollMarkerIntoView.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.graphics.Point
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView
import calvizo.core.util.DisplayUtil

class MapCameraAdjuster(
    private val layout: FrameLayout,
    private val checkBounds: Boolean,
    private val marker: Marker,
    private val animate: Boolean,
    private val branch: Int,
) : Runnable {
    override fun run() {
        when (branch) {
            0 -> {
                val view = layout as MylistMapView
                val googleMap = view.googleMap
                val latLngBounds = googleMap.projection.visibleRegion.latLngBounds
                // These are the pixels covered by overlays. Subtracting them from the screen
                // height centres the focus point in the uncovered part, e.g. height 2000 and
                // offset 600 give y = 700.
                val offset = view.headerHeight + view.footerHeight + view.carouselHeight
                val point = Point(
                    view.binding.mapLayout!!.width / 2,
                    (DisplayUtil.getScreenHeight(view.context) - offset) / 2,
                )
                val screenLocation = googleMap.projection.toScreenLocation(latLngBounds.northeast)
                // Pulls the northeast corner toward the focus point, keeping 90% of its horizontal
                // and 70% of its vertical distance, e.g. corner (1080, 0) with point (540, 700)
                // becomes (1026, 210).
                screenLocation.x = (((screenLocation.x - point.x) * 0.9f) + point.x).toInt()
                screenLocation.y = (((screenLocation.y - point.y) * 0.7f) + point.y).toInt()
                val fromScreenLocation = googleMap.projection.fromScreenLocation(screenLocation)

                val screenLocation2 = googleMap.projection.toScreenLocation(latLngBounds.southwest)
                screenLocation2.x = (((screenLocation2.x - point.x) * 0.9f) + point.x).toInt()
                // The bottom edge keeps only half its distance, so the accepted area is tighter
                // below the focus point than above it.
                screenLocation2.y = (((screenLocation2.y - point.y) * 0.5f) + point.y).toInt()
                val fromScreenLocation2 = googleMap.projection.fromScreenLocation(screenLocation2)

                // The southwest corner goes first, as the constructor requires; scaling both
                // corners toward one point by positive factors keeps them in that order.
                val latLngBounds2 = LatLngBounds(fromScreenLocation2, fromScreenLocation)
                if (!checkBounds || !latLngBounds2.contains(marker.position)) {
                    val screenLocation3 = googleMap.projection.toScreenLocation(marker.position)
                    val point3 = Point(
                        view.binding.mapLayout!!.width / 2,
                        (DisplayUtil.getScreenHeight(view.context) - offset) / 2,
                    )
                    if (animate) {
                        // The scroll is the marker's pixel offset from the focus point, e.g.
                        // marker (800, 900) and point (540, 700) give (260, 200), which brings the
                        // marker onto the point; the animation lasts 500 ms.
                        googleMap.animateCamera(CameraUpdateFactory.scrollBy((screenLocation3.x - point3.x).toFloat(), (screenLocation3.y - point3.y).toFloat()), 500, null)
                    } else {
                        googleMap.moveCamera(CameraUpdateFactory.scrollBy((screenLocation3.x - point3.x).toFloat(), (screenLocation3.y - point3.y).toFloat()))
                    }
                }
            }
            else -> {
                (layout as MsPropertyListMapView).scrollMarkerIntoView(checkBounds, marker, animate)
            }
        }
    }
}
