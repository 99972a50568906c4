/*
 * Shows the buy railway map and turns a map choice into a property search. Each of the three
 * overridden navigation methods writes the chosen request or stations into the shared paramDto. It
 * then parcels paramDto into an Intent and starts either MsPropertyListActivity or
 * BuyConditionsActivity. onCreate must fill paramDto before any of them runs, since they read it
 * without checks.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper

class MsRailwayMapActivity : RailwayMapBaseActivity() {

    /** 編集中の検索条件値  */
    lateinit var paramDto: BuyListParamDto

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true while the base class's onCreate
        // runs.
        isBuyMode = true

        super.onCreate(savedInstanceState)

        val i = intent
        // Falls back to an empty BuyListParamDto when the Intent carries none, so paramDto is set
        // before any navigation method reads it.
        paramDto = getParcelableCompat(i, BuyListParamDto::class.java) ?: BuyListParamDto()

        /* ツールバー設定 */
        val toolbar = findViewById<Toolbar>(R.id.common_railwaymapbase_toolbar)
        ToolbarHelper.setUpNavigation(toolbar, this)

        /* ビーコン送信 */
        val beaconParam = BeaconData(MsRailwayMapActivity::class.java)
        beaconParam.setPrefecture(PrefectureParams.prefecture)
        BeaconTracker.trackView(this, beaconParam, 0)
    }

    override fun goToPropertyListByRequest(propertyListRequestDto: PropertyListRequestDto) {
        paramDto.propertyListRequestDto = propertyListRequestDto

        val nextIntent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto)
        startActivity(nextIntent)
    }

    override fun goToPropertyListByStation(station: ArrayList<String>) {
        // This changes the shared paramDto itself, so the station list stays in it for any later
        // navigation from this screen.
        paramDto.propertyListRequestDto.station = station

        val nextIntent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto)

        // Only the first station code names the beacon flow; station must be non-empty because
        // element 0 is read.
        val stationCd = station[0]
        val stationName = ConditionUtil.getStationName(applicationContext, stationCd)
        val beaconFlowData = BeaconFlowData()
        beaconFlowData.stationName = stationName
        BeaconFlowManager.putFlowData(nextIntent, beaconFlowData)
        startActivity(nextIntent)
    }

    override fun goToConditionsByStation(station: ArrayList<String>) {

        paramDto.propertyListRequestDto.station = station

        val nextIntent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity::class.java, paramDto)

        val stationCd = station[0]
        val stationName = ConditionUtil.getStationName(applicationContext,
                stationCd)
        val beaconFlowData = BeaconFlowData()
        beaconFlowData.stationName = stationName
        BeaconFlowManager.putFlowData(nextIntent, beaconFlowData)
        // Request code 2 marks the return from BuyConditionsActivity; this class does not override
        // onActivityResult, so the base activity receives that result.
        startActivityForResult(nextIntent, 2)
    }
}
