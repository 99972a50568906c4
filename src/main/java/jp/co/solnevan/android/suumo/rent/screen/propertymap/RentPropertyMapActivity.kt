/*
 * Shows one rental property's location on a Google map, using a parameter object passed in the
 * launching intent. onCreate reads that object, sets up the toolbar and a close button, places a
 * marker once the map is ready, then sends a page-view beacon. createBeaconData uses the same
 * parameters to choose the page ID and extra params, and a touch hook hides an animated view while
 * the user drags.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertymap

import android.os.Bundle
import android.view.MotionEvent

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyMapBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertymap.data.RentPropertyMapParamDto

/**
 * 賃貸物件一覧地図Activity
 */
class RentPropertyMapActivity : BaseActivity() {
    /**
     * Null when the intent carried no extra; every later read goes through safe calls.
     */
    var paramDto: RentPropertyMapParamDto? = null

    var visibilityAnimationController: VisibilityAnimationController? = null

    /**
     * Every ACTION_MOVE asks the controller to hide its view, then the event is passed on
     * unchanged, so normal touch handling still runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> visibilityAnimationController?.hideWithAnimation()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Two page IDs are possible: the first only when fromJukoTop is true, the second otherwise,
     * including when paramDto is null.
     */
    fun createBeaconData(): BeaconData =
        BeaconData(RentPropertyMapActivity::class.java).also { beaconData ->
            beaconData.pageId = if (paramDto?.fromJukoTop == true) "06-HON-040-OTHX-0021" else "06-HON-040-OTHX-0012"
            // Prefecture params and the kiss param come from the inherited beaconFlowData, not
            // from paramDto.
            beaconData.addParams(BeaconUtil.prefectureParams(beaconFlowData.searchType))
            beaconData.addParam(beaconFlowData.kissParam)

            // Smapic対応
            paramDto?.prTypeFrom?.let { prType ->
                when (prType) {
                    // Only the SMAPIC type adds a SmapicParam; other types and a null prTypeFrom
                    // add nothing.
                    RentListPrType.SMAPIC -> {
                        beaconData.addParam(SmapicParam(null))
                    }
                    else -> {}
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra key is the DTO's canonical class name, so the launching side must put it under
        // that same key.
        paramDto = intent.getParcelableExtra(RentPropertyMapParamDto::class.java.canonicalName)
        val binding = DataBindingUtil.setContentView<RentPropertyMapBinding>(this, R.layout.rent_rentpropertymap, SuumoBindingComponent()).also {
            it.toolbar.setTitle(R.string.label_common_property_map_title)
            ToolbarHelper.setUpNavigation(it.toolbar, this)
            // The inquiry button simply closes the activity.
            it.inquiryButtonView.setOnClickListener { finish() }
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        // Runs once the map is ready. Marker and camera are set only if both coordinates parse as
        // doubles: "35.68" and "139.76" give a marker there, while a null or non-numeric value
        // returns early and leaves the map at its default view.
        mapFragment?.getMapAsync { googleMap ->
            val latitude = paramDto?.latitude?.toDoubleOrNull() ?: return@getMapAsync
            val longitude = paramDto?.longitude?.toDoubleOrNull() ?: return@getMapAsync
            val position = LatLng(latitude, longitude)
            googleMap.addMarker(MarkerOptions().position(position))
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position))
        }

        // Beacon
        BeaconTracker.trackView(this, createBeaconData(), 1)
    }
}
