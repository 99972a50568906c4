/*
 * Builds tracking beacon data for the rent inquiry input screen and sends the close-tel-suggest
 * event. Its mutable fields are read each time data is built, so they must be set before
 * createBeaconData is called.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentInquiryInputAnalytics(val bkRepository: BkRepository) {
    var pageName: String? = null
    var smapicId: String? = null
    var kissParam: KissParam = BeaconFlowData.defaultKissParam

    /**
     * Uses the defaults, so this beacon carries prefecture params and the kiss param but never a
     * SmapicParam.
     */
    fun sendCloseTelSuggest() = bkRepository.trackEventBeacon("CloseTelSuggest", createBeaconData())

    /**
     * Prefecture params are always added. The kiss param is added only when opKiss is true.
     * SmapicParam is added only when pv is true and smapicId is non-null.
     */
    fun createBeaconData(opKiss: Boolean = true, pv: Boolean = false): BeaconData =
        BeaconData(this::class.java).apply {
            addParams(BeaconUtil.prefectureParams(pageName))

            if (opKiss) {
                addParam(kissParam)
            }
            if (pv) {
                smapicId?.let { addParam(SmapicParam(it)) }
            }
        }
}
