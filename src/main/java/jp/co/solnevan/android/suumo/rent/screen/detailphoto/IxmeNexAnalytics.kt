/*
 * Assembles a beacon payload from state that the caller sets on the three mutable fields before
 * calling createBeaconData.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo

class IxmeNexAnalytics @Inject constructor(val bkRepository: BkRepository) {
    var pageInfo : RentBeaconPageInfo? = null
    var flowData : BeaconFlowData? = null
    var smapicEnabled = false

    fun createBeaconData():BeaconData{
        val data = BeaconData()
        // A null pageInfo leaves both page fields null, and a null flowData passes a null search
        // type to prefectureParams.
        data.pageId = pageInfo?.pageId
        data.pageName = pageInfo?.title

        val params = BeaconUtil.prefectureParams(flowData?.searchType)
        data.params.addAll(params)

        // A SmapicParam is appended after the prefecture params only when smapicEnabled is true.
        if(smapicEnabled) data.addParam(SmapicParam(null))

        return data
    }
}
