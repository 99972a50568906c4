/*
 * Shows a property on a Google map with up to two markers, a local one and a model-room one, both
 * built from the MsDetailResponseDto carried in the intent. onCreate reads the DTO and the center
 * value, sets up the toolbar, requests the map asynchronously and sends a view beacon. All map
 * work waits for onMapReady, which configures the map, adds the markers, reveals the matching
 * buttons and moves the camera according to center. The map field is only assigned there, so
 * camera moves are valid only after that callback. msDetailResponseDto is public so
 * OpenMapAppCallback can read coordinates and the project name from it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPropertyMapParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.PropertyMarkerHandler
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

/**
 * MsPropertyMapActivity
 */
class MsPropertyMapActivity
/**
 * Create MsPropertyMapActivity
 */
    : BaseActivity(),
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener {

    // Null until onMapReady creates it, which is why every use goes through a safe call.
    private var markerHandler: PropertyMarkerHandler? = null
    var msDetailResponseDto: MsDetailResponseDto? = null

    // Selects the camera target and address: 2 means model room, 1 means local marker; 0 leaves
    // the camera where the map starts.
    private var center = DEFAULT_VALUE
    private lateinit var map: GoogleMap

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.buy_detail_mspropertymap)

        val paramDto = intent.getParcelableExtra<MsPropertyMapParamDto>(MsPropertyMapParamDto::class.java.canonicalName)
        // Both fields are overwritten from the intent, so DEFAULT_VALUE only matters before this
        // point.
        msDetailResponseDto = paramDto.msDetailResponseDto
        center = paramDto.center

        // setup toolbar
        val toolbar: Toolbar = findViewById(R.id.buy_detail_mspropertymap_toolbar)
        toolbar.setTitle(R.string.label_buy_detail_mspropertymap_title)
        ToolbarHelper.setUpNavigation(toolbar, this)

        // setup map
        val mapFragment = supportFragmentManager.findFragmentById(R.id.buy_detail_mspropertymap_mapfragment)
        (mapFragment as SupportMapFragment).getMapAsync(this)

        // send beacon
        val beaconData = BeaconData(this::class.java)
        // projectCd is null here when the DTO is absent, and NcParam receives that null as is.
        beaconData.params.add(NcParam(msDetailResponseDto?.projectCd))
        val msParam = MsParam.create()
        msParam.setActivity(this)
        msParam.setPageInfo(this)
        beaconData.params.add(msParam)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * {@inheritDoc}
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        val textView = findViewById<TextView>(R.id.buy_detail_mspropertymap_address_textview)

        // set address text (center 2 centers on the model room, 1 on the local marker)
        val address = if (center == 2) msDetailResponseDto?.mrmhShozaichi else msDetailResponseDto?.jushoTotalDisp
        // Every center other than 2, including 0, shows jushoTotalDisp.
        SuumoViewUtil.setAddressText(textView, address)

        // Hides the built-in zoom and my-location buttons; the toolbar is turned off just below,
        // so only the activity's own buttons remain.
        with(googleMap.uiSettings) {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        with(map) {
            mapType = GoogleMap.MAP_TYPE_NORMAL
            isIndoorEnabled = false
            uiSettings.isMapToolbarEnabled = false
            // This activity serves as the map-click, info-window-click and marker-click listener.
            setOnMapClickListener(this@MsPropertyMapActivity)
            setOnInfoWindowClickListener(this@MsPropertyMapActivity)
            setOnMarkerClickListener(this@MsPropertyMapActivity)
        }

        markerHandler = PropertyMarkerHandler(map)

        // create local marker info
        val myLocationMarkerInfo = MsDetailUtil.createLocalMarkerInfo(msDetailResponseDto)
        // When no local marker info exists, neither the local button nor the map-app button is
        // made visible.
        if (myLocationMarkerInfo != null) {
            val position = myLocationMarkerInfo.latLng
            markerHandler?.addMarker(position, myLocationMarkerInfo.iconResId)

            // bind to local button
            findViewById<Button>(R.id.buy_detail_mspropertymap_local_button).also {
                // The tag carries the marker position for the click listener.
                it.tag = position
                it.visibility = View.VISIBLE
                // The listener codes are 1 for local, 0 for the map app and 2 for model room; 1
                // and 2 match the center values.
                it.setOnClickListener(MapButtonClickListener(this@MsPropertyMapActivity, 1))
            }

            // bind to map app button
            findViewById<Button>(R.id.buy_detail_mspropertymap_map_app_button).also {
                it.visibility = View.VISIBLE
                it.setOnClickListener(MapButtonClickListener(this@MsPropertyMapActivity, 0))
            }
        }

        // create model room marker info
        val modelRoomMarkerInfo = MsDetailUtil.createModelRoomMarkerInfo(msDetailResponseDto!!)
        // Without model-room info the model-room button keeps its layout visibility.
        if (modelRoomMarkerInfo != null) {
            val position: LatLng = modelRoomMarkerInfo.latLng
            markerHandler?.addMarker(position, modelRoomMarkerInfo.iconResId)

            // bind to model room button
            val modelRoomButton = findViewById<Button>(R.id.buy_detail_mspropertymap_model_room_button)
            modelRoomButton.tag = position
            modelRoomButton.setOnClickListener(MapButtonClickListener(this@MsPropertyMapActivity, 2))
            modelRoomButton.visibility = View.VISIBLE
        }

        // Example: center 2 with no model-room info skips both branches, because the else-if needs
        // center 1, so the camera is not moved.
        if (center == 2 && modelRoomMarkerInfo != null) {
            moveCameraToPinPosition(modelRoomMarkerInfo.latLng)
        } else if (center == 1 && myLocationMarkerInfo != null) {
            moveCameraToPinPosition(myLocationMarkerInfo.latLng)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onMapClick(latLng: LatLng) {
        // Tapping empty map closes any open info window.
        markerHandler?.hideInfo()
    }

    /**
     * {@inheritDoc}
     */
    override fun onInfoWindowClick(marker: Marker) {
        if (null != markerHandler) {
            if (markerHandler?.markers?.containsKey(marker) == true) {
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        markerHandler?.onMarkerSelected()
        // Returning false lets the map run its default marker handling, which centers the camera
        // on the marker and opens its info window.
        return false
    }

    /**
     * Move position to target
     *
     * @param target the lat lng object
     */
    private fun moveCameraToPinPosition(target: LatLng?) {
        // moveCamera jumps without animation to zoom 15; bearing and tilt keep the builder
        // defaults.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                        .zoom(15.0f)
                        .target(target)
                        .build()
        ))
    }

    companion object {
        /**
         * Zero matches neither 1 nor 2, so it selects no camera target.
         */
        private const val DEFAULT_VALUE = 0
    }
}
