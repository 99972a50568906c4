/*
 * Shows the railway map for purchase search and turns the base class's station callbacks into
 * screen transitions. onCreate reads the carried-over BuyListParamDto from the intent, or makes a
 * new one if the intent lacks it. Each callback writes its search data into that shared paramDto
 * before building a parcelable intent from it. A search result goes straight to
 * MsPropertyListActivity, while a plain station pick opens BuyConditionsActivity for result under
 * request code 2. The two station callbacks also attach a BeaconFlowData whose sourceId is the
 * line code of the first station.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.railway

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity

/**
 * 路線図画面
 */
class MsRailwayMapActivity : RailwayMapBaseActivity() {

    /**
     * 画面引き継ぎ情報paramDto
     */
    lateinit var paramDto: BuyListParamDto

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        msStyle = true
        super.onCreate(savedInstanceState)

        // 引継データ
        val intent = intent
        paramDto = intent.getParcelableExtraCompat(BuyListParamDto::class.java) ?: BuyListParamDto()

        // Toolbar設定
        ToolbarHelper.setUpNavigation(findViewById<Toolbar>(R.id.common_railwaymapbase_toolbar), this)

        // Beacon
        val beaconData = BeaconData(MsRailwayMapActivity::class.java)
        // The page id segment is replaced with the prefecture code held in the inherited
        // beaconFlowData before the view is tracked.
        beaconData.replacePageIdSegment(beaconFlowData.prefectureCode)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * 駅ボタン選択後のイベント（検索結果一覧画面遷移）
     * @param propertyListRequestDto 検索用パラメータクラス
     */
    override fun onSearchResult(propertyListRequestDto: PropertyListRequestDto) {
        // 引き継ぎパラメーター更新
        paramDto.propertyListRequestDto = propertyListRequestDto
        // SRP物件一覧画面へ遷移
        val intent = IntentUtil.createParcelableIntent(
                this, MsPropertyListActivity::class.java, paramDto)
        startActivity(intent)
    }

    /**
     * 駅選択後のイベント(駅リスト)
     * @param station 駅リスト
     */
    override fun onSearchStations(station: ArrayList<String>) {
        // 引き継ぎパラメーター更新
        paramDto.propertyListRequestDto.station = station
        // 画面遷移関連実装↓↓↓↓↓↓↓↓↓
        val intent = IntentUtil.createParcelableIntent(
                this, BuyConditionsActivity::class.java, paramDto)
        // Only the first station's line code is used as the beacon source, so station must hold at
        // least one entry; an empty list makes station[0] throw.
        val lineCode = ConditionUtil.getLineCode(applicationContext, station[0])
        val data = BeaconFlowData()
        data.sourceId = lineCode
        BeaconFlowManager.putRewriteData(intent, data)
        startActivityForResult(intent, 2)
    }

    /**
     * 「条件を追加」の結果
     * @param station 駅リスト
     */
    override fun onAddConditionStations(station: ArrayList<String>) {
        // 引き継ぎパラメーター更新
        paramDto.propertyListRequestDto.station = station
        // 画面遷移関連実装↓↓↓↓↓↓↓↓↓
        val intent = IntentUtil.createParcelableIntent(
                this, MsPropertyListActivity::class.java, paramDto)
        // Same first-station line code rule as onSearchStations, but the intent goes straight to
        // the list screen without waiting for a result.
        val lineCode = ConditionUtil.getLineCode(applicationContext, station[0])
        val data = BeaconFlowData()
        data.sourceId = lineCode
        BeaconFlowManager.putRewriteData(intent, data)
        startActivity(intent)
    }
}
