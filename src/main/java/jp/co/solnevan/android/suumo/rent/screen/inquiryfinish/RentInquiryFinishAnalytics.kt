/*
 * Sends a "TapSwipeConductor" event beacon through BkRepository carrying prefecture parameters
 * built from pageName, plus conduct_type "close" for a cancel or "cta" otherwise.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentInquiryFinishAnalytics @Inject constructor(
    val bkRepository: BkRepository
) {
    /**
     * Passed unchanged to prefectureParams on each call and may still be null then.
     */
    var pageName: String? = null

    fun trackConduct(isCancel: Boolean) {
        val data = BeaconData(RentInquiryFinishAnalytics::class.java)
        val params = BeaconUtil.prefectureParams(pageName)
        data.params.addAll(params)
        // For example, trackConduct(true) adds conduct_type=close after the prefecture params.
        data.params.add(
            Param(
                "conduct_type",
                if (isCancel) "close" else "cta"
            )
        )
        bkRepository.trackEventBeacon("TapSwipeConductor", data)
    }
}
