/*
 * A map view that shows property pins as markers on a Google map and moves the camera so the
 * chosen pin sits in the part of the screen left free by the menu bar at the top and the carousel
 * at the bottom. setUp must run first: it stores the listener, inflates the layout, requests the
 * map asynchronously and sets the fallback centre. showPins then rebuilds every marker from a pin
 * list, selects the initial pin through selectMarker, schedules a scroll to it through
 * scrollToMarkerDelayed and frames the camera by marker count. The markers map, selectedMarker and
 * selectedPinIndex are shared state across these calls, and googleMap stays unset until the map
 * callback fires.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables

import calvizo.core.util.DisplayUtil

class MsPropertyListMapView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The view must be created with a FragmentActivity context, otherwise this cast throws a
     * ClassCastException during construction.
     */
    private val activity = context as FragmentActivity

    /**
     * Both lazy layouts read binding, so touching them before setUp assigns it throws
     * UninitializedPropertyAccessException.
     */
    private val contentLayout by lazy { binding.contentLayout }

    private val noLatLngLayout by lazy { binding.noLatlngLayout }

    lateinit var listener: ActionListener

    /**
     * Keyed by pin id and kept in insertion order, so values iterate in the order the pins were
     * added.
     */
    private val markers = LinkedHashMap<String, Marker>()

    /**
     * Replaced in setUp from the target prefecture and used only when showPins places no marker.
     */
    var defaultCenter: LatLng = LatLng(36.261904, 137.987498)

    /**
     * Pixel sizes of the menu bar, carousel and marker that define how far the visible region is
     * inset before a pin counts as on screen.
     */
    val menuViewHeight = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_menuview_height)
    val carouselViewHeight: Int = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_carouselview_height)
    val carouselViewMaxHeight: Int = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_carouselview_max_height)
    val markerWidth = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_marker_width_size)
    val markerHeight = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_marker_height_size)
    val mapPinRightMargin = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_mappin_right_margin)

    /**
     * North-east corner of the visible region moved inward and converted back to LatLng; with
     * markerWidth 40 and mapPinRightMargin 10 the x shift is 20 + 10 - 1 = 29 px left, and y moves
     * down by menu height plus marker height minus 1.
     */
    private val offsetLatLngNE: LatLng
        get() {
            val latLngBoundsMax = googleMap.projection.visibleRegion.latLngBounds
            val mapNorthEastPoint  = googleMap.projection.toScreenLocation(latLngBoundsMax.northeast)

            mapNorthEastPoint.x -= markerWidth / 2 + mapPinRightMargin - 1
            mapNorthEastPoint.y += menuViewHeight + markerHeight - 1
            return googleMap.projection.fromScreenLocation(mapNorthEastPoint)
        }

    /**
     * South-west corner moved right by half a marker width and up by the carousel's maximum
     * height, each less one pixel.
     */
    private val offsetLatLngSW: LatLng
        get() {
            val latLngBoundsMax = googleMap.projection.visibleRegion.latLngBounds
            val mapMinPoint = googleMap.projection.toScreenLocation(latLngBoundsMax.southwest)

            mapMinPoint.x += markerWidth / 2 - 1
            // Cut off by the height that the carousel will hide
            mapMinPoint.y -= carouselViewMaxHeight - 1

            return googleMap.projection.fromScreenLocation(mapMinPoint)
        }

    lateinit var googleMap: GoogleMap

    @VisibleForTesting
    lateinit var binding: MsPropertyListMapViewBinding
    /**
     * selectedPinIndex survives between showPins calls and picks the initial pin when no id is
     * given.
     */
    var selectedMarker: Marker? = null
    var isFullScreen: Boolean = false
    var isCarouselVisible: Boolean = false
    var selectedPinIndex: Int = 0

    /**
     * Reads the inset bounds at call time and, unless onlyIfOutOfView is set and the marker
     * already lies inside them, scrolls by the pixel gap between the marker and a target point;
     * with display height 2000, menu 100, carousel 300 and marker height 60, offsetY is 370 and
     * the target y is 815, so a marker at y 1000 gives a scroll of 185 px.
     */
    private fun scrollToMarker(
        onlyIfOutOfView: Boolean,
        marker: Marker,
        animate: Boolean
    ) {
        val offsetLatLngSW = offsetLatLngSW
        val offsetLatLngNE = offsetLatLngNE

        // When the insets are taller than the map the south edge ends up north of the north edge,
        // so no valid bounds exist and nothing moves.
        if (offsetLatLngSW.latitude > offsetLatLngNE.latitude) {
            return
        }

        val latLngBoundsOffseted = LatLngBounds(offsetLatLngSW, offsetLatLngNE)

        if (!onlyIfOutOfView || !latLngBoundsOffseted.contains(marker.position)) {
            val markerScreenPoint = googleMap.projection.toScreenLocation(marker.position)

            val offsetY =
                menuViewHeight + carouselViewHeight - (markerHeight / 2)
            val markerCenterPoint =
                Point(contentLayout.width / 2, (DisplayUtil.getDisplayHeight(context) - (offsetY)) / 2)

            if (animate) {
                googleMap.animateCamera(
                    CameraUpdateFactory.scrollBy(
                        (markerScreenPoint.x - markerCenterPoint.x).toFloat(),
                        (markerScreenPoint.y - markerCenterPoint.y).toFloat()
                    ), 300, null
                )
            } else {
                googleMap.moveCamera(
                    CameraUpdateFactory.scrollBy(
                        (markerScreenPoint.x - markerCenterPoint.x).toFloat(),
                        (markerScreenPoint.y - markerCenterPoint.y).toFloat()
                    )
                )
            }
        }
    }

    /**
     * Does nothing until the map is ready; otherwise it stops any running camera animation at once
     * and runs the scroll 400 ms later on the main thread, so the projection is read only then. A
     * null marker only stops the animation, and posted scrolls are never cancelled.
     */
    fun scrollToMarkerDelayed(
        marker: Marker?,
        onlyIfOutOfView: Boolean = false,
        animate: Boolean = true
    ) {
        if (::googleMap.isInitialized) {
            googleMap.stopAnimation()

            marker?.let {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        scrollToMarker(
                            onlyIfOutOfView,
                            marker,
                            animate
                        )
                    }, 400
                )

            }
        }
    }

    /**
     * Restores the previous selection to a green icon, checked or not according to the listener,
     * and draws the new marker orange at zIndex 1 so it sits above the others. The tag must be a
     * String pin id, as set in showPins, or the cast throws.
     */
    fun selectMarker(marker: Marker?, isChecked: Boolean) {
        selectedMarker?.let {
            val pinId = it.tag as String
            it.setIcon(
                if (listener.isChecked(pinId)) {
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_ms_pin_green_check)
                } else {
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_ms_pin_green_normal)
                }
            )
            it.zIndex = 0f
        }

        if (null != marker) {
            // marker selected
            marker.setIcon(
                if (isChecked) {
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_ms_pin_orange_check)
                } else {
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_ms_pin_orange_normal)
                }
            )
            marker.zIndex = 1f
            selectedMarker = marker
        } else {
            selectedMarker = null
        }

        // The no-location layout is shown exactly when no marker is selected.
        noLatLngLayout.visibility = if (null != marker) View.GONE else View.VISIBLE
    }

    fun showPins(
        initialMarkerId: String?,
        pins: List<MsPropertyListMapVariables.MapPin>
    ) {
        // A non-empty explicit id wins; otherwise the pin at the remembered index is used, or null
        // when that index is past the end of the list.
        val initialPinId =
            if (!initialMarkerId.isNullOrEmpty()) {
                initialMarkerId
            } else {
                pins.getOrNull(selectedPinIndex)?.id
            }

        // Old markers leave the map before the new list is drawn, so selectedMarker is cleared
        // without restyling.
        markers.values.forEach {
            it.remove()
        }
        markers.clear()
        selectedMarker = null

        // An empty list resets the index and returns before any camera move.
        if (pins.isEmpty()) {
            selectedPinIndex = DEFAULT_INDEX
            return
        }

        pins.forEach { pin ->
            if (!::googleMap.isInitialized) return@forEach

            // Pins whose coordinates GeoUtil cannot parse get no marker but still count in the
            // list.
            if (GeoUtil.toLatLngOrNull(pin.latitude.toString(), pin.longitude.toString()) == null) {
                return@forEach
            }

            val id = pin.id

            val icon =
                if (listener.isChecked(id)) {
                    R.drawable.ic_ms_pin_green_check
                } else {
                    R.drawable.ic_ms_pin_green_normal
                }

            val markerOptions = MarkerOptions()
                .position(GeoUtil.toLatLng(pin.latitude.toString(), pin.longitude.toString()))
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .zIndex(0f)

            val marker = googleMap.addMarker(markerOptions) ?: return@forEach
            // The tag carries the pin id that selectMarker reads back.
            marker.tag = id
            markers[id] = marker
        }

        // Searches the full pin list, skipped pins included; for pins a, b, c an initial id of c
        // gives 2 and an unknown id gives 0.
        selectedPinIndex = pins.indexOfFirst { it.id == initialPinId }.takeIf { it >= 0 } ?: DEFAULT_INDEX

        // Selection and scrolling happen only when the initial pin actually received a marker.
        if (null != initialPinId && markers.isNotEmpty() && markers.containsKey(initialPinId)) {
            val marker = markers.getValue(initialPinId)
            selectMarker(marker, listener.isChecked(initialPinId))
            scrollToMarkerDelayed(
                markers.getValue(initialPinId),
                true
            )
        } else {
            noLatLngLayout.visibility = View.VISIBLE
        }

        // With many pins the camera is not moved automatically
        if (pins.size > 20 || !::googleMap.isInitialized) {
            // Also returns when the map is not ready, since every branch below moves the camera.
            return
        }

        when {
            // There is no pin on the map
            markers.isEmpty() -> {
                // No marker could be placed, so the camera centres on defaultCenter at zoom 15.
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        defaultCenter,
                        15F
                    )
                )
            }
            markers.size == 1 -> {
                // Returns when the single marker is not the initial pin, leaving the camera
                // unchanged.
                val marker = selectedMarker ?: return

                scrollToMarkerDelayed(
                    marker,
                    animate = false
                )

                val cameraPos =
                    LatLng(marker.position.latitude, marker.position.longitude)

                // Centres on the marker right away; the delayed scroll queued above then shifts it
                // to the target point 400 ms later without animation.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPos, 15F))
            }
            markers.isNotEmpty() -> {
                // increase the visible area in advance
                var minX = 0.0
                var maxX = 0.0
                var minY = 0.0
                var maxY = 0.0
                // Finds the marker bounding box; the minimums take the first marker's values
                // because they start at 0.0, which the checks treat as unset.
                for (m in markers.values) {
                    val p = m.position
                    if (minX.compareTo(0.0) == 0 || minX > p.longitude) {
                        minX = p.longitude
                    }
                    if (maxX < p.longitude) {
                        maxX = p.longitude
                    }
                    if (minY.compareTo(0.0) == 0 || minY > p.latitude) {
                        minY = p.latitude
                    }
                    if (maxY < p.latitude) {
                        maxY = p.latitude
                    }
                }

                // Widens the box so the outer pins stay clear of the overlays; with view height
                // 1600, menu 100, marker 60 and carousel 400 and a 0.01° latitude span, the south
                // edge drops by 0.01 × 400 / 1039 ≈ 0.00385° and the north edge rises by 0.01 ×
                // 160 / 1040 ≈ 0.00154°.
                val latLngBoundsBuilder = LatLngBounds.builder()
                val heightTemp = menuViewHeight + markerHeight
                val heightTemp2 = heightTemp + carouselViewMaxHeight

                // Cut off by the height that the carousel will hide
                latLngBoundsBuilder.include(
                    LatLng(
                        minY - (maxY - minY) * carouselViewMaxHeight / (height - (heightTemp2 + 1)),
                        minX - (maxX - minX) * markerWidth / (width - markerWidth)
                    )
                ).include(
                    LatLng(
                        maxY + (maxY - minY) * heightTemp / (height - (heightTemp2)),
                        maxX + (maxX - minX) * (markerWidth + mapPinRightMargin) / (width - (markerWidth + mapPinRightMargin))
                    )
                )
                val latLngBounds = latLngBoundsBuilder.build()
                // Padding is 0 because the margins are already in the bounds; outside full screen
                // the content layout's size is passed explicitly.
                val update = if (isFullScreen) {
                    CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
                } else {
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds,
                        contentLayout.width,
                        contentLayout.height,
                        0
                    )
                }
                googleMap.animateCamera(update, 500, null)
            }
        }
    }

    /**
     * googleMap is assigned only inside the async callback, so showPins called earlier places no
     * markers. The map_fragment entry must be a SupportMapFragment or the cast throws.
     */
    fun setUp(targetPrefecture: String, listener: ActionListener) {
        this.listener = listener

        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.ui_mspropertylistmap,
                this,
                true,
                SuumoBindingComponent()
            )

        (activity.supportFragmentManager.findFragmentById(R.id.
                map_fragment) as SupportMapFragment).getMapAsync { map ->
            googleMap = map
            // After a user gesture the no-location layout is hidden and carousel visibility
            // follows the listener; any other cause of movement sets it to true.
            map.setOnCameraMoveStartedListener { reason ->
                isCarouselVisible =
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        noLatLngLayout.visibility = View.GONE
                        listener.isMapInteractive()
                    } else {
                        true
                    }
            }
        }
        defaultCenter = PrefecturalCapitals.getPosition(targetPrefecture)
    }

    /**
     * Only isChecked, which picks the checked pin icons, and isMapInteractive, which sets carousel
     * visibility after a gesture, are called by this view.
     */
    interface ActionListener {
        fun isMapInteractive(): Boolean
        fun isChecked(pinId: String): Boolean
        fun onMarkerSelected(pinId: String)
        fun onCameraIdle(): Boolean
    }
}
