/*
 * Hosts the surrounding-area map for a property detail. onCreate reads the detail data and the
 * starting pin from the intent, binds the layout, starts asynchronous map loading through
 * MapReadyCallback and logs a view beacon. The marker handlers, which MapReadyCallback fills in,
 * are read by MapInteractionListener. The activity also serves as the bus-stop info-window
 * listener and as the drawer's listener: it turns a bus-stop tap into a BuyBusStopInfoActivity
 * launch and drawer checks into marker filtering. PointsTaskCallback rebuilds the facility markers
 * from a points response and then opens the drawer.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsSurroundingMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyBusStopInfoActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PointsResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.BusStopAroundMarkerHandler
import jp.co.solnevan.android.suumo.legacy.ui.PropertyMarkerHandler
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsSurroundingMapParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingDrawerView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingMarkerHandler

class MsSurroundingMapActivity : BaseActivity(), BusStopAroundMarkerHandler.OnInfoWindowClickListener,
        MsSurroundingDrawerView.SurroundingDrawerListener {

    /**
     * Set from the intent extra at the start of onCreate, before MapReadyCallback or any beacon
     * code reads it.
     */
    lateinit var detailResponseDto: MsDetailResponseDto

    /**
     * The facility request still in flight. Every PointsTaskCallback outcome sets it back to null,
     * and onDestroy cancels whatever is still held.
     */
    var pointsTask: ApiTask<PointsResponseDto>? = null

    /**
     * The three marker handlers below stay null until onMapReady assigns them, which is why every
     * caller uses safe calls.
     */
    var busStopHandler: BusStopAroundMarkerHandler? = null

    var propertyMarkerHandler: PropertyMarkerHandler? = null

    var surroundingMarkerHandler: MsSurroundingMarkerHandler? = null

    lateinit var binding: MsSurroundingMapActivityBinding
        private set

    /**
     * Chooses the starting camera target in onMapReady: 2 means the model-room pin, 1 means the
     * local pin, and any other value leaves the camera unmoved.
     */
    var center: Int = 0

    /**
     * When the user cancels this progress dialog, a SurroundingMapInvokeFunction built with this
     * activity is invoked.
     */
    val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        cancelListener = { SurroundingMapInvokeFunction(this@MsSurroundingMapActivity).invoke() }
    }

    var bounds: LatLngBounds? = null

    /**
     * Set to true only after a successful facility load.
     */
    var pointsLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is looked up under the parameter class's canonical name, and the !! on the
        // next line throws if the intent carries no such extra.
        val param = intent.getParcelableExtra<MsSurroundingMapParamDto>(MsSurroundingMapParamDto::class.java.canonicalName)
        detailResponseDto = param!!.msDetailResponseDto
        center = param.center

        // DataBinding
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.buy_detail_mssurroundingmap,
                SuumoBindingComponent())
        // <editor-fold desc="toolbar">
        binding.apply {
            toolbar.setTitle(R.string.label_buy_detail_mssurroundingmap_title)
            // Called after setTitle so the navigation set up on this same toolbar belongs to this
            // activity.
            ToolbarHelper.setUpNavigation(toolbar, this@MsSurroundingMapActivity)
        }
        // </editor-fold>

        (supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync(MapReadyCallback(this))

        // ビーコン
        BeaconTracker.trackView(
                this,
                BeaconData(MsSurroundingMapActivity::class.java)
                        .apply {
                            // The beacon carries the project code and a copy of MsParam.PARAM_16
                            // with its kid and rnm values set from this activity.
                            params.add(NcParam(detailResponseDto.projectCd))
                            params.add(MsParam.PARAM_16.copyParams().apply {
                                setKid(this@MsSurroundingMapActivity)
                                setRnmFromActivity(this@MsSurroundingMapActivity)
                            })
                        }, DEFAULT_CODE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the facility request and the bus-stop handler's request through TaskUtil, so
        // their callbacks, which dismiss dialogs and add markers, are asked to stop once the
        // activity is destroyed.
        TaskUtil.cancel(pointsTask)
        busStopHandler?.let { TaskUtil.cancel(it.apiTask) }
    }

    /**
     * Builds the parameters for the bus-stop detail screen. For example, title A and snippet B
     * give the bus name "A／B", and the stop's coordinates are passed as strings.
     */
    override fun onInfoWindowClick(busStop: BusStopAroundMarkerHandler.BusStop) {
        val paramDto = BuyBusStopInfoParamDto()
        paramDto.busName = busStop.title + "／" + busStop.snippet
        paramDto.busCode = busStop.code
        paramDto.latitude = busStop.position.latitude.toString()
        paramDto.longitude = busStop.position.longitude.toString()

        // The property's coordinates are parsed and then run through the inverse conversion, which
        // takes the longitude first and the latitude second.
        val latLng = GeoUtil.parseLatLng(detailResponseDto.jgdIdo, detailResponseDto.jgdKeido)
        val pos = LatLng(
                GeoUtil.inverseConvertLatitude(latLng.longitude, latLng.latitude),
                GeoUtil.inverseConvertLongitude(latLng.longitude, latLng.latitude))
        paramDto.propertyLatitude = pos.latitude.toString()
        paramDto.propertyLongitude = pos.longitude.toString()

        paramDto.propertyName = detailResponseDto.projectNm
        paramDto.propertyAddress = detailResponseDto.jushoTotalDisp
        // Both flags are set to true on every launch from this screen.
        paramDto.isGenchiPin = true
        paramDto.fromMs = true
        val intent = IntentUtil.createParcelableIntent(this, BuyBusStopInfoActivity::class.java, paramDto)
        startActivity(intent)
    }

    /**
     * Passes the drawer's checked category codes straight to the surrounding marker handler, which
     * has not been created if the map is not ready yet.
     */
    override fun onCategoriesChecked(checkedCategoryCds: ArrayList<*>) {
        surroundingMarkerHandler?.showCategories(checkedCategoryCds)
    }

    /**
     * The drawer sits at the END edge and opens with animation.
     */
    override fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.END, true)
    }

    override fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Receives the facility request's result. Every path clears pointsTask; error and success also
     * dismiss the progress dialog, but cancellation does not.
     */
    inner class PointsTaskCallback : ApiTask.Callback<PointsResponseDto> {

        override fun onError(errorCode: Int, exception: Int) {
            pointsTask = null
            progressManager.dismiss(this@MsSurroundingMapActivity)
            // A failed request shows a communication-error alert and leaves the existing markers
            // on the map.
            AlertDialogFragmentX.Manager("alertBack", "",
                    getString(R.string.msg_common_communication_error_alert_dialog_body))
                    .show(this@MsSurroundingMapActivity)
        }

        override fun onCancelled() {
            pointsTask = null
        }

        override fun onSuccess(result: PointsResponseDto?) {
            pointsTask = null
            progressManager.dismiss(this@MsSurroundingMapActivity)

            // All markers from an earlier load are removed from the map and the collection is
            // emptied before new ones are added, so repeated loads do not stack duplicates.
            surroundingMarkerHandler?.let { handler ->
                val stopMarkerSet = handler.markers
                stopMarkerSet.forEach { it.key.remove() }
                stopMarkerSet.clear()
                //Markerの追加
                result?.features?.let { features ->
                    features.forEach { feature ->
                        feature.geometry?.let { geometry ->
                            val coordinates = geometry.coordinates
                            // Coordinates are in longitude-then-latitude order. For example
                            // [139.7, 35.6] becomes LatLng(35.6, 139.7). A feature is skipped if
                            // it has fewer than two values or if either value is exactly 0.0.
                            if (coordinates != null && coordinates.size >= 2 && coordinates[0] != 0.0 && coordinates[1] != 0.0) {
                                feature.properties?.let { properties ->
                                    if (handler.iconInfoMap[properties.category] != null) {

                                        val iconInfo = handler.iconInfoMap[feature.properties.category] as MsSurroundingMarkerHandler.IconInfo?
                                        val marker = iconInfo?.let { icon ->
                                            MsSurroundingMarkerHandler.MarkerInfo().apply {
                                                this.name = feature.properties.name
                                                this.category = feature.properties.category
                                                this.latLng = LatLng(coordinates[1] as Double, coordinates[0] as Double)
                                                this.iconInfo = icon
                                            }
                                        }

                                        if (marker != null) {
                                            val markerOptions = MarkerOptions().apply {
                                                position(marker.latLng)
                                                snippet(marker.name)
                                                title(marker.name)
                                                icon(BitmapDescriptorFactory.fromResource(marker.iconInfo.iconRes))
                                            }
                                            // addMarker can return null, and only markers actually
                                            // placed are recorded with their MarkerInfo.
                                            val topicMarker = handler.googleMap.addMarker(markerOptions)

                                            if (topicMarker != null) {
                                                //コレクションに追加
                                                stopMarkerSet[topicMarker] = marker
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            // After the rebuild, showCategories is called with an empty selection, the same kind
            // of list the drawer passes through onCategoriesChecked.
            surroundingMarkerHandler?.showCategories(listOf<String>())

            pointsLoaded = true

            // The drawer opens once the facilities are loaded, so a category can be picked.
            openDrawer()
        }
    }

    companion object {

        /**
         * Passed as the code argument to the view beacon in onCreate.
         */
        private const val DEFAULT_CODE = 0
    }
}
