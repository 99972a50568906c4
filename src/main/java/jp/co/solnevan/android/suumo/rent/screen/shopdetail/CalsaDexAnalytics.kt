/*
 * Holds page-level tracking values and builds beacon payloads for the shop detail screen. The tel
 * dialog listener reads its repository and KISS fields when sending events.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class CalsaDexAnalytics(val repository: BkRepository) {

    var pageName: String? = null
    var kissPageId: String? = null
    var kissPageTitle: String? = null

    var smapicEnabled: Boolean = false

    fun buildBeacon(hasParam: Boolean = false): BeaconData {
        return BeaconData(CalsaDexAnalytics::class.java).apply {
            addParams(BeaconUtil.prefectureParams(pageName))
            // SmapicParam is added only when the caller asks for it and smapic is enabled.
            if (hasParam && smapicEnabled) {
                addParam(SmapicParam(null))
            }
        }
    }

}
