package jp.co.solnevan.android.suumo.rent.screen.tracelist

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentTraceListAnalytics(val bkRepository: BkRepository) {

    var beaconPath: String? = null
    var beaconSource: String? = null

    /**
     * Returns new BeaconData tagged with this class on every call; the prefecture params come from
     * beaconPath, which may still be null.
     */
    fun buildBeaconData(): BeaconData {
        val beaconData = BeaconData(RentTraceListAnalytics::class.java)
        beaconData.addParams(BeaconUtil.prefectureParams(beaconPath))
        return beaconData
    }

}
