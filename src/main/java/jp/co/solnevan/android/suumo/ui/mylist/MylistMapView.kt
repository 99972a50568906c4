/*
 * Shows a Google map of pins in a FrameLayout and reports pin taps to a host listener. setUp must
 * run first: it initializes the activity-scoped view model, stores the listener, inflates the
 * layout and registers the marker click handler once the map is ready. A tap goes through
 * handleMarkerTap, which sends a beacon, swaps pin icons through setSelectedMarker and centres the
 * camera through moveToMarker and scrollToCenterOffset. markerItems, which links each marker to
 * its item strings, is shared by tap handling, icon selection and bounds fitting. The track
 * methods send beacon events through the view model's bkRepository.
 */
package jp.co.solnevan.android.suumo.ui.mylist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import component.BindingComponent

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.viewmodel.mylist.MylistMapViewModel

import codes.CodeTables

import databinding.UiMylistmapBinding

import viewmodels.ViewModelFactory

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import util.DimensionUtil

class MylistMapView : FrameLayout {

    // Dependencies
    lateinit var binding: UiMylistmapBinding
    /**
     * Filled by the inject call in init; the lazy viewModel reads it on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The cast runs at construction, so a context that is not a FragmentActivity throws
     * ClassCastException.
     */
    private val activity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    /**
     * Scoped to the activity, so every access within that activity returns the same
     * MylistMapViewModel.
     */
    private val viewModel: MylistMapViewModel by lazy {
        ViewModelProvider(activity, viewModelFactory).get(MylistMapViewModel::class.java)
    }

    // Variables
    private lateinit var googleMap: GoogleMap
    /**
     * Assigned in setUp; tap handling and icon selection read it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: MylistMapListener
    /**
     * The marker that currently shows the active icon, or null when none is selected.
     */
    private var selectedMarker: Marker? = null
    private var mapReady = false
    private var initialized = true

    /**
     * Each key is a map pin, and its value is the list of item strings grouped under that pin.
     */
    private val markerItems = mutableMapOf<Marker, List<String>>()
    private val markerOptions = mutableMapOf<Any, Any>()
    private val markerCache = mutableMapOf<Any, Any>()
    private val defaultLocation = LatLng(36.261904, 137.987498)

    var cameraMoveReason = GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION

    // Context dimensions
    private val headerHeight = resources.getDimensionPixelSize(R.dimen.mylist_contents_header_height)
    /**
     * These pixel heights are subtracted from the view height to get the map band that is left
     * visible.
     */
    private val footerHeight = resources.getDimensionPixelSize(R.dimen.mylist_contents_footer_height)
    private val carouselHeight = resources.getDimensionPixelSize(R.dimen.mylistmap_carousel_height)
    private val markerHeight = resources.getDimensionPixelSize(R.dimen.mylistmap_marker_height)

    // Constructors
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Dependency injection
    init {
        (activity.application as SuumoApplication).dataManager?.inject(this)
    }

    /**
     * Pairs with addObserver in setUp. Reading viewModel here creates it if it did not exist yet.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }

    companion object {

        private val defaultReason = 0

        /**
         * Order matters: setSelectedMarker first restores the previously selected pin, then the
         * camera moves. A marker missing from markerItems yields an unchecked active icon and an
         * empty list passed to onItemsSelected.
         */
        @JvmStatic
        fun handleMarkerTap(mapView: MylistMapView, marker: Marker)  {
            val viewModel = mapView.viewModel
            viewModel.bkRepository.sendEvent("TapPin", BeaconData(viewModel.javaClass), BkRepository.Target.BEACON)
            val isCheckedMarker = mapView.markerItems[marker]
            // チェック状態の物件が1つでもあるかチェックする
            var isCheckedAnyItemInMarker = false
            // One checked item is enough to give the whole pin the checked icon; for example,
            // items [a, b] with only b checked gives true.
            isCheckedMarker?.let {
                isCheckedMarker.forEach {
                    if (mapView.listener.isItemChecked(it)) {
                        isCheckedAnyItemInMarker = true
                    }
                }
            }
            mapView.setSelectedMarker(marker, isCheckedAnyItemInMarker)
            mapView.moveToMarker(marker, true, true)
            mapView.listener.onItemsSelected(isCheckedMarker ?: ArrayList())
        }
    }

    /**
     * Returns silently until getMapAsync has delivered the map. The camera update is posted to the
     * main looper, so it runs after the current touch handling. resetZoom selects maxZoomLevel;
     * otherwise the current zoom is kept.
     */
    private fun moveToMarker(marker: Marker?, animate: Boolean, resetZoom: Boolean) {
        if (!::googleMap.isInitialized) return
        googleMap.stopAnimation()
        marker?.let {
            Handler(Looper.getMainLooper()).post {
                val position = it.position
                val zoom = if (resetZoom) {
                    googleMap.maxZoomLevel
                } else {
                    googleMap.cameraPosition.zoom
                }
                val strategy = CameraUpdateFactory.newLatLngZoom(position, zoom)
                if (animate) {
                    googleMap.animateCamera(strategy)
                } else {
                    googleMap.moveCamera(strategy)
                }
                scrollToCenterOffset()
            }
        }
    }

    /**
     * Moves the camera target to the centre of the visible band. For example, with a height of
     * 1800 px, header 150, footer 150, carousel 300 and marker 100, mapHeight is 1100 and the
     * target y is 550. A target drawn at y 900 is then scrolled by 350 px up to 550. The x target
     * uses the screen width rather than the view width.
     */
    private fun scrollToCenterOffset() {
        val mapHeight = height - (headerHeight + footerHeight + carouselHeight + markerHeight)
        val map = googleMap
        val cameraPosition = map.cameraPosition
        val currentPos = map.projection.toScreenLocation(
                LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude))
        val fixPos = Point(DimensionUtil.getScreenWidth(context) / 2, mapHeight / 2)
        map.moveCamera(
                CameraUpdateFactory.scrollBy(
                        (currentPos.x - fixPos.x).toFloat(), (currentPos.y - fixPos.y).toFloat()))
    }

    /**
     * マーカーを選択
     */
    private fun setSelectedMarker(marker: Marker? , isCheckedMarker: Boolean) {
        // 前回選択されていたマーカーを未選択アイコンに戻す
        selectedMarker?.let {
            // The checked state is worked out again for the old pin, because the flag passed in
            // describes the new marker.
            var isCheckedMarker = false
            markerItems[it]?.forEach { item ->
                if (listener.isItemChecked(item)) {
                    isCheckedMarker = true
                }
            }
            it.setIcon(BitmapDescriptorFactory.fromResource(
                    if (isCheckedMarker) R.drawable.odan_mylistmap_pin_checked
                    else R.drawable.odan_mylistmap_pin))
            // A z-index of 0 here against 1 for the selected pin keeps the selected one drawn on
            // top.
            it.setZIndex(0f)
        }

        // マーカーを選択された状態にする
        marker?.let {
            // 選択されたマーカーを選択アイコンに変える
            val markerDrawable = BitmapFactory.decodeResource(resources,
                    if (isCheckedMarker) R.drawable.odan_mylistmap_pin_checked_active
                                          else R.drawable.odan_mylistmap_pin_active)

            // The bitmap is scaled to its own width and height without filtering, so its size is
            // unchanged.
            val scaledMarkerDrawable = Bitmap.createScaledBitmap(markerDrawable,
                    markerDrawable.width.toInt(),
                    markerDrawable.height.toInt(), false)

            it.setIcon(BitmapDescriptorFactory.fromBitmap(scaledMarkerDrawable))
            it.setZIndex(1f)
            selectedMarker = it
        } ?: run {
            selectedMarker = null
        }
        binding.mapIcon.setVisibility(if (marker != null) View.GONE else View.VISIBLE) // マーカータップ時はIconを切り替えるため非表示に
    }

    /**
     * 全マーカーが収まるようにカメラの位置を調整する
     *
     * @param animate  アニメーションさせるか
     */
    private fun fitMarkersInView(animate: Boolean) {
        // With no markers the camera is left untouched.
        if (markerItems.isEmpty()) {
            return
        }

        // The minimums treat 0.0 as unset, so the first marker sets them. The maximums start at
        // 0.0 and only rise, so they track the largest value above zero.
        var minLat = 0.0
        var maxLat = 0.0
        var minLng = 0.0
        var maxLng = 0.0
        for (marker in markerItems.keys) {
            val latlng = marker.position
            if (minLng == 0.0 || minLng > latlng.longitude) minLng = latlng.longitude
            if (maxLng < latlng.longitude) maxLng = latlng.longitude
            if (minLat == 0.0 || minLat > latlng.latitude) minLat = latlng.latitude
            if (maxLat < latlng.latitude) maxLat = latlng.latitude
        }
        // The span is stretched by pixel heights converted to degrees through span / usable
        // height. For a span of 0.1°, usable height 1100 and carousel+footer 450, the north edge
        // rises by about 0.041°. With header+marker 250, the south edge drops by about 0.023°.
        val builder = LatLngBounds.builder()
        builder.include(LatLng(maxLat - ((carouselHeight + footerHeight)
                * (minLat - maxLat)
                / (this.height - carouselHeight - footerHeight
                - (headerHeight + markerHeight)).toDouble()), maxLng))
        builder.include(LatLng(minLat + ((headerHeight + markerHeight)
                * (minLat - maxLat)
                / (this.height - carouselHeight - footerHeight
                - (headerHeight + markerHeight)).toDouble()), minLng))
        // Leaves 40 px of padding around the bounds.
        val moveUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 40)
        if (animate) {
            // The camera animates for 500 ms and is recentred only when the animation finishes; a
            // cancelled animation skips the recentring.
            googleMap.animateCamera(moveUpdate, 500, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    scrollToCenterOffset()
                }

                override fun onCancel() {
                }
            })
        } else {
            // The move is immediate, so the recentring can read the new camera position right
            // away.
            googleMap.moveCamera(moveUpdate)
            scrollToCenterOffset()
        }
    }

    // Tracking methods

    fun trackScreen() {
        viewModel.bkRepository.sendScreen(BeaconData(viewModel.javaClass))
    }

    fun trackShareCount(checkCount: Long) {
        val beaconData = BeaconData(viewModel.javaClass)
        // The count is sent as a decimal string under check_count.
        beaconData.addParam(Param("check_count", checkCount.toString()))
        viewModel.bkRepository.sendEvent("ShareCount", beaconData)
    }

    fun trackMatometeCheckOff() {
        viewModel.bkRepository.sendEvent("MatometeCheckOff", BeaconData(viewModel.javaClass))
    }

    fun trackMatometeCheckOn() {
        viewModel.bkRepository.sendEvent("MatometeCheckOn", BeaconData(viewModel.javaClass))
    }

    fun trackTapCompare() {
        viewModel.bkRepository.sendEvent("TapCompare", BeaconData(viewModel.javaClass))
    }

    fun trackTapList() {
        viewModel.bkRepository.sendEvent("TapList", BeaconData(viewModel.javaClass))
    }

    fun trackTapShare() {
        viewModel.bkRepository.sendEvent("MyList_TapShare", BeaconData(viewModel.javaClass))
    }

    /**
     * Looks up the label for the sort key and maps known labels to a sort_type. For example, a key
     * labelled 安い順 sends "cheap". An unknown key or label sends an empty sort_type.
     */
    fun onSortChanged(sortValue: String) {
        val sortVal = CodeTables.sortOptions[sortValue]?.label
        val sortType = when (sortVal) {
            "登録順" -> "registed"
            "安い順" -> "cheap"
            "高い順" -> "expensive"
            "面積広い順" -> "large"
            "築年新しい順" -> "new"
            else -> ""
        }
        val beaconData = BeaconData(viewModel.javaClass)
        beaconData.addParam(Param("sort_type", sortType))
        viewModel.bkRepository.sendEvent("ChangeSort", beaconData)
    }

    /**
     * The listener must be assigned before any tap can arrive. The fragment with
     * google_map_fragment must exist in the activity, or the cast throws. googleMap is set later,
     * in the async callback, which is why moveToMarker checks isInitialized.
     */
    fun setUp(mapListener: MylistMapView.MylistMapListener) {
        viewModel.initialize(context as BaseActivity, null)
        listener = mapListener
        val root = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(root,
                R.layout.ui_mylistmap, this, true, dataBindingComponent)
        val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.google_map_fragment)
                as SupportMapFragment
        mapFragment.getMapAsync { map ->
            googleMap = map
            // Returning true consumes the click, so handleMarkerTap alone decides the selection
            // and camera movement.
            map.setOnMarkerClickListener { marker ->
                handleMarkerTap(this, marker)
                true
            }
        }
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Implemented by the host. Tap handling calls isItemChecked to choose pin icons and
     * onItemsSelected with the tapped pin's items.
     */
    interface MylistMapListener {
        fun onItemsSelected(items: List<String>)
        fun onCameraMoved(reason: Int)
        fun isItemChecked(item: String): Boolean
        fun onMapLoaded()
        fun onMapReset()
    }
}
