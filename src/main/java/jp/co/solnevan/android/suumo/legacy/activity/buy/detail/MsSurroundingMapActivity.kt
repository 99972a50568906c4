/*
 * Shows a map of a property's surroundings: onCreate reads a parameter DTO from the intent, sets
 * up the toolbar and map fragment, and logs a view beacon. When a points request succeeds,
 * PointsTaskCallback clears the surrounding-marker handler's markers and adds one marker per
 * feature that has usable coordinates and a known category. It then resets the checked categories
 * to an empty list. Tapping a bus stop info window opens BuyBusStopInfoActivity with both the
 * stop's and the property's coordinates. The drawer listener callbacks close the end drawer and
 * forward checked category codes to the marker handler.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.util.ArrayList
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsSurroundingMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsSurroundingMapParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PointsResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.BusStopAroundMarkerHandler
import jp.co.solnevan.android.suumo.legacy.ui.PropertyMarkerHandler
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsSurroundingDrawerView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsSurroundingMarkerHandler
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class MsSurroundingMapActivity : BaseActivity(), BusStopAroundMarkerHandler.OnInfoWindowClickListener, MsSurroundingDrawerView.SurroundingDrawerListener {

    /**
     * Assigned in onCreate from the intent DTO, so reading it before onCreate throws.
     */
    lateinit var detailResponseDto: MsDetailResponseDto
    /**
     * Kept so the progress dialog's cancel listener and onDestroy can cancel the request; each
     * callback path sets it back to null.
     */
    private var apiTask: ApiTask<*>? = null
    private var busStopAroundMarkerHandler: BusStopAroundMarkerHandler? = null
    private var propertyMarkerHandler: PropertyMarkerHandler? = null
    private var surroundingMarkerHandler: MsSurroundingMarkerHandler? = null
    private lateinit var binding: MsSurroundingMapActivityBinding
    private var center = 0
    private var mapBounds: LatLngBounds? = null
    /**
     * Set to true only in onSuccess, after the markers have been rebuilt.
     */
    private var loaded = false

    /**
     * Cancelling this progress dialog also cancels the pending apiTask.
     */
    private val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        setOnCancelListener {
            TaskUtil.cancel(apiTask)
        }
    }

    /**
     * The success path rebuilds the markers, the error path shows an alert, and the cancel path
     * only drops the task reference.
     */
    inner class PointsTaskCallback : ApiTask.Callback<PointsResponseDto> {
        override fun onSuccess(dto: PointsResponseDto?) {
            apiTask = null
            progressManager.dismiss(this@MsSurroundingMapActivity)

            surroundingMarkerHandler?.run {
                // Old markers are removed from the map and the table is cleared first, so a
                // repeated success never leaves duplicates.
                markers.forEach { it.key.remove() }
                markers.clear()
                // アイコンを表示
                dto?.features?.forEach { feature ->
                    val coordinatesDto = feature.geometry?.coordinates
                    // Needs at least two values, neither exactly 0.0; for example [139.7, 35.6]
                    // passes, but [0.0, 35.6] is skipped. Index 0 is used as longitude and index 1
                    // as latitude when the LatLng is built.
                    if (coordinatesDto != null && coordinatesDto.size >= 2 &&
                            coordinatesDto[0] != 0.0 && coordinatesDto[1] != 0.0) {
                        feature.properties?.also { properties ->
                            if (iconInfos[properties.category] != null) {
                                iconInfos[feature.properties.category]?.also { markerList ->
                                    val markerInfo = MsSurroundingMarkerHandler.createMarkerInfo(
                                            feature.properties.name,
                                            feature.properties.category,
                                            LatLng(coordinatesDto[1], coordinatesDto[0]),
                                            markerList)
                                    // A null result from createMarkerInfo is skipped without a
                                    // marker.
                                    if (markerInfo != null) {
                                        val options = MarkerOptions()
                                        options.position(markerInfo.latLng)
                                        options.snippet(markerInfo.name)
                                        options.title(markerInfo.name + "title")
                                        options.icon(BitmapDescriptorFactory.fromResource(markerInfo.iconInfo.iconResId))

                                        // Only a non-null marker is recorded, keyed by the map
                                        // marker with its info as the value.
                                        val mapMarker = map.addMarker(options)
                                        if (mapMarker != null) {
                                            markers[mapMarker] = markerInfo
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs even when surroundingMarkerHandler or dto is null; the safe call makes it a
            // no-op if the handler is absent.
            surroundingMarkerHandler?.updateCheckedCategories(emptyList())
            loaded = true
            binding.drawerLayout.p()
        }

        /**
         * Markers from any earlier success are left as they were; only the progress dialog is
         * dismissed and an alert is shown.
         */
        override fun onError(code: Int, subCode: Int) {
            apiTask = null
            progressManager.dismiss(this@MsSurroundingMapActivity)
            AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_communication_error_alert_dialog_body)).show(this@MsSurroundingMapActivity)
        }

        /**
         * Unlike the other paths, this neither dismisses the progress dialog nor shows an alert.
         */
        override fun onCancelled() {
            apiTask = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        val dto = intent.getParcelableExtra<MsSurroundingMapParamDto>(MsSurroundingMapParamDto::class.java.canonicalName)!!
        detailResponseDto = dto.msDetailResponseDto
        center = dto.center
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_mssurroundingmap, SuumoBindingComponent())
        binding.toolbar.setTitle(R.string.label_buy_detail_mssurroundingmap_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        (supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync(MapReadyCallback(this))
        // ビーコンログ
        val beacon = BeaconData(MsSurroundingMapActivity::class.java)
        // The beacon carries the project code plus screen and context parameters before it is
        // tracked.
        beacon.addCustomizedParameter(NcParam(detailResponseDto.projectCd))
        val msParam = MsParam.newInstance()
        msParam.applyScreen(this)
        msParam.applyContext(this)
        beacon.addCustomizedParameter(msParam)
        BeaconTracker.trackView(this, beacon, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both this activity's request and the bus stop handler's own task.
        TaskUtil.cancel(apiTask)
        busStopAroundMarkerHandler?.run {
            TaskUtil.cancel(task)
        }
    }

    /**
     * 交通情報を地図上から選択したときの処理
     */
    override fun onInfoWindowClick(busStop: BusStopAroundMarkerHandler.BusStop) {
        // The "" + prefix turns each value into a string, so a null name or subName becomes the
        // text "null"; the name and subName are joined by a full-width slash.
        val paramDto = BuyBusStopInfoParamDto().apply {
            this.busName = "" + busStop.name + "／" + busStop.subName
            this.busCode = busStop.id
            this.latitude = "" + busStop.latLng.latitude
            this.longitude = "" + busStop.latLng.longitude
        }

        // The raw property coordinates are first made into a LatLng, then converted with longitude
        // passed before latitude, and the results are stored as strings.
        GeoUtil.toLatLng(detailResponseDto.jgdIdo, detailResponseDto.jgdKeido).also {
            val latLng = LatLng(GeoUtil.convertLatitude(it.longitude, it.latitude), GeoUtil.convertLongitude(it.longitude, it.latitude))
            paramDto.propertyLatitude = "" + latLng.latitude
            paramDto.propertyLongitude = "" + latLng.longitude
            paramDto.propertyName = detailResponseDto.projectNm
            paramDto.propertyAddress = detailResponseDto.jushoTotalDisp
        }
        // Both flags are always set to true on this path.
        paramDto.isGenchiPin = true
        paramDto.fromMs = true
        startActivity(IntentUtil.createParcelableIntent(this, BuyBusStopInfoActivity::class.java, paramDto))
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Called by the drawer view; closes the drawer anchored at the end edge.
     */
    override fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Forwards the codes unchanged; nothing happens if no marker handler has been set.
     */
    override fun onCategoriesChecked(checkedCategoryCds: ArrayList<*>) {
        surroundingMarkerHandler?.updateCheckedCategories(checkedCategoryCds)
    }
}
