/*
 * Shows a property on a Google map with up to two markers, one for the property and one for its
 * model room. Each marker is paired with a button that pans the camera to it. onCreate reads the
 * parameter DTO, sets up the toolbar, sends a view beacon and requests the map asynchronously.
 * onMapReady then fills the address, configures the map, adds markers through
 * PropertyMarkerHandler and picks the starting camera from center. The click listeners are
 * registered inside onMapReady, so they never fire before map and markerHandler are assigned.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap

import android.content.Intent
import android.net.Uri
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
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.PropertyMarkerHandler
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyMapParamDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * 物件を地図で表示する画面のアクティビティ
 *
 */
class MsPropertyMapActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMapClickListener,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * Filled from the intent in onCreate and read again when the map is ready; onMapReady asserts
     * it non-null when adding the model-room marker.
     */
    var detailResponse: MsDetailResponseDto? = null
    // 2 : モデルルームを中心に表示, 1 : 物件を中心に表示
    private var center: Int = 0
    /**
     * Assigned in onMapReady; the button listeners that use it are attached there too.
     */
    private lateinit var map: GoogleMap
    private var markerHandler: PropertyMarkerHandler? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_mspropertymap)

        // The screen cannot start without its parameter: a missing extra throws here.
        val paramDto = intent.getParcelableExtra<MsPropertyMapParamDto>(MsPropertyMapParamDto::class.java.canonicalName)!!
        detailResponse = paramDto.msDetailResponseDto
        center = paramDto.center

        val toolbar = findViewById<View>(R.id.buy_detail_mspropertymap_toolbar) as Toolbar
        toolbar.setTitle(R.string.label_buy_detail_mspropertymap_title)
        ToolbarHelper.setUpNavigation(toolbar, this)

        (supportFragmentManager.findFragmentById(R.id.buy_detail_mspropertymap_mapfragment) as SupportMapFragment).getMapAsync(this)

        //------------------------------
        // ビーコン送信
        //------------------------------
        // MS_04_07
        val beaconData = BeaconData(MsPropertyMapActivity::class.java)
        // NCコード
        beaconData.params.add(NcParam(detailResponse?.projectCd))

        val msParam = MsParam.PARAM_16.copyParams()
        // 画面上の物件ID
        msParam.setKid(this)
        // 強調物件ID
        msParam.setRnmFromActivity(this)

        beaconData.params.add(msParam)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        val addressTextView = findViewById<View>(R.id.buy_detail_mspropertymap_address_textview) as TextView
        // With center 2 the address label shows the model room's location field; any other value
        // shows the property's address.
        SuumoViewUtil.setTextOrDash(addressTextView,
                if (center == 2) detailResponse?.mrmhShozaichi else detailResponse?.jushoTotalDisp)

        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }

        map.apply {
            mapType = GoogleMap.MAP_TYPE_NORMAL
            isIndoorEnabled = false
            uiSettings.isMapToolbarEnabled = false

            setOnMapClickListener(this@MsPropertyMapActivity)
            setOnInfoWindowClickListener(this@MsPropertyMapActivity)
            setOnMarkerClickListener(this@MsPropertyMapActivity)
        }

        markerHandler = PropertyMarkerHandler(map)
        // These stay null when the matching marker cannot be created, which later keeps the camera
        // from moving to it.
        var localMarkerPosition: LatLng? = null
        var modelRoomMarkerPosition: LatLng? = null

        // 物件の位置を登録
        MsDetailUtil.createLocalMarker(detailResponse)?.let { marker ->
            localMarkerPosition = marker.latLng
            markerHandler?.addMarker(marker.latLng, marker.icon)
            (findViewById<View>(R.id.buy_detail_mspropertymap_local_button) as Button).apply {
                // The position is stored in the button's tag and read back in the click listener,
                // so the listener pans to whatever LatLng the tag holds.
                tag = marker.latLng
                visibility = View.VISIBLE
                setOnClickListener {
                    map.animateCamera(CameraUpdateFactory.newLatLng(it.tag as LatLng))
                }
            }

            // 地図アプリボタンを押下可能
            (findViewById<View>(R.id.buy_detail_mspropertymap_map_app_button) as Button).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    val position = marker.latLng
                    // Opens whichever app handles geo URIs at the marker's coordinates, for
                    // example geo:35.0,139.0 for latitude 35.0 and longitude 139.0.
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:${position.latitude},${position.longitude}")))
                }
            }
        }

        // モデルルームの位置を登録
        MsDetailUtil.createModelRoomMarker(detailResponse!!)?.let { marker ->
            modelRoomMarkerPosition = marker.latLng
            markerHandler?.addMarker(marker.latLng, marker.icon)
            (findViewById<View>(R.id.buy_detail_mspropertymap_model_room_button) as Button).apply {
                tag = marker.latLng
                setOnClickListener {
                    map.animateCamera(CameraUpdateFactory.newLatLng(it.tag as LatLng))
                }
                visibility = View.VISIBLE
            }
        }

        // The camera moves only when the requested centre has a marker. Center 2 without a
        // model-room marker, center 1 without a property marker, or any other value leaves the map
        // at its default camera. Both branches zoom to level 15.
        if (center == 2 && modelRoomMarkerPosition != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                            .zoom(15f)
                            .target(modelRoomMarkerPosition!!).build()))
        } else if (center == 1 && localMarkerPosition != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                            .zoom(15f)
                            .target(localMarkerPosition!!).build()))
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // A tap on the map away from any marker lets the marker handler rescan its markers.
        markerHandler?.scanMarkers()
    }

    override fun onInfoWindowClick(marker: Marker) {
        markerHandler?.let {
            it.markers.containsKey(marker)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // 選択状態のマーカーを確認する
        markerHandler?.checkMarkers()
        // Returning false keeps the map's default behaviour, so after checkMarkers runs the map
        // still centres on the marker and opens its info window.
        return false
    }

}
