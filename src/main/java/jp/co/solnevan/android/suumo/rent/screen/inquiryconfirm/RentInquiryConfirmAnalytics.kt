package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * Builds the beacon payload for the inquiry confirm screen, adding prefecture parameters derived
 * from beaconKey.
 */
class RentInquiryConfirmAnalytics(val bkRepository: BkRepository) {

    /**
     * Read at each buildBeaconData call, so assign it before building the payload.
     */
    var beaconKey: String? = null

    fun buildBeaconData(): BeaconData {
        return BeaconData(RentInquiryConfirmAnalytics::class.java).apply {
            params.addAll(BeaconUtil.prefectureParams(beaconKey))
        }
    }
}
