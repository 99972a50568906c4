/*
 * Holds the beacon repository plus the screen's kiss parameter and prefecture, and builds
 * BeaconData tagged with this class. Callers append the kiss parameter themselves.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentListPhotoAnalytics(val bkRepository: BkRepository) {
    var kissParam: KissParam? = null
    var prefecture: String? = null

    fun buildBeaconData(): BeaconData {
        val data = BeaconData(RentListPhotoAnalytics::class.java)
        // Prefecture is set by the view model's initialize, so call this only after it.
        data.params.addAll(BeaconUtil.prefectureParams(prefecture))
        return data
    }
}
