package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishAnalytics

class RentInquiryCardsConfirmAnalytics(val repository: BkRepository) {
    var pageId: String? = null

    /**
     * pageId is read when this is called, so prefectureParams gets null if it was never set.
     */
    fun buildBeacon(): BeaconData = BeaconData(RentInquiryFinishAnalytics::class.java).apply {
        params.addAll(BeaconUtil.prefectureParams(pageId))
    }

}
