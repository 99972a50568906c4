/*
 * Hosts the mylist map, which is a Google map with one pin per distinct converted location of the
 * carousel's properties, and sends beacons for the screen's actions. setUp must run first: it
 * initializes the activity-scoped view model, stores the listener, inflates the layout and
 * requests the map asynchronously. The ready callback then configures the map, sets mapReady and
 * reports back through ActionListener, and only after that does setMarkers draw anything.
 * markerItemIds links each pin to its property ids, and selectedMarker is the single pin drawn
 * with the active icon above the rest. A tap selects a pin, moves the camera to it and tells the
 * listener which ids the pin covers.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistMapViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapViewModel
import calvizo.core.util.DisplayUtil

/**
 * Mylist: マップ画面
 */
class MylistMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // View Model
    private val viewModel: MylistMapViewModel by lazy {
        // Created on first use, after init has injected viewModelFactory. It is scoped to the
        // activity, so views with the same activity share one instance.
        ViewModelProvider(activity, viewModelFactory)[MylistMapViewModel::class.java]
    }

    // Activity
    private val activity = context as FragmentActivity

    // Data Binding
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Assigned only in setUp. setSelectedMarker reads it, so selection has to wait until setUp has
     * run.
     */
    @VisibleForTesting
    lateinit var binding: MylistMapViewBinding

    // VM Factory
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    // External Listener
    interface ActionListener {
        /**
         * Called from onMapReady after the map is configured and mapReady is true, but before the
         * default camera move and before the click listeners are set.
         */
        fun onMapLoaded()
        fun onCarouselPageChanged(position: Int)
        /**
         * Receives the ids stored for the tapped pin, or an empty list if the pin is not in
         * markerItemIds.
         */
        fun onMarkerItemsSelected(itemIds: List<String>)
        fun onViewDismissed()
        /**
         * Decides whether a pin gets a checked or a plain icon when it is selected or deselected:
         * one checked id is enough.
         */
        fun isItemChecked(itemId: String): Boolean
    }

    // State
    lateinit var googleMap: GoogleMap
    /**
     * Set in setUp before the map is requested, because the ready callback and marker selection
     * call it.
     */
    lateinit var listener: ActionListener
    /**
     * At most one marker at a time has the active icon and zIndex 1. The value is null when
     * nothing is selected.
     */
    var selectedMarker: Marker? = null
    /**
     * Set only in onMapReady. setMarkers returns early until then.
     */
    var mapReady = false
    var firstLoad = true
    /**
     * Each key is a pin on the map, and its value is the propertyCd of every item placed at that
     * pin. setMarkers removes the pins from the map and clears the entries together.
     */
    val markerItemIds = mutableMapOf<Marker, MutableList<String>>()
    private val markerDetails = mutableMapOf<Any, Any>()
    private val markerLabels = mutableMapOf<Any, Any>()
    val defaultCenter = LatLng(36.261904, 137.987498)
    var cameraMoveReason = GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION

    // Measures
    val headerHeight = resources.getDimensionPixelSize(R.dimen.mylist_contents_header_height)
    /**
     * Pixel sizes of the overlays and the pin. showAllMarkers and centerMapOnVisibleArea subtract
     * them from the view height to get the map area that stays visible.
     */
    val footerHeight = resources.getDimensionPixelSize(R.dimen.mylist_contents_footer_height)
    val carouselHeight = resources.getDimensionPixelSize(R.dimen.mylistmap_carousel_height)
    private val markerHeight = resources.getDimensionPixelSize(R.dimen.mylistmap_marker_height)

    /**
     * Injection fills viewModelFactory before anything reads viewModel. If appComponent is null,
     * nothing is injected.
     */
    init {
        (activity.application as SuumoApplication).appComponent?.injectMylistMapView(this)
    }

    /**
     * マーカーへのフォーカス
     */
    private fun moveToMarker(marker: Marker?, immediately: Boolean, noChangeZoom: Boolean) {
        // Does nothing until onMapReady has stored the map. Stopping any running animation first
        // keeps it from overriding the new move.
        if (::googleMap.isInitialized) {
            googleMap.stopAnimation()
            marker?.also {
                // Posting to the main looper runs the camera change after the current callback,
                // such as the marker click, has returned rather than inside it.
                Handler(Looper.getMainLooper()).post(
                    MapCameraAdjuster(immediately, it, noChangeZoom)
                )
            }
        }
    }

    /**
     * マップを可視領域の中心に修正する
     */
    private fun centerMapOnVisibleArea() {
        // 可視領域の高さ
        val visibleHeight = height - (headerHeight + footerHeight + carouselHeight + markerHeight)
        // 現在のカメラ中心の画面座標
        val target = googleMap.cameraPosition.target
        val targetPoint = googleMap.projection.toScreenLocation(LatLng(target.latitude, target.longitude))
        // The x target is half the screen width and the y target is half the visible height,
        // measured from the top of the view. Example: a height of 2000 with overlays summing to
        // 800 gives a visible height of 1200, so the target becomes (540, 600) on a 1080-wide
        // screen. A camera target now at (540, 1000) then scrolls by (0, 400).
        val centerPoint = Point(DisplayUtil.getScreenWidth(context) / 2, visibleHeight / 2)
        // 中心座標を可視領域の中心に移動
        googleMap.moveCamera(
            CameraUpdateFactory.scrollBy(
                (targetPoint.x - centerPoint.x).toFloat(),
                (targetPoint.y - centerPoint.y).toFloat()
            )
        )
    }

    /**
     * マーカーを選択状態にする
     */
    private fun setSelectedMarker(marker: Marker?, anyItemChecked: Boolean) {
        // 前のフォーカスを外す
        selectedMarker?.let {

            // 選択済み物件が存在すれば、そのアイコンに変更
            var isChecked = false
            // The previous pin goes back to the checked icon if any of its ids is checked now,
            // otherwise to the plain icon, and drops to zIndex 0.
            markerItemIds[it]?.forEach { propertyId ->
                if (listener.isItemChecked(propertyId)) {
                    isChecked = true
                }
            }
            val iconResId = if (isChecked) {
                R.drawable.odan_mylistmap_pin_checked
            } else {
                R.drawable.odan_mylistmap_pin
            }
            it.setIcon(BitmapDescriptorFactory.fromResource(iconResId))
            it.zIndex = 0f
        }

        // 現在の選択をアクティベート
        if (marker != null) {
            // The new pin's icon follows anyItemChecked as computed by the caller, and zIndex 1
            // draws it above the other pins.
            val iconResId = if (anyItemChecked) {
                R.drawable.odan_mylistmap_pin_checked_active
            } else {
                R.drawable.odan_mylistmap_pin_active
            }
            val rawBitmap = BitmapFactory.decodeResource(resources, iconResId)
            val activeBitmap = Bitmap.createScaledBitmap(
                rawBitmap, rawBitmap.width, rawBitmap.height, false
            )
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(activeBitmap))
            marker.zIndex = 1f
            selectedMarker = marker
        } else {
            selectedMarker = null
        }
        // noLatlngLayout shows whenever no pin is selected and hides while one is. The ?. skips
        // this step when the binding field is null.
        binding.noLatlngLayout?.visibility = if (marker != null) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * ビーコン計測(表示時)
     */
    fun sendDefaultBeacon() {
        // Each beacon method builds BeaconData tagged with the view model's class and sends it
        // through the view model's bkRepository. Calling any of them therefore creates viewModel
        // if it does not exist yet.
        BkRepository.trackPvBeacon(viewModel.bkRepository, BeaconData(viewModel::class.java))
    }

    /**
     * ビーコン計測(シェア件数)
     */
    fun trackShareCount(checkCount: Long) {
        val beaconData = BeaconData(viewModel::class.java)
        // The count is sent as a string parameter named check_count.
        beaconData.addParam(Param("check_count", checkCount.toString()))
        BkRepository.trackEventBeacon(viewModel.bkRepository, "ShareCount", beaconData)
    }

    /**
     * ビーコン計測(まとめてチェックOFF / ON)
     */
    fun trackMatometeCheckOff() {
        val data = BeaconData(viewModel::class.java)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "MatometeCheckOff", data)
    }

    fun trackMatometeCheckOn() {
        val data = BeaconData(viewModel::class.java)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "MatometeCheckOn", data)
    }

    /**
     * ビーコン計測(比較タップ時)
     */
    fun trackTapCompare() {
        val data = BeaconData(viewModel::class.java)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TapCompare", data)
    }

    /**
     * ビーコン計測(リスト表示タップ時)
     */
    fun trackTapList() {
        val beaconData = BeaconData(viewModel::class.java)

        BkRepository.trackEventBeacon(viewModel.bkRepository, "TapList", beaconData)
    }

    /**
     * ビーコン計測(シェアボタンタップ時)
     */
    fun trackTapShare() {
        val data = BeaconData(viewModel::class.java)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "MyList_TapShare", data)
    }

    /**
     * ビーコン計測(ソート変更時)
     */
    fun trackSortChange(sortValue: String) {
        // Looks up the option for sortValue and maps its label to the beacon value. An unknown key
        // or an unmatched label sends an empty sort_type.
        val sortStr = when (PropertyListConditionConstants.registrationOrderOptions[sortValue]?.text) {
            "登録順" -> "registed"
            "安い順" -> "cheap"
            "高い順" -> "expensive"
            "築年新しい順" -> "new"
            "面積広い順" -> "large"
            else -> ""
        }

        val data = BeaconData(viewModel::class.java)
        SharedHelpers.addBeaconParam("sort_type", sortStr, data)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "ChangeSort", data)
    }

    /**
     * マーカー位置へカメラを移動する
     */
    private inner class MapCameraAdjuster(
        private val immediately: Boolean,
        private val marker: Marker,
        private val noChangeZoom: Boolean
    ) : Runnable {
        override fun run() {

            // Runs later on the main looper. It returns without moving if the marker has no
            // position.
            val position = marker.position ?: return

            // There are three cases. With immediately and without noChangeZoom, the camera
            // animates over 500 ms to zoom 15 with tilt and bearing reset to 0. With immediately
            // and noChangeZoom, it animates the same way but keeps the current zoom. Otherwise it
            // jumps at once and keeps zoom, tilt and bearing, whatever noChangeZoom is.
            // handleMarkerTap uses the second case.
            if (immediately && !noChangeZoom) {
                // 通常ズームレベル
                googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(position, 15f, 0f, 0f)
                    ),
                    500,
                    null
                )
            } else if (immediately && noChangeZoom) {
                // 現在のズームレベルを維持
                googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            position,
                            googleMap.cameraPosition.zoom,
                            0f,
                            0f
                        )
                    ),
                    500,
                    null
                )
            } else {
                // 現在のズームレベル・角度を維持
                googleMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            position,
                            googleMap.cameraPosition.zoom,
                            googleMap.cameraPosition.tilt,
                            googleMap.cameraPosition.bearing
                        )
                    )
                )
            }
        }
    }

    /**
     * Map: 全マーカーの表示
     */
    fun showAllMarkers(anim: Boolean) {
        // With no pins the camera is left untouched.
        if (markerItemIds.keys.isEmpty()) return

        // bounds
        var topLatitude: Double = 0.0
        var bottomLatitude: Double = 0.0
        var leftLongitude: Double = 0.0
        var rightLongitude: Double = 0.0

        // Scans for the extremes. left and bottom treat 0.0 as not yet set, while right and top
        // start at 0.0 and only take larger values. Example: pins at (10.0, 20.0) and (10.5, 21.0)
        // give left 20.0, right 21.0, bottom 10.0 and top 10.5.
        markerItemIds.keys.forEach {
            val pos = it?.position

            if (pos == null) {
                return@forEach
            }

            // マーカーの最東座標 > 最西座標
            if (leftLongitude == 0.0 || leftLongitude > pos.longitude) {
                leftLongitude = pos.longitude
            }
            if (rightLongitude < pos.longitude) {
                rightLongitude = pos.longitude
            }

            // マーカーの最北座標 > 最南座標
            if (bottomLatitude == 0.0 || bottomLatitude > pos.latitude) {
                bottomLatitude = pos.latitude
            }
            if (topLatitude < pos.latitude) {
                topLatitude = pos.latitude
            }
        }

        // latitudeDiff is zero or negative, so the first point pushes the north edge up by span ×
        // (carousel + footer) / remaining height, and the second pushes the south edge down by
        // span × (header + marker) / remaining height. Example: a span of 0.1, height 2000,
        // carousel 400, footer 100, header 200 and marker 100 leave a remaining height of 1200.
        // The top rises by 500 × 0.1 / 1200 ≈ 0.042 and the bottom drops by 0.025.
        val bounds = LatLngBounds.builder().let {
            val latitudeDiff = bottomLatitude - topLatitude
            it.include(
                LatLng(
                    topLatitude - (carouselHeight + footerHeight) * latitudeDiff /
                        (height - carouselHeight - footerHeight - headerHeight - markerHeight),
                    rightLongitude
                )
            )
                .include(
                    LatLng(
                        (headerHeight + markerHeight) * latitudeDiff /
                            (height - carouselHeight - footerHeight - headerHeight - markerHeight) + bottomLatitude,
                        leftLongitude
                    )
                )
                .build()
        }
        // Uses 40 px of padding on every side. newLatLngBounds with padding needs the map to be
        // laid out, which is why setMarkers defers this call with doOnLayout.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 20 * 2)
        // With animation, re-centring waits for the animation to finish and is skipped if the
        // animation is cancelled. Without animation, the jump and the re-centring happen together.
        if (anim) {
            googleMap.animateCamera(cameraUpdate, 500, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    centerMapOnVisibleArea()
                }

                override fun onCancel() {}
            })
        } else {
            googleMap.moveCamera(cameraUpdate)
            centerMapOnVisibleArea()
        }
    }

    /**
     * Map: the carousel's properties as pins (those at one point share a pin; a checked one shows
     * the checked pin); zoomToAll fits them all once the map has its size.
     */
    fun setMarkers(items: List<MylistMapCarouselView.MylistMapItemVariable>, zoomToAll: Boolean) {
        // Before the map is ready the items are dropped, not kept for later.
        if (!mapReady) return
        // Old pins are removed from the map and forgotten, and the selection is reset, so no pin
        // from an earlier call stays active.
        markerItemIds.keys.forEach { it.remove() }
        markerItemIds.clear()
        selectedMarker = null
        // Items without both coordinates get no pin. Grouping compares the GeoUtil-converted
        // coordinates, not the raw ones.
        items.filter { it.latitude != null && it.longitude != null }
            .groupBy { LatLng(GeoUtil.convertLatitude(it.longitude!!, it.latitude!!), GeoUtil.convertLongitude(it.longitude!!, it.latitude!!)) }
            .forEach { (position, group) ->
                val icon = if (group.any { it.isChecked }) R.drawable.odan_mylistmap_pin_checked else R.drawable.odan_mylistmap_pin
                // If addMarker returns null, the group is skipped and its ids are not recorded.
                val marker = googleMap.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(icon))) ?: return@forEach
                markerItemIds[marker] = group.map { it.propertyCd }.toMutableList()
            }
        // doOnLayout runs at once if the view is already laid out, otherwise after the next
        // layout, because showAllMarkers needs a real height.
        if (zoomToAll) doOnLayout { showAllMarkers(false) }
    }

    /**
     * ライフサイクル監視の解除
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the addObserver call in setUp.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * UI > Map: 地図セットアップ
     */
    fun setUp(listener: ActionListener) {
        // VMの生成
        viewModel.initialize(context as BaseActivity, null)

        // Stored before the map is requested, because the ready callback calls the listener.
        this.listener = listener

        // DataBinding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_mylistmap, this, true, dataBindingComponent
        )

        // GoogleMap
        (activity.supportFragmentManager.findFragmentById(R.id.google_map_fragment) as SupportMapFragment)
            .getMapAsync(MylistMapReadyCallback())

        // onDetachedFromWindow removes this observer again.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Map: マーカータップ時
     */
    fun handleMarkerTap(marker: Marker) {
        // ビーコン計測(マップピンタップ時)
        val data = BeaconData(viewModel::class.java)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TapPin", data)

        // A pin missing from markerItemIds gives an empty id list. Nothing then counts as checked,
        // and the listener receives no ids.
        val itemIds = markerItemIds[marker] ?: mutableListOf()
        var anyItemChecked = false
        itemIds.forEach { itemId ->
            if (listener.isItemChecked(itemId)) {
                anyItemChecked = true
            }
        }
        setSelectedMarker(marker, anyItemChecked)
        // Keeps the user's zoom and animates over 500 ms through MapCameraAdjuster posted to the
        // main looper.
        moveToMarker(marker, immediately = true, noChangeZoom = true)
        listener.onMarkerItemsSelected(itemIds)
    }

    // 地図の読み込み完了時
    private inner class MylistMapReadyCallback : OnMapReadyCallback {
        override fun onMapReady(googleMap: GoogleMap) {
            // mapReady and googleMap are set before anything else, so setMarkers called from
            // onMapLoaded can add pins.
            mapReady = true
            this@MylistMapView.googleMap = googleMap
            googleMap.apply {

                mapType = GoogleMap.MAP_TYPE_NORMAL

                uiSettings.apply {
                    isZoomControlsEnabled = false
                    isZoomGesturesEnabled = true
                    isMapToolbarEnabled = false
                    isRotateGesturesEnabled = false
                }
                listener.onMapLoaded()

                // Starts at defaultCenter at the map's current zoom. The showAllMarkers call below
                // replaces this view if pins exist by then.
                moveCamera(CameraUpdateFactory.newLatLng(defaultCenter))
                // Returning true consumes the click, so the map's default marker-click behaviour
                // does not run and handleMarkerTap moves the camera instead.
                setOnMarkerClickListener { marker ->
                    handleMarkerTap(marker)
                    true
                }
                // Tapping empty map clears the selection and shows noLatlngLayout.
                setOnMapClickListener { setSelectedMarker(null, false) }
                // マップの移動要因を保持
                setOnCameraMoveStartedListener { reason: Int ->
                    cameraMoveReason = reason
                }
                // Fits any pins that were added meanwhile, for example by onMapLoaded.
                showAllMarkers(false)
            }
        }
    }
}
