/*
 * Backs the rental railway map with two navigation LiveData streams and beacon logging. initialize
 * logs a page-view beacon from the flow data. getBeaconFlowData derives a direction code from the
 * first selected station through the master DAO, so it must run after the station list is updated.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway

import android.app.Application

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

class RentRailwayMapViewModel(
    application: Application,
    val analytics: RentRailwayMapAnalytics,
    val ensenEkiMasterDao: EnsenEkiMasterDao
) : BaseViewModel<RentListParamDto>(application) {

    val conditionsNavigation = MutableLiveData<Event<TransitionData<RentConditionsParamDto>>>()
    val propertyListNavigation = MutableLiveData<Event<TransitionData<RentListParamDto>>>()

    override fun initialize(activity: BaseActivity?, paramDto: RentListParamDto?) {
        super.initialize(activity, paramDto)

        // The tracking code is stored on the shared analytics object, and the prefecture params
        // below are built from it.
        analytics.trackingCode = flowData.searchType

        // Beacon Log
        val searchType = flowData.sessionId

        val data = BeaconData(RentRailwayMapAnalytics::class.java)
        data.params.addAll(BeaconUtil.prefectureParams(analytics.trackingCode))
        // "dousen" carries the flow's session id, not the tracking code.
        data.params.add(Param("dousen", searchType))

        BkRepository.trackPvBeacon(analytics.bkRepository, data)
    }

    /**
     * [paramDto.propertyListRequestDto.station]が更新されるため、実行順に注意すること！
     */
    fun getBeaconFlowData(): BeaconFlowData {
        // 沿線駅マスタから方面コードを取得する
        val station = paramDto.propertyListRequestDto.station[0]
            .split(":")
        // Characters 1 to 2 of the code are kept: "X12Y" gives "12". A missing row or code yields
        // null, and a code shorter than three characters throws.
        val homenCode = ensenEkiMasterDao.findByEnsenAndEki(
            station.getOrNull(0),
            station.getOrNull(1)

        )?.ensHomenCd?.substring(1, 3)

        // The same derived code goes into both searchType and sourceId.
        return BeaconFlowData().also {
            it.searchType = homenCode
            it.sourceId = homenCode
        }
    }
}
