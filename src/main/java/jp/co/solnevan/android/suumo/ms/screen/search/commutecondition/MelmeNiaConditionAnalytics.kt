package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * Sends the commute condition screen's beacons through the injected BkRepository.
 */
class MelmeNiaConditionAnalytics @Inject constructor(val bkRepository: BkRepository) {

    /** Sends the page-view beacon of this screen. */
    fun sendBeaconWithEnquete() {
        bkRepository.trackPvBeacon(BeaconData(MelmeNiaConditionAnalytics::class.java))
    }
}
