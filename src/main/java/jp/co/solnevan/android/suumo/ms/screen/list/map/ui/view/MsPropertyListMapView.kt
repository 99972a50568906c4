/*
 * Shows property pins as markers on a Google map inside a frame layout and keeps at most one of
 * them selected. setUp must run first: it inflates the binding, asks the map fragment for its map
 * asynchronously and sets the default position from a prefecture. updatePins removes every marker,
 * adds one per pin with valid coordinates, restores the selection by project code or by the last
 * selected index, and then fits the camera while leaving room for the menu, carousel and pin size.
 * selectMarker and clearSelection swap icons between green and orange and raise the selected
 * marker; markers, selectedMarker and selectedPinIndex are the state they share.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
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
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MapCameraAdjuster
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapReadyCallback
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables

import calvizo.core.util.DisplayUtil

class MsPropertyListMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * isChecked picks the check or plain icon for a project code; shouldShowList is asked only
     * when a camera move started from a gesture.
     */
    interface ActionListener {
        fun isChecked(projectCd: String): Boolean
        fun onPinSelected(projectCd: String)
        fun onCameraIdle(): Boolean
        fun shouldShowList(): Boolean
    }

    @VisibleForTesting
    lateinit var binding: MsPropertyListMapViewBinding
    lateinit var listener: ActionListener
    /**
     * Not assigned in this class; updatePins and scrollToMarker test isInitialized, but
     * scrollMarkerIntoView and the corner getters use it directly.
     */
    lateinit var googleMap: GoogleMap
    /**
     * The marker currently showing an orange icon with zIndex 1, or null when nothing is selected.
     */
    var selectedMarker: Marker? = null
    var isCompact: Boolean = false
    var isCameraReady = false
    /**
     * Position of the selected pin in the last list given to updatePins, used when no project code
     * is passed; reset to 0 when the list is empty or the target is not found.
     */
    private var selectedPinIndex = 0
    /**
     * The context must be a FragmentActivity, or construction throws a ClassCastException.
     */
    private val activity = context as FragmentActivity
    private val contentLayout: FrameLayout by lazy { binding.mapLayout }
    private val noLatLngLayout: FrameLayout by lazy { binding.noLatlngLayout }
    /**
     * Keyed by project code; the same code is also kept in each marker's tag for clearSelection
     * and selectMarker.
     */
    val markers: MutableMap<String, Marker> = mutableMapOf()
    /**
     * Centre used when no marker could be placed; setUp overwrites it.
     */
    var defaultPosition = LatLng(36.261904, 137.987498)

    private val menuHeight = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_menuview_height)
    private val carouselHeight = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_carouselview_height)
    private val carouselMaxHeight = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_carouselview_max_height)
    private val markerWidth = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_marker_width_size)
    private val markerHeight = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_marker_height_size)
    private val pinRightMargin = resources.getDimensionPixelSize(R.dimen.mspropertylistmap_mappin_right_margin)

    /**
     * The prefecture lookup is cast to a non-null LatLng, so an unknown prefecture makes this
     * throw, as does a missing map fragment.
     */
    fun setUp(targetPrefecture: String, listener: ActionListener) {
        this.listener = listener
        this.binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.ui_mspropertylistmap,
                this,
                true,
                SuumoBindingComponent())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        fragment.getMapAsync(MylistMapReadyCallback(this, 1))
        this.defaultPosition = PrefecturalCapitals.capitalLatLngs[targetPrefecture] as LatLng
    }

    fun updatePins(selectedProjectCd: String?, pins: List<MsPropertyListMapVariables.MapPin>) {
        // An explicit code wins; otherwise the pin at the old index is kept, e.g. index 2 in a new
        // list of 5 pins gives pins[2]'s code, while a list of 2 pins gives null.
        val projectCd = if (!selectedProjectCd.isNullOrEmpty()) {
            selectedProjectCd
        } else {
            pins.getOrNull(selectedPinIndex)?.projectCd
        }
        // Old markers are removed from the map itself, not only from the map of markers, before
        // the rebuild.
        markers.values.forEach { it.remove() }
        markers.clear()
        selectedMarker = null
        // An empty list leaves nothing selected and does not move the camera.
        if (pins.isEmpty()) {
            selectedPinIndex = 0
            return
        }
        pins.forEach { pin ->
            if (::googleMap.isInitialized) {
                // Pins whose coordinates fail to parse get no marker, so they can never be
                // selected.
                if (GeoUtil.parseLatLng(pin.latitude.toString(), pin.longitude.toString()) != null) {
                    val projectCd = pin.projectCd
                    val pinResource = if (listener.isChecked(projectCd)) {
                        R.drawable.ic_ms_pin_green_check
                    } else {
                        R.drawable.ic_ms_pin_green_normal
                    }
                    val opt = MarkerOptions()
                        .position(GeoUtil.parseAndConvertLatLng(pin.latitude.toString(), pin.longitude.toString()))
                        .icon(BitmapDescriptorFactory.fromResource(pinResource))
                        .zIndex(0f)
                    // addMarker may return null, in which case the pin gets no entry.
                    val candidate = googleMap.addMarker(opt)
                    if (candidate != null) {
                        candidate.tag = projectCd
                        markers[projectCd] = candidate
                    }
                }
            }
        }
        // Recomputed against the new list, so the fallback index follows the target pin even if it
        // moved.
        selectedPinIndex = pins.indexOfFirst { it.projectCd == projectCd }.takeIf { it >= 0 } ?: 0
        if (projectCd != null && markers.isNotEmpty() && markers.containsKey(projectCd)) {
            selectMarker(markers.getValue(projectCd), listener.isChecked(projectCd))
            scrollToMarker(markers.getValue(projectCd), checkMarkerAlreadyContained = true)
        } else {
            // Shown when the target is null or has no marker.
            noLatLngLayout.visibility = View.VISIBLE
        }
        val latLngBounds: LatLngBounds

        // With more than 20 pins, or before the map has arrived, the camera is not moved.
        if (pins.size > 20 || !::googleMap.isInitialized) {
            return
        }
        
        // With no markers, the view centres on the default position at zoom 15.
        if (markers.isEmpty()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, 15f))
        } else if (markers.size == 1) {
            selectedMarker?.let {
                scrollToMarker(it, animate_ = false)
                val latLng = LatLng(it.position.latitude, it.position.longitude)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
        } else if (markers.isNotEmpty()){
            // Bounding box of all markers; a minimum still at 0.0 counts as unset.
            var minLat = 0.0
            var maxLat = 0.0
            var minLng = 0.0
            var maxLng = 0.0

            for (marker in markers.values) {
                val latLng = marker.position
                if (minLng == 0.0 || minLng > latLng.longitude) {
                    minLng = latLng.longitude
                }
                if (maxLng < latLng.longitude) {
                    maxLng = latLng.longitude
                }
                if (minLat == 0.0 || minLat > latLng.latitude) {
                    minLat = latLng.latitude
                }
                if (maxLat < latLng.latitude) {
                    maxLat = latLng.latitude
                }
            }

            // Widen the bounds so that pins stay clear of the menu, the carousel and the pin size itself
            latLngBounds = LatLngBounds.builder()
                .include(
                    LatLng(
                        minLat - (carouselMaxHeight * (maxLat - minLat)) / (height - (carouselMaxHeight + menuHeight + markerHeight + 1)),
                        minLng - ((markerWidth * (maxLng - minLng)) / (width - markerWidth))
                    )
                )
                .include(
                    LatLng(
                        maxLat + (menuHeight + markerHeight) * (maxLat - minLat) / (height - (carouselMaxHeight + menuHeight + markerHeight)),
                        maxLng + ((markerWidth + pinRightMargin) * (maxLng - minLng)) / (width - (markerWidth + pinRightMargin))
                    )
                )
                .build()
            // The bounds just built grow each side in proportion to the span, e.g. height 1000,
            // carouselMaxHeight 200, menuHeight 100, markerHeight 50: the south edge drops by
            // 200/(1000-351) ≈ 0.31 of the latitude span and the north edge rises by
            // 150/(1000-350) ≈ 0.23 of it.
            val cameraUpdate = if (isCompact) {
                CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
            } else {
                // When not compact, the update is sized to contentLayout rather than to the map's
                // own size.
                CameraUpdateFactory.newLatLngBounds(latLngBounds, contentLayout.width, contentLayout.height, 0)
            }
            googleMap.animateCamera(cameraUpdate, 500, null)
        }
    }

    /**
     * Stops any running camera animation, then posts a MapCameraAdjuster on the main looper to run
     * 400 ms later; with a null marker, only the animation stops. It does nothing before the map
     * is set.
     */
    fun scrollToMarker(marker: Marker?, checkMarkerAlreadyContained: Boolean = false, animate_: Boolean = true) {
        if (::googleMap.isInitialized) {
            googleMap.stopAnimation()
            marker?.let {
                Handler(Looper.getMainLooper()).postDelayed( MapCameraAdjuster(
                    this@MsPropertyListMapView,
                    checkMarkerAlreadyContained, it, animate_, 1
                ), 400)
            }
        }
    }

    /**
     * Scrolls the camera so the marker lands on a fixed point above the carousel, unless
     * checkMarkerAlreadyContained is set and the marker already lies in the inset visible area.
     */
    fun scrollMarkerIntoView(checkMarkerAlreadyContained: Boolean, marker: Marker, animate: Boolean) {
        val swLatLng = this@MsPropertyListMapView.offsetLatLngSW
        val neLatLng = this@MsPropertyListMapView.offsetLatLngNE
        // If the insets are taller than the visible map, the corners cross, and LatLngBounds would
        // reject a south latitude above the north one.
        if (swLatLng.latitude > neLatLng.latitude) {
            return
        }
        val latLngBounds = LatLngBounds(swLatLng, neLatLng)
        if (!checkMarkerAlreadyContained || !latLngBounds.contains(marker.position)) {
            googleMap.let { googleMap ->
                val point = marker.position.let(googleMap.projection::toScreenLocation)
                // Target point: the horizontal centre of contentLayout and half of the screen
                // height minus (menu + carousel − half a marker), e.g. 2000 − (100 + 300 − 30) =
                // 1630, halved to 815.
                val markerPos = Point((contentLayout.width / 2), (DisplayUtil.getScreenHeight(context) - (this@MsPropertyListMapView.menuHeight + this@MsPropertyListMapView.carouselHeight - this@MsPropertyListMapView.markerHeight / 2))/ 2)
                if (animate) {
                    // scrollBy moves the view by the pixel gap between the marker's screen point
                    // and the target point, which puts the marker on that point.
                    googleMap.animateCamera(CameraUpdateFactory.scrollBy((point.x - markerPos.x).toFloat(), (point.y - markerPos.y).toFloat()), 300, null)
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.scrollBy((point.x - markerPos.x).toFloat(), (point.y - markerPos.y).toFloat()))
                }
            }
        }
    }

    /**
     * Restores the icon of the currently selected pin and clears the selection (a map tap, or a
     * retry of the search).
     */
    fun clearSelection() {
        // Assumes every selected marker carries a String tag, which updatePins sets.
        selectedMarker?.let { marker ->
            val tag = marker.tag as String
            val checked: Boolean = listener.isChecked(tag)
            marker.setIcon(
                BitmapDescriptorFactory.fromResource(
                    if (checked) R.drawable.ic_ms_pin_green_check else R.drawable.ic_ms_pin_green_normal
                )
            )
            marker.zIndex = 0f
        }
        selectedMarker = null
    }

    /**
     * The previous selection goes back to green at zIndex 0 first, so only one marker is orange;
     * isSelected chooses the orange check or plain icon, and a null marker just clears the
     * selection.
     */
    fun selectMarker(marker: Marker?, isSelected: Boolean) {
        selectedMarker?.let {
            val projectCd = it.tag as String
            val pinResource = if (listener.isChecked(projectCd)) {
                R.drawable.ic_ms_pin_green_check
            } else {
                R.drawable.ic_ms_pin_green_normal
            }
            it.setIcon(BitmapDescriptorFactory.fromResource(pinResource))
            it.zIndex = 0f
        }

        marker?.let {
            if (isSelected) {
                it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ms_pin_orange_check))
            } else {
                it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ms_pin_orange_normal))
            }
            it.zIndex = 1f
            selectedMarker = marker
        } ?: let {
            selectedMarker = null
        }
        // The no-location layout is visible exactly when no marker is selected.
        noLatLngLayout.isVisible = marker == null
    }

    // North-east corner of the visible map, inset by the menu, the right margin and the pin size
    private val offsetLatLngNE: LatLng
        get() {
            val proj = googleMap.projection
            val latLngBounds = proj.visibleRegion.latLngBounds
            val neScreen = proj.toScreenLocation(latLngBounds.northeast)
            // Screen y grows downward, so this moves the corner left by half a marker plus the
            // right margin and down by the menu and marker heights, each less 1 pixel.
            neScreen.x -= (markerWidth / 2 + pinRightMargin) - 1
            neScreen.y += menuHeight + markerHeight - 1
            return proj.fromScreenLocation(neScreen)
        }

    // South-west corner of the visible map, inset by the carousel and the pin size
    private val offsetLatLngSW: LatLng
        get() {
            val proj = googleMap.projection
            val latLngBounds = proj.visibleRegion.latLngBounds
            val swScreen = proj.toScreenLocation(latLngBounds.southwest)
            // Moves the corner right by half a marker and up by the carousel's maximum height,
            // each less 1 pixel.
            swScreen.x += (markerWidth / 2) - 1
            swScreen.y -= carouselMaxHeight - 1
            return proj.fromScreenLocation(swScreen)
        }

    /**
     * Only a move started by a gesture hides the no-location layout and lets the listener decide
     * readiness; any other reason sets isCameraReady to true.
     */
    fun onCameraIdle(cameraIdleType: Int) {
        var shouldShowList = true
        if (cameraIdleType == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            noLatLngLayout.isVisible = false
            shouldShowList = listener.shouldShowList()
        }
        isCameraReady = shouldShowList
    }
}
