/*
 * Tracks one page-view beacon per call by building a fresh BeaconData from this class and passing
 * it to BkRepository.trackPvBeacon.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentBuySelectAnalytics(val bkRepository: BkRepository) {

    fun trackPvBeacon(){
        val beaconData = BeaconData(RentBuySelectAnalytics::class.java)
        bkRepository.trackPvBeacon(beaconData)
    }
}
