/*
 * Sends a page-view beacon for this screen through the repository, keyed by this class.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class SelnoLioAnalytics(val bkRepository: BkRepository) {
    /**
     * PVをトラッキング
     */
    fun trackPv() {
        bkRepository.trackPvBeacon(BeaconData(SelnoLioAnalytics::class.java))
    }
}
