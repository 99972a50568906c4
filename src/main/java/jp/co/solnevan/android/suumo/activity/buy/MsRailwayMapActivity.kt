/*
 * Station map screen for condominium listings, built on the shared railway map base with msMode
 * switched on. One BuyListParamDto is read from the launch intent in onCreate, and each override
 * writes the chosen stations or request into that same object before passing it on through i_2.C.
 * Condition settings open for a result, while search results open MsPropertyListActivity directly.
 * Both routes tag the intent with a flow step that names the first selected station.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import n9.ConditionUtil
import n9.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import d5.IntentParamUtil

/**

マンション用の駅マップ画面。 */

public class MsRailwayMapActivity : RailwayMapBaseActivity() {
	
	/** 各画面へ受け渡すためのDto */
	lateinit var paramDto: BuyListParamDto
	
	/**
	 * Changes paramDto in place, so these stations remain in any later launch from this screen. An
	 * empty list throws at station[0] before anything starts.
	 */
	override fun openConditionSettings(station: ArrayList<String>) {
		paramDto.propertyListRequestDto.station = station
		
		val intent = i_2.C(this, BuyConditionsActivity::class.java, paramDto)
		val beaconFlowData = BeaconFlowData()
		beaconFlowData.flowStep = ConditionUtil.getStationName(
			applicationContext,
			station[0]
		)
		BeaconFlowHelper.putBeaconFlowData(intent, beaconFlowData)
		startActivityForResult(intent, 2)
	}
	
	/**
	 * Replaces the whole request rather than only its stations, and attaches no flow data.
	 */
	override fun handlePropertyListRequest(propertyListRequestDto: PropertyListRequestDto) {
		paramDto.propertyListRequestDto = propertyListRequestDto
		startActivity(i_2.C(this, MsPropertyListActivity::class.java, paramDto))
	}
	
	override fun openSearchResults(station: ArrayList<String>) {
		paramDto.propertyListRequestDto.station = station
		
		val intent = i_2.C(this, MsPropertyListActivity::class.java, paramDto)
		val beaconFlowData = BeaconFlowData()
		beaconFlowData.flowStep = ConditionUtil.getStationName(
			applicationContext,
			station[0]
		)
		BeaconFlowHelper.putBeaconFlowData(intent, beaconFlowData)
		startActivity(intent)
	}
	
	override public fun onCreate(savedInstanceState: Bundle?) {
		// Set before super.onCreate so that it already holds while the base class sets itself up.
		msMode = true
		super.onCreate(savedInstanceState)
		
		val intent = getIntent()
		// Falls back to a new dto when the intent carries none. The overrides above need this
		// lateinit field assigned.
		paramDto =
			IntentParamUtil.getParam(
				intent,
				BuyListParamDto::class.java
			) ?: BuyListParamDto()
		
		ToolbarHelper.setUp(
			findViewById<Toolbar?>(
				R.id.common_railwaymapbase_toolbar
			), this
		)
		
		// バコンを送信する
		val beaconData = BeaconData(MsRailwayMapActivity::class.java)
		beaconData.setType(AppConstants.MS_RAILWAY_MAP)
		BeaconTracker.trackView(this, beaconData, 0)
	}
	
}
