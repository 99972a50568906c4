/*
 * Turns the current beaconFlowData into a BeaconData for logging. It copies the screen name, the
 * action name and the converted params, and adds the smapic parameter only while flowEnabled is
 * true.
 */
package jp.co.solnevan.android.suumo.rent.screen.ixmenex

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class IxmeNexAnalytics(val repository: BkRepository) {

    var flowEnabled: Boolean = false

    var beaconFlowData: BeaconFlowData? = null

    fun buildBeaconData(): BeaconData {
        val data = BeaconData()
        data.screenName = beaconFlowData?.screenName
        data.actionName = beaconFlowData?.actionName
        // When beaconFlowData is null, toParamList receives null.
        data.params.addAll(BeaconUtil.toParamList(beaconFlowData?.params))
        if (flowEnabled) {
            data.setSmapicParam(beaconFlowData?.smapicParam)
        }
        return data
    }

}
