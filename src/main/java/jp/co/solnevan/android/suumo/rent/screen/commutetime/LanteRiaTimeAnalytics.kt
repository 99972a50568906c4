/*
 * Sends tap beacons through BkRepository. Each beacon starts from createBeaconData, which tags it
 * with this class and adds prefecture parameters derived from screenName, so the screenName set at
 * call time decides those parameters.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class LanteRiaTimeAnalytics(val bkRepository: BkRepository) {

    var screenName: String? = null

    /** Sends the TapTukin beacon; tt_cnt is the 1-based position. */
    fun logTapTukin(position: Int) {
        val beaconData = createBeaconData()
        // For example, position 0 is sent as "1".
        beaconData.params.add(Param("tt_cnt", (position + 1).toString()))
        bkRepository.trackEventBeacon("TapTukin", beaconData)
    }

    fun createBeaconData(): BeaconData {
        return BeaconData(LanteRiaTimeAnalytics::class.java).also {
            // A null screenName is passed on to BeaconUtil as it is.
            it.params.addAll(BeaconUtil.prefectureParams(screenName))
        }
    }

}
