/*
 * Lets the user trace an area with a finger over a Google Map and lists rental properties found
 * inside it. When RentTraceView reports a finished outline, searchProperties thins its screen
 * points, projects them to map coordinates, draws them as a polygon and posts them as
 * nazotteLatLng. PropertyListTraceTask then turns the hits into ClusterManager items. Tapping a
 * cluster of up to 50 items, or a single item, selects its marker, scrolls the camera and loads
 * those properties into the bottom-sheet list through PropertyListTask. googleMap and
 * clusterManager exist only after onMapReady, traceTask blocks overlapping searches, and
 * selectedMarker is shared by the renderer, camera and sheet callbacks.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import java.util.Objects
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.buy.BukkenCdPredicate
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListParamDto
import jp.co.solnevan.android.suumo.rent.screen.tracemap.data.RentTraceMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.tracemap.ui.RentTraceMapBottomSheetBehavior
import jp.co.solnevan.android.suumo.rent.screen.tracemap.ui.RentTraceView
import jp.co.solnevan.android.suumo.rent.screen.tracemap.ui.adapter.RentTraceMapAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentMapNotesDialogFragment
import calvizo.core.util.DisplayUtil

/**
 * The activity is itself the listener for trace strokes, progress-dialog cancels, button clicks,
 * map readiness, camera moves and cluster taps, so all of those callbacks meet in one shared set
 * of fields.
 */
class RentTraceMapActivity : BaseActivity(),
    RentTraceView.TouchListener,
    ProgressDialogFragment.DialogListener,
    View.OnClickListener,
    OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener,
    ClusterManager.OnClusterClickListener<RentTraceMapActivity.TraceClusterItem>,
    ClusterManager.OnClusterItemClickListener<RentTraceMapActivity.TraceClusterItem> {
    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val DEFAULT_INDEX = 0
    }


    /**
     * Filled by appComponent.injectRentTraceMapActivity in onCreate, and used at the end of
     * onCreate, so injection has to stay ahead of the beacon call there.
     */
    @Inject
    lateinit var analytics: RentTraceMapAnalytics

    /**
     * Non-null only while a current-location lookup runs. requestCurrentLocation refuses to start
     * a second lookup while it is set, and every method of SuumoLocationClientCallback sets it
     * back to null.
     */
    var locationClient: SuumoLocationClient? = null
    /**
     * Outline search in flight. searchProperties returns at once while this is set, and each
     * PropertyListTraceTask callback clears it, including onSuccess with a null body, which goes
     * through onError.
     */
    var traceTask: ApiTask<*>? = null
    /**
     * Bottom-sheet list request. refreshPropertyList cancels the previous one before replacing it,
     * and onDestroy cancels it as well.
     */
    var listTask: ApiTask<*>? = null

    /**
     * True only during the close-and-reopen in refreshPropertyList, so the STATE_HIDDEN callback
     * in TraceBottomSheetCallback does not drop the marker that was just selected.
     * finishSettingAction resets it.
     */
    var sheetSuppressed = false
    /**
     * Highlighted marker. Its snippet holds the item count that deselectMarker needs to redraw the
     * plain icon. It is set to null whenever the renderer reports changed clusters.
     */
    var selectedMarker: Marker? = null
    /**
     * Zoom seen on the previous camera move. onCameraMove compares against it so that panning
     * keeps a selection and zooming drops it.
     */
    var lastZoom = 0f
    /**
     * Map coordinates of the thinned outline from the last traced search. It is used both for the
     * drawn polygon and for the serialized nazotteLatLng string.
     */
    val polygonPoints = ArrayList<LatLng>()
    /**
     * Codes of the tapped cluster or item. refreshPropertyList sends them as propertyCd.
     */
    val selectedPropertyCds = ArrayList<String>()

    /**
     * Last outline search response. The list button reads it with `!!`. setTraceMode enables that
     * button only when the title lacks "--", which searchProperties puts there and a successful
     * PropertyListTraceTask replaces.
     */
    var traceResult: PropertyListResponseDto? = null
    /**
     * Last bottom-sheet response. Favorite taps look up their item here by code.
     */
    var listResult: PropertyListResponseDto? = null
    /**
     * Comes from the saved state when one exists, otherwise from the intent. searchProperties
     * mutates its propertyRequest in place, and onActivityResult replaces it, so
     * onSaveInstanceState carries the current request across recreation.
     */
    lateinit var paramDto: RentTraceMapParamDto
    lateinit var adapter: RentTraceMapAdapter

    /**
     * Built in onCreate from the application context and used to log each successful outline
     * search.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    @Inject
    lateinit var mylistRepository: MylistRepository

    /**
     * Assigned in onMapReady. Most methods use it without a check, so they must not run before the
     * map is ready. onActivityResult and onLocationFound check isInitialized first.
     */
    lateinit var googleMap: GoogleMap
    lateinit var clusterManager: ClusterManager<TraceClusterItem>

    lateinit var toolbar: Toolbar
    lateinit var traceView: RentTraceView
    lateinit var conditionChangeButtonLayout: FrameLayout
    lateinit var conditionChangeButtonTextView: TextView
    lateinit var displayListButtonLayout: FrameLayout
    lateinit var displayListButtonTextView: TextView
    lateinit var traceButtonCardView: CardView
    lateinit var traceCloseButtonCardView: CardView

    /**
     * The cast requires the bottom-sheet view in the layout to use
     * RentTraceMapBottomSheetBehavior, otherwise onCreate throws ClassCastException.
     */
    lateinit var bottomSheetBehavior: RentTraceMapBottomSheetBehavior<View>
    lateinit var closeImageView: ImageView
    lateinit var headerBarView: View
    lateinit var errorLayout: LinearLayout
    lateinit var bottomSheetListView: ListView
    lateinit var progressBar: ProgressBar

    /**
     * Configures the map and wires clustering, then centers the camera at zoom 14 on the last
     * traced position, falling back to the capital coordinates for the flow's sourceId.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // 地図の種類　- 通常
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        this.googleMap.setIndoorEnabled(false)
        this.googleMap.setOnCameraMoveListener(this)

        //クラスター表示周り
        this.clusterManager = ClusterManager<TraceClusterItem>(this, this.googleMap)
        this.clusterManager.setRenderer(TraceClusterRenderer())
        this.clusterManager.setOnClusterClickListener(this)
        this.clusterManager.setOnClusterItemClickListener(this)
        // The cluster manager is installed as the camera-idle and marker-click listener, so
        // clusters are recomputed when the camera settles and marker taps reach onClusterClick and
        // onClusterItemClick.
        this.googleMap.setOnCameraIdleListener(clusterManager)
        this.googleMap.setOnMarkerClickListener(clusterManager)

        //ズーム、動き関連の設定
        val uiSettings = this.googleMap.getUiSettings()
        uiSettings.setMyLocationButtonEnabled(false)
        uiSettings.setZoomControlsEnabled(false)
        uiSettings.setTiltGesturesEnabled(false)

        //表示したい場所を決める
        val latitude = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("rent_trace_last_searched_location_latitude", "")
        val longitude = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("rent_trace_last_searched_location_longitude", "")
        // A map lookup keyed by beaconFlowData.sourceId, so it yields null when that id has no
        // entry.
        val center: LatLng? =
            PrefecturalCapitals.capitalLatLngs[beaconFlowData.sourceId] as LatLng?
        val userCenter: LatLng?

        if (SuumoStringUtil.allNotBlank(latitude, longitude)) {
            // Saved in map coordinates (see searchProperties), so they are used as they are.
            userCenter = LatLng(latitude!!.toDouble(), longitude!!.toDouble())
        } else {
            userCenter = null
        }

        val location: LatLng? = if (userCenter != null) userCenter else center
        MapUtil.moveCameraToZoom(this.googleMap, 14f, location)
    }

    /**
     * Shows the "progressBack" progress dialog while the outline is processed. Cancelling it
     * reaches onCancelled2 and closes the screen, and PropertyListTraceTask dismisses it when the
     * search ends.
     */
    override fun onStrokeFinished() {
        DialogUtil.showProgressDialog(
            supportFragmentManager,
            null,
            "progressBack"
        )
    }

    /**
     * Resets the count to "--", which later keeps the list button disabled, and clears the
     * previous polygon and markers before a new stroke is drawn.
     */
    override fun onStrokeStarted() {
        setTitleCount("--")
        googleMap.clear()
    }

    /**
     * Tag "progressBack" is the search dialog: cancelling it stops all trace work and finishes the
     * activity. Tag "progress" is the location dialog: cancelling it removes the pending timeout,
     * disconnects the client and reports the lookup as finished.
     */
    override fun onCancelled2(tag: String) {
        if ("progressBack" == tag) {
            cancelTasks()
            finish()
        } else if ("progress" == tag) {
            val locationClient = this.locationClient
            if (locationClient != null) {
                locationClient.handler.removeCallbacks(locationClient.timeoutRunnable)
                locationClient.disconnect()
                locationClient.resultListener.onLocationFinished()
            }
        }
    }

    /**
     * A completed outline starts search type 1, the only type that rebuilds the polygon from the
     * traced points.
     */
    override fun onOutlineComplete() {
        searchProperties(1)
    }

    /**
     * Stops the outline search, any location lookup and the trace view's outline task. listTask is
     * not touched here, so onDestroy cancels it separately. The isInitialized check keeps this
     * from throwing when traceView was never bound.
     */
    fun cancelTasks() {
        TaskUtil.cancel(traceTask)
        // A running location lookup stops too, so neither its fix nor its timeout reaches a
        // closed screen.
        locationClient?.run {
            handler.removeCallbacks(timeoutRunnable)
            disconnect()
        }
        if (::traceView.isInitialized) {
            val task = traceView.outlineTask
            if (task != null) {
                if (!task.isCancelled) {
                    task.cancel(true)
                }
            }
        }
    }

    /**
     * Passing true enters drawing mode: below zoom 11 the camera moves to 11 at the same target,
     * the previous outline is cleared, the bottom buttons are disabled and any selection and sheet
     * are removed. For example zoom 9.5 becomes 11, while zoom 13 is left alone. Passing false
     * re-enables the condition button only when the request already carries an outline string, and
     * the list button only when the title holds a real count.
     */
    fun setTraceMode(b: Boolean) {
        if (b) {
            if (googleMap.cameraPosition.zoom < 11f) {
                MapUtil.moveCameraToZoom(googleMap, 11f, googleMap.cameraPosition.target)
            }
            traceView.outlinePoints.clear()
            traceView.setVisibility(View.VISIBLE)
            conditionChangeButtonLayout.setEnabled(false)
            conditionChangeButtonTextView.setEnabled(false)
            displayListButtonLayout.setEnabled(false)
            displayListButtonTextView.setEnabled(false)
            traceButtonCardView.setVisibility(View.GONE)
            traceCloseButtonCardView.setVisibility(View.VISIBLE)
            deselectMarker()
            hideBottomSheet()
        } else {
            traceView.setVisibility(View.INVISIBLE)
            conditionChangeButtonLayout.setEnabled(!TextUtils.isEmpty(paramDto.propertyRequest!!.nazotteLatLng))
            conditionChangeButtonTextView.setEnabled(!TextUtils.isEmpty(paramDto.propertyRequest!!.nazotteLatLng))
            displayListButtonLayout.setEnabled(!toolbar.getTitle().toString().contains("--"))
            displayListButtonTextView.setEnabled(!toolbar.getTitle().toString().contains("--"))
            traceButtonCardView.setVisibility(View.VISIBLE)
            traceCloseButtonCardView.setVisibility(View.GONE)
        }
    }

    /**
     * Example: "120" yields the formatted title followed by "件", and "999", the count that
     * searchProperties requests, yields the title followed by "+". The "--" placeholder is what
     * setTraceMode tests to keep the list button disabled.
     */
    fun setTitleCount(totalHits: String) {
        val sb = StringBuilder(getString(R.string.label_common_rent_trace_title, totalHits))
        val paramStr = if ("999" == totalHits) "+" else "件"
        toolbar.setTitle(sb.append(paramStr))
    }

    /**
     * A hidden sheet is expanded at once. An open sheet is hidden and then expanded again 500 ms
     * later by finishSettingAction, with sheetSuppressed set so the hide does not deselect the
     * marker. The list is then reset and the selected codes are requested.
     */
    fun refreshPropertyList() {
        val bottomSheetBehavior = bottomSheetBehavior
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            // 一度閉じてから開き直す
            sheetSuppressed = true
            hideBottomSheet()
            Handler(Looper.getMainLooper()).postDelayed(this::finishSettingAction, 500L)
        }

        progressBar.setVisibility(View.VISIBLE)
        errorLayout.setVisibility(View.GONE)
        adapter.clear()
        bottomSheetListView.smoothScrollToPosition(0)

        val param = PropertyListRequestDto()
        param.gik = "1"
        val requestDto = paramDto.propertyRequest!!
        param.type = requestDto.type
        param.sort = requestDto.sort
        param.propertyCd = selectedPropertyCds
        // onClusterClick returns false for clusters over 50, so this count of "50" covers every
        // code that can be selected.
        param.count = "50"

        TaskUtil.cancel(listTask)
        listTask =
            RentBuyApi.PropertyList.createPropertyListTask(this, PropertyListTask(), param.toParam())
    }

    /**
     * Second half of the close-and-reopen. The sheet is expanded first and only then is the
     * suppression flag cleared.
     */
    private fun finishSettingAction() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetSuppressed = false
    }

    /**
     * Request 1 returns from the condition screen and request 2 from the list screen, and only
     * RESULT_OK is handled. Neither path rebuilds the outline: the returned request is searched
     * with whatever nazotteLatLng it holds. Both skip the search until the map is ready, because
     * searchProperties needs clusterManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                1 -> {
                    paramDto.propertyRequest =
                        data!!.getParcelableExtra<PropertyListRequestDto>(PropertyListRequestDto::class.java.canonicalName)
                    val requestDto = paramDto.propertyRequest
                    // An empty sort gets "9", the same default that searchProperties applies to
                    // traced searches.
                    if (requestDto != null && TextUtils.isEmpty(requestDto.sort)) paramDto.propertyRequest!!.sort = "9"
                    if (::googleMap.isInitialized) {
                        searchProperties(2)
                    }
                }
                2 -> {
                    paramDto.propertyRequest =
                        data!!.getParcelableExtra<PropertyListRequestDto>(PropertyListRequestDto::class.java.canonicalName)
                    if (::googleMap.isInitialized) {
                        searchProperties(3)
                        analytics.sendBeacon()
                    }
                }
            }
        }
    }

    /**
     * Routes every button on the screen. The condition and list buttons start screens whose
     * results come back in onActivityResult with request codes 1 and 2. The current-location
     * button checks location services, then permissions, before starting a lookup.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.renttracemap_condition_change_button_layout -> {
                val param = RentConditionsParamDto(
                    paramDto.propertyRequest,
                    4,
                    true
                )
                val intent = IntentUtil.createParcelableIntent(this, RentConditionsActivity::class.java, param)
                startActivityForResult(intent, 1)
            }
            R.id.renttracemap_display_list_button_layout -> {
                val paramList = RentTraceListParamDto()
                val items = ArrayList<String>()
                paramList.labels = items
                // Collects the code of every item from the last outline search, in response order,
                // for the list screen.
                val iterator: Iterator<PropertyListResponseDto.Item> = traceResult!!.item.iterator()
                while (iterator.hasNext()) {
                    val item: PropertyListResponseDto.Item = iterator.next()
                    items.add(item.bukkenCd)
                }
                paramList.propertyRequest = paramDto.propertyRequest
                val intent = IntentUtil.createParcelableIntent(this, RentTraceListActivity::class.java, paramList)
                startActivityForResult(intent, 2)
            }
            // Entering trace mode also hides the info balloon.
            R.id.rent_renttracemap_trace_button_cardview -> setTraceMode(true).also { findViewById<View>(R.id.renttracemap_info_balloon).setVisibility(View.GONE) }
            R.id.rent_renttracemap_trace_close_button_cardview -> setTraceMode(false)
            R.id.rent_renttracemap_bottomsheet_close_imageview -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            R.id.renttracemap_info_button_layout -> RentMapNotesDialogFragment().showDialogFragment(this, "mapNote", true)
            R.id.rent_renttracemap_current_location_button_cardview -> {
                val data = analytics.createBeaconData()
                analytics.repository.trackEventBeacon("TapGenzaichi", data)
                if (!SuumoLocationClient.isLocationEnabled(this)) {
                    SuumoViewUtil.showToast(
                        getApplicationContext(),
                        Toast.LENGTH_SHORT,
                        getString(R.string.label_rent_renttracemap_deny_location_permission_message)
                    )
                    return
                }
                val locationPermissions = PermissionUtil.LOCATION_PERMISSIONS
                // When a permission is missing, request code 100 is used, and the answer continues
                // in onRequestPermissionsResult.
                if (!PermissionUtil.hasAllPermissions(this, locationPermissions.toTypedArray())) {
                    ActivityCompat.requestPermissions(this, locationPermissions.toTypedArray(), 100)
                    return
                }
                requestCurrentLocation()
            }
        }
    }

    /**
     * Injection runs first because analytics and mylistRepository are used further down. Both list
     * buttons start disabled until a search succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTabContentLayout(R.layout.activity_renttracemap)
        val suumoApplication = application as SuumoApplication
        val appComponent = suumoApplication.appComponent
        Objects.requireNonNull(appComponent)
        appComponent!!.injectRentTraceMapActivity(this)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        // The saved state wins over the intent, so a request changed by earlier searches survives
        // recreation.
        if (savedInstanceState == null) {
            paramDto = getIntent().getParcelableExtra<RentTraceMapParamDto>(RentTraceMapParamDto::class.java.canonicalName)!!
        } else {
            paramDto = savedInstanceState.getParcelable<RentTraceMapParamDto>(RentTraceMapParamDto::class.java.canonicalName)!!
        }
        toolbar = findViewById<Toolbar>(R.id.rent_renttracemap_toolbar)
        setTitleCount("--")
        ToolbarHelper.setUpNavigation(toolbar, this)
        conditionChangeButtonLayout = findViewById<FrameLayout>(R.id.renttracemap_condition_change_button_layout)
        conditionChangeButtonLayout.setOnClickListener(this)
        conditionChangeButtonLayout.setEnabled(false)
        conditionChangeButtonTextView = findViewById<TextView>(R.id.renttracemap_condition_change_button_textview)
        conditionChangeButtonTextView.setEnabled(false)
        displayListButtonLayout = findViewById<FrameLayout>(R.id.renttracemap_display_list_button_layout)
        displayListButtonLayout.setOnClickListener(this)
        displayListButtonLayout.setEnabled(false)
        displayListButtonTextView = findViewById<TextView>(R.id.renttracemap_display_list_button_textview)
        displayListButtonTextView.setEnabled(false)
        traceView = findViewById<RentTraceView>(R.id.rent_renttracemap_traceview)
        traceView.setTouchListener(this)
        traceButtonCardView = findViewById<CardView>(R.id.rent_renttracemap_trace_button_cardview)
        traceButtonCardView.setOnClickListener(this)
        traceCloseButtonCardView = findViewById<CardView>(R.id.rent_renttracemap_trace_close_button_cardview)
        traceCloseButtonCardView.setOnClickListener(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment?
        if (mapFragment == null) {
            // Without the map fragment the screen closes before the bottom sheet and adapter are
            // set up.
            finish()
            return
        }
        mapFragment.getMapAsync(this)

        val bottomSheet = findViewById<View>(R.id.rent_renttracemap_bottomsheet_layout)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet) as RentTraceMapBottomSheetBehavior<View>
        // setHideable(true) has to come before hideBottomSheet, because a behavior that is not
        // hideable does not enter STATE_HIDDEN.
        bottomSheetBehavior.setHideable(true)
        hideBottomSheet()
        bottomSheetBehavior.addBottomSheetCallback(TraceBottomSheetCallback())
        bottomSheetBehavior.anchorView = findViewById<View>(R.id.rent_renttracemap_bottomsheet_header)
        findViewById<View>(R.id.rent_renttracemap_bottomsheet_header).setOnClickListener(InquiryConfirmClickListener(this, 9))
        closeImageView = findViewById<ImageView>(R.id.rent_renttracemap_bottomsheet_close_imageview)
        closeImageView.setOnClickListener(this)
        headerBarView = findViewById<View>(R.id.rent_renttracemap_bottomsheet_header_bar_view)
        errorLayout = findViewById<LinearLayout>(R.id.rent_renttracemap_bottomsheet_error_layout)
        bottomSheetListView = findViewById<ListView>(R.id.rent_renttracemap_bottomsheet_bottomsheetlistview)
        progressBar = findViewById<ProgressBar>(R.id.rent_renttracemap_bottomsheet_progress_bar)
        // Item taps open the detail screen for that code. Favorite taps find the item in
        // listResult and branch on the result of addChintaiItem: 0 sends the add beacon, 1 removes
        // the item and sends the remove beacon, and 2 shows the limit dialog. Every branch except
        // the dialog refreshes the adapter marks.
        adapter = RentTraceMapAdapter(this, object : RentTraceMapAdapter.ActionListener {
            override fun onItemClicked(bc: String) {
                if (bc == null) {
                    return
                }
                val dto: RentDetailParamDto = RentDetailParamDto.fromPropertyCd(bc)
                dto.isJukoTop = true
                startActivity(IntentUtil.createParcelableIntent(this@RentTraceMapActivity, RentPropertyDetailActivity::class.java, dto))
            }

            override fun onFavoriteClicked(bc: String) {
                if (bc != null && mylistRepository.isActionAllowed()) {
                    val target = listResult!!.item.stream()
                        .filter(BukkenCdPredicate(bc, 1))
                        .findFirst()
                        .orElse(null)
                    if (target != null) {
                        val result = mylistRepository.addChintaiItem(target)
                        when (result) {
                            0 -> {
                                val data = analytics.createBeaconData()
                                data.params.add(BeaconUtil.buildKissParamFromItem(target))
                                data.params.add(Param("mylist_type", "mylist_nazotte_map_cassette"))
                                analytics.repository.trackEventBeacon("AddMylist", data)
                                adapter.refreshBrowsedAndFavorites()
                            }
                            1 -> {
                                mylistRepository.removeChintai(target.bukkenCd)
                                val data = analytics.createBeaconData()
                                data.params.add(Param("bc", bc))
                                data.params.add(Param("mylist_type", "mylist_nazotte_map_cassette"))
                                analytics.repository.trackEventBeacon("RemoveMylist", data)
                                adapter.refreshBrowsedAndFavorites()
                            }
                            2 -> {
                                AlertDialogFragmentX.Manager(
                                    "alert",
                                    getString(R.string.label_common_mylist_limit_dialog_title),
                                    getString(R.string.label_common_mylist_limit_dialog_body),
                                    true
                                ).show(this@RentTraceMapActivity)
                            }
                        }
                    }
                }
            }
        }, ArrayList<PropertyListResponseDto.Item?>())
        // The adapter starts with an empty list. Rows arrive only through PropertyListTask.
        bottomSheetListView.setAdapter(adapter)
        val types = ArrayList<String>()
        // The request type is overwritten with this single value, replacing whatever the intent
        // supplied.
        types.add("040")
        paramDto.propertyRequest!!.type = types
        findViewById<View>(R.id.renttracemap_info_button_layout).setOnClickListener(this)
        findViewById<View>(R.id.rent_renttracemap_current_location_button_cardview).setOnClickListener(this)
        val flowData = beaconFlowData
        // routeValue set here is sent later as the "dousen" parameter in PropertyListTask.
        analytics.pageId = flowData.searchType
        analytics.routeValue = flowData.sessionId
        analytics.sendBeacon()
    }

    /**
     * Stored under the same canonical-name key that onCreate reads it back with.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(RentTraceMapParamDto::class.java.canonicalName, paramDto)
        super.onSaveInstanceState(bundle)
    }

    /**
     * Stops the outline search, location lookup, outline task and bottom-sheet request together.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTasks()
        TaskUtil.cancel(listTask)
    }

    /**
     * Example: lastZoom 14.0 and a camera zoom of 14.5 with a selection drops the selection and
     * hides the sheet. A pan at 14.0 changes nothing. lastZoom is updated on every move either
     * way.
     */
    override fun onCameraMove() {
        if (lastZoom.compareTo(googleMap.cameraPosition.zoom) != 0 && selectedMarker != null) {
            deselectMarker()
            hideBottomSheet()
        }
        lastZoom = googleMap.cameraPosition.zoom
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 is the request code used in onClick for the current-location button. An interrupted
        // request delivers empty arrays and is ignored.
        if (100 != requestCode || permissions.isEmpty() || grantResults.isEmpty()) {
            return
        }
        // Any granted permission starts the lookup. When all are denied, only permissions[0]
        // decides between the explanation dialog and the long "always denied" toast.
        if (PermissionUtil.anyGranted(grantResults)) {
            requestCurrentLocation()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            val manager = AlertDialogFragmentX.Manager(
                "permissionDeniedConfirm",
                "",
                getString(R.string.label_common_location_permission_denied_dialog_body),
                true
            )
            // The OK and back buttons run RentTraceMapPermissionTask with 0 and 1 respectively.
            manager.setPositiveButton(getString(R.string.label_common_ok_button)) { RentTraceMapPermissionTask(this, 0).invoke() }
            manager.setNegativeButton(getString(R.string.label_common_back_button)) { RentTraceMapPermissionTask(this, 1).invoke() }
            manager.show(this)
        } else {
            Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Refreshes the browsed and favorite marks each time the screen returns, for example after the
     * detail screen.
     */
    override fun onResume() {
        super.onResume()
        adapter.refreshBrowsedAndFavorites()
    }

    /**
     * Scrolls the selected marker to the horizontal center of traceView and the vertical center of
     * the area above the sheet's maximum height, lifted by 48dp more. Example: a 1080×1920 view
     * with an 800 px sheet gives a target of (540, 560). A marker at (700, 900) with 144 px of
     * offset then scrolls by (160, 196) over 500 ms.
     */
    fun scrollCameraToMarker() {
        val bottomSheetHeight = resources.getDimension(R.dimen.rent_renttracemap_bottomsheet_max_height).toInt()
        val offset = DisplayUtil.dpToPx(48, this)
        val markerPos = googleMap.projection.toScreenLocation(selectedMarker!!.getPosition())
        val mapOffset = Point(traceView.width / 2, (traceView.height - bottomSheetHeight) / 2)
        googleMap.animateCamera(
                CameraUpdateFactory.scrollBy((markerPos.x - mapOffset.x).toFloat(), (markerPos.y - mapOffset.y - offset).toFloat()),
                500, null
        )
    }

    /**
     * Type 1 is a traced outline, type 2 a return from the condition screen and type 3 a return
     * from the list screen. The call does nothing while traceTask is pending. Otherwise it clears
     * clusters, selection and sheet, fixes the request flags and a count of "999", and posts a
     * signed request that PropertyListTraceTask handles.
     */
    fun searchProperties(type: Int) {
        if (traceTask != null) {
            return
        }
        setTitleCount("--")
        clusterManager.clearItems()
        clusterManager.cluster()
        selectedMarker = null
        hideBottomSheet()

        val param = paramDto.propertyRequest!!
        param.liteKbn = "1"
        param.nayoseKbn = "1"
        param.touNayoseKbn = "0"
        param.nazotteKbn = "1"
        param.count = "999"
        if (type == 1) {
            val points = traceView.getOutlinePoints()
            // 点が多い場合は間引く
            var skip = 3
            if (points.size > 6000) {
                skip = Math.round(points.size / 2000f)
            }

            polygonPoints.clear()
            var pos = 0
            while (pos < points.size) {
                if (pos % skip == 0) {
                    polygonPoints.add(googleMap.projection.fromScreenLocation(points[pos]))
                }
                pos++
            }

            // No polygon is drawn when no point was kept.
            if (polygonPoints.size > 0) {
                val polygonOptions = PolygonOptions()
                polygonOptions.addAll(polygonPoints)
                        .fillColor(ContextCompat.getColor(getApplicationContext(), R.color.renttracemapactivity_trace_fill))
                        .strokeWidth(4f)
                        .strokeColor(ContextCompat.getColor(getApplicationContext(), R.color.gl_suumogreen))
                googleMap.addPolygon(polygonOptions)
            }

            if (TextUtils.isEmpty(param.sort)) {
                param.sort = "9"
            }

            // The camera center is sent through the inverse GeoUtil conversion, while the
            // preferences below keep the raw map values that onMapReady reads back.
            val target = googleMap.cameraPosition.target
            param.latitude = GeoUtil.inverseConvertLatitude(target.longitude, target.latitude)
            param.longitude = GeoUtil.inverseConvertLongitude(target.longitude, target.latitude)
            param.distance = "18"

            // なぞった範囲の座標を [{"緯度","経度"},...] の形式にする
            val sb = StringBuilder("[")
            var point: LatLng
            val iterator: Iterator<LatLng> = polygonPoints.iterator()
            while (iterator.hasNext()) {
                point = iterator.next()
                sb.append("{\"")
                sb.append(GeoUtil.inverseConvertLatitude(point.longitude, point.latitude))
                sb.append("\",\"")
                sb.append(GeoUtil.inverseConvertLongitude(point.longitude, point.latitude))
                sb.append("\"},")
            }
            // The last character removed is the trailing comma after the final point. Example: two
            // points give [{"a","b"},{"c","d"}].
            sb.deleteCharAt(sb.length - 1).append("]")
            param.nazotteLatLng = sb.toString()

            PreferenceUtil.putString(this, "rent_trace_last_searched_location_latitude", target.latitude.toString())
            PreferenceUtil.putString(this, "rent_trace_last_searched_location_longitude", target.longitude.toString())
        } else if (type == 2 || type == 3) {
            // Type 1 already has this dialog from onStrokeFinished, so only the returning paths
            // show it here.
            DialogUtil.showProgressDialog(
                supportFragmentManager,
                null,
                "progressBack"
            )
        }

        // The adapter takes its walk-time condition from the request before the results arrive.
        adapter.searchCondition = RentTraceMapAdapter.SearchCondition(param.walkTime)

        val callback: PropertyListTraceTask = PropertyListTraceTask()
        // Built directly as a signed v4 POST, unlike the list request, which goes through
        // createPropertyListTask.
        val task = ApiTask<PropertyListResponseDto>("post", getString(R.string.property_list_v4_url),
                RentBuyApi.buildSignedParams(
                    this,
                    param.toParam(),
                    R.string.suumo_api_v4_uid, R.string.suumo_api_key),
                PropertyListParser())
        task.enqueue(callback)
        traceTask = task
    }

    /**
     * Returns early when a services error dialog was shown or a lookup is already running.
     * Otherwise it shows a cancelable "progress" dialog, whose cancel is handled in onCancelled2.
     */
    fun requestCurrentLocation() {
        if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError") || locationClient != null) {
            return
        }
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progress")
        val client = SuumoLocationClient(applicationContext, SuumoLocationClientCallback())
        locationClient = client
        client.connect2()
    }

    /**
     * The icon is restored only when the renderer still knows the marker as a cluster or an item,
     * and the count comes from the snippet that selectMarker wrote. The selection is cleared
     * either way.
     */
    fun deselectMarker() {
        val renderer = clusterManager.getRenderer() as RentTraceMapActivity.TraceClusterRenderer
        if (renderer.getCluster(selectedMarker) != null || renderer.getClusterItem(selectedMarker) != null) {
            selectedMarker!!.setIcon(renderer.createClusterIcon(Integer.parseInt(selectedMarker!!.getSnippet()), false))
        }
        selectedMarker = null
    }

    fun hideBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Works as a toggle. With no selection, the marker is highlighted and its count stored.
     * Tapping the same marker again restores its plain icon. Tapping a different marker first
     * deselects the old one, then highlights the new one.
     */
    fun selectMarker(marker: Marker, count: Int) {
        val renderer = clusterManager.getRenderer() as RentTraceMapActivity.TraceClusterRenderer
        if (selectedMarker == null) {
            marker.setIcon(renderer.createClusterIcon(count, true))
            marker.setSnippet(count.toString())
            selectedMarker = marker
        } else if (marker.equals(selectedMarker)) {
            marker.setIcon(renderer.createClusterIcon(count, false))
            selectedMarker = null
        } else {
            deselectMarker()

            marker.setIcon(renderer.createClusterIcon(count, true))
            marker.setSnippet(count.toString())
            selectedMarker = marker
        }
    }

    /**
     * Clusters over 50 return false, leaving the tap to the map's default marker handling. These
     * are the clusters that onBeforeClusterRendered draws with the zoom layout. Smaller clusters
     * select their marker, collect every item code and load the list.
     */
    override fun onClusterClick(cluster: Cluster<TraceClusterItem>): Boolean {
        if (cluster.size > 50) {
            return false
        }
        val renderer = clusterManager.getRenderer() as RentTraceMapActivity.TraceClusterRenderer
        val marker = renderer.getMarker(cluster) ?: return false
        selectMarker(marker, cluster.size)
        scrollCameraToMarker()
        selectedPropertyCds.clear()
        for (item in cluster.items) {
            selectedPropertyCds.add(item.propertyCd)
        }
        refreshPropertyList()
        return true
    }

    /**
     * A single item is selected with a count of 1, matching the icon that
     * onBeforeClusterItemRendered gave it.
     */
    override fun onClusterItemClick(item: TraceClusterItem): Boolean {
        val renderer = clusterManager.getRenderer() as RentTraceMapActivity.TraceClusterRenderer
        val marker = renderer.getMarker(item) ?: return false
        selectMarker(marker, 1)
        scrollCameraToMarker()
        selectedPropertyCds.clear()
        selectedPropertyCds.add(item.propertyCd)
        refreshPropertyList()
        return true
    }

    /**
     * Collapsed shows the header bar, expanded shows the close icon. Hidden drops the selection
     * unless refreshPropertyList is in the middle of reopening the sheet.
     */
    inner class TraceBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                closeImageView.setVisibility(View.GONE)
                headerBarView.setVisibility(View.VISIBLE)
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                closeImageView.setVisibility(View.VISIBLE)
                headerBarView.setVisibility(View.GONE)
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN && selectedMarker != null && !sheetSuppressed) {
                deselectMarker()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Every result clears locationClient so that a later tap can start a new lookup.
     */
    inner class SuumoLocationClientCallback : SuumoLocationClient.OnLocationResultListener {
        override fun onLocationError(errorCode: Int) {
            locationClient = null
            DialogUtil.dismissDialog(supportFragmentManager, "progress")
            AlertDialogFragmentX.Manager("alert", "", getString(R.string.msg_renttracemap_search_location_error_dialog_body), true)
                .show(this@RentTraceMapActivity)
        }

        override fun onLocationFound(latitude: Double, longitude: Double) {
            locationClient = null
            DialogUtil.dismissDialog(supportFragmentManager, "progress")
            if (!::googleMap.isInitialized) { return }
            val googleMap: GoogleMap = googleMap
            // A SecurityException from a permission revoked meanwhile is ignored, and the camera
            // still moves.
            try {
                googleMap.setMyLocationEnabled(true)
            } catch (e: SecurityException) {
            }

            // The device position goes through GeoUtil.convert*, the same conversion applied to
            // property positions, before the camera moves to zoom 14.
            val latLng = LatLng(GeoUtil.convertLatitude(longitude, latitude), GeoUtil.convertLongitude(longitude, latitude))
            MapUtil.animateCameraToZoom(this@RentTraceMapActivity.googleMap, 14f, latLng)
        }

        override fun onLocationFinished() {
            locationClient = null
        }
    }

    /**
     * Holds an already converted position together with the property code that refreshPropertyList
     * sends. Title, snippet and z-index are null.
     */
    class TraceClusterItem(latitude: Double, longitude: Double, val propertyCd: String) : ClusterItem {
        val latLng: LatLng = LatLng(latitude, longitude)

        override fun getPosition(): LatLng {
            return latLng
        }

        override fun getTitle(): String? = null

        override fun getSnippet(): String? = null

        override fun getZIndex(): Float? = null
    }

    /**
     * An inner class, so it reads the activity's googleMap, clusterManager and selectedMarker. It
     * must therefore be created after both map fields are set.
     */
    inner class TraceClusterRenderer :
        DefaultClusterRenderer<TraceClusterItem>(applicationContext, googleMap, clusterManager),
        GoogleMap.OnCameraIdleListener {
        val iconGenerator: IconGenerator = IconGenerator(applicationContext)
        val zoomIconGenerator: IconGenerator = IconGenerator(applicationContext)

        /**
         * Selection is dropped whenever the clusters change, so deselectMarker is not called on a
         * marker from the previous rendering.
         */
        override fun onClustersChanged(clusters: Set<Cluster<TraceClusterItem>>) {
            super.onClustersChanged(clusters)
            selectedMarker = null
        }

        /**
         * Groups larger than minClusterSize always stay clusters. Smaller groups split into single
         * markers unless two items share exactly the same LatLng. Example: three distinct
         * positions give false, and three items with two at one point give true.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<TraceClusterItem>): Boolean {
            if (cluster.items.size <= minClusterSize) {
                // 同じ位置の物件が含まれる場合はクラスターのまま表示する
                val latLngSet: MutableList<LatLng> = ArrayList()
                var clusterItem: TraceClusterItem
                val iterator = cluster.items.iterator()
                while (iterator.hasNext()) {
                    clusterItem = iterator.next()
                    if (latLngSet.contains(clusterItem.latLng)) {
                        return true
                    }
                    latLngSet.add(clusterItem.latLng)
                }
                return false
            }
            return true
        }

        override fun onBeforeClusterItemRendered(clusterItem: TraceClusterItem, markerOptions: MarkerOptions) {
            markerOptions.icon(createClusterIcon(1, false))
        }

        /**
         * Example: a cluster of 50 gets the numbered icon from createClusterIcon, while 51 gets
         * the zoom layout from its own generator. onClusterClick never selects the larger ones.
         */
        override fun onBeforeClusterRendered(cluster: Cluster<TraceClusterItem>, markerOptions: MarkerOptions) {
            if (cluster.size < 51) {
                markerOptions.icon(createClusterIcon(cluster.size, false))
            } else {
                val clusterSize = cluster.size
                val markerView = getLayoutInflater().inflate(R.layout.ui_rent_tracemap_zoom_marker_view, null)
                val textView = markerView.findViewById<TextView>(R.id.rent_tracemap_cluster_marker_textview)
                textView.setText(clusterSize.toString())
                zoomIconGenerator.setBackground(null)
                zoomIconGenerator.setContentView(markerView)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(zoomIconGenerator.makeIcon()))
            }
        }

        /**
         * Inflates the selected or plain layout, writes the count and renders it to a bitmap with
         * the shared generator. The background is nulled so that only the inflated view is drawn.
         */
        fun createClusterIcon(clusterSize: Int, isSelected: Boolean): BitmapDescriptor {
                val markerView =
                    if (isSelected) getLayoutInflater().inflate(R.layout.ui_rent_tracemap_cluster_marker_selected_view, null)
                    else getLayoutInflater().inflate(R.layout.ui_rent_tracemap_cluster_marker_view, null)
                val textView = markerView.findViewById<TextView>(R.id.rent_tracemap_cluster_marker_textview)
                textView.setText(clusterSize.toString())
                iconGenerator.setBackground(null)
                iconGenerator.setContentView(markerView)
                return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        }

        override fun onCameraIdle() {
        }
    }

    /**
     * traceTask is cleared first so a new search can start. The title must be set before
     * setTraceMode(false), because that method reads the title to enable the list button. Zero
     * hits show the no-property dialog and leave the map empty, otherwise every item becomes a
     * cluster item at converted coordinates.
     */
    inner class PropertyListTraceTask : ApiTask.Callback<PropertyListResponseDto> {

        override fun onSuccess(data: PropertyListResponseDto?) {
            // An empty body is handled like a failed request.
            val responseBody = data ?: return onError(0, 0)
            traceTask = null
            traceResult = responseBody
            setTitleCount(responseBody.totalhits.toString())
            setTraceMode(false)
            val fm = supportFragmentManager
            DialogUtil.dismissDialog(fm, "progressBack")
            appsFlyerRepository.logListView("040", beaconFlowData.sourceId, paramDto.propertyRequest, responseBody.item)
            if (responseBody.totalhits == 0) {
                val manager = AlertDialogFragmentX.Manager("alert",
                        getString(R.string.label_common_no_property_dialog_title),
                        getString(R.string.msg_common_no_property_dialog_body), true)
                manager.show(this@RentTraceMapActivity)
            } else {
                val list = ArrayList<TraceClusterItem>()
                val itemIterator = responseBody.item.iterator()
                while (itemIterator.hasNext()) {
                    val item = itemIterator.next()
                    list.add(TraceClusterItem(GeoUtil.convertLatitude(item.lg, item.lt),
                            GeoUtil.convertLongitude(item.lg, item.lt), item.bukkenCd))
                }
                clusterManager.addItems(list)
                clusterManager.cluster()
            }
        }

        /**
         * Leaves trace mode with the title still "--", so the list button stays disabled, and
         * shows a network toast.
         */
        override fun onError(responseCode: Int, errorCode: Int) {
            traceTask = null
            setTraceMode(false)
            val fm = supportFragmentManager
            DialogUtil.dismissDialog(fm, "progressBack")
            SuumoViewUtil.showToast(
                    getApplicationContext(),
                    Toast.LENGTH_SHORT,
                    getString(R.string.msg_common_network_error_dialog_body))
        }

        override fun onCancelled() {
            traceTask = null
        }
    }

    /**
     * Adds the returned items to the sheet and sends a beacon built from the current request,
     * sort, conditions and item count. On error the spinner is replaced by the error layout.
     */
    inner class PropertyListTask : ApiTask.Callback<PropertyListResponseDto> {

        override fun onSuccess(data: PropertyListResponseDto?) {
            // An empty body is handled like a failed request.
            val responseBody = data ?: return onError(0, 0)
            listResult = responseBody
            adapter.addAll(responseBody.item)
            progressBar.setVisibility(View.GONE)
            val requestDto = paramDto.propertyRequest!!
            val items = responseBody.item
            val data = analytics.createBeaconData()
            data.addParam(Param("dousen", analytics.routeValue))
            data.addParam(Param("sort", requestDto.sort))
            data.addParams(BeaconUtil.rentConditionParams(requestDto))
            data.addParam(Param("sarayomi_type", "juko"))
            data.addParam(Param("sarayomi_cnt", "0"))
            data.addParam(Param("sarayomi_juko_num", items.size.toString()))
            data.addParam(BeaconUtil.buildKissParam(items))
            analytics.repository.trackEvent("SarayomiPropertyNazotte", data, BkRepository.Target.BEACON_KINESIS)
        }

        override fun onError(responseCode: Int, errorCode: Int) {
            progressBar.setVisibility(View.GONE)
            errorLayout.setVisibility(View.VISIBLE)
        }

        override fun onCancelled() {
        }
    }
}
