/*
 * Sends analytics beacons for the recommendation cards through BkRepository.trackEventBeacon. Each
 * event starts from createBeaconData, which adds prefecture parameters derived from
 * beaconParamKey, and then appends its own event parameters. beaconParamKey is read on every call,
 * so it must be set before logging for the prefecture values to reflect it.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishAnalytics

class RentInquiryCardsAnalytics(val bkRepository: BkRepository) {

    var beaconParamKey: String? = null

    fun logCloseSwipeModal(isClose: Boolean) {
        BkRepository.trackEventBeacon(
            bkRepository,
            "CloseSwipeModalButton",
            createBeaconData().apply {
                params.add(Param("button_type", if (isClose) "close" else "optout"))
            }
        )
    }

    fun logImpSwipeRecommend(
        propertyCd: String,
        kissCd: String,
        source: RentInquiryCardProperty.RecommendSource,
        recId: String?
    ) {
        BkRepository.trackEventBeacon(
            bkRepository,
            "ImpSwipeRecommend",
            createBeaconData().apply {
                params.add(KissParam(propertyCd, kissCd))
                params.add(Param("recinfo", source.value))
                // Pickup sources send no recid; every other source sends recId, even when it is
                // null.
                if (!source.isPickup()) {
                    params.add(Param("recid", recId))
                }
            }
        )
    }

    fun logSelectRecommend(
        propertyCd: String,
        kissCd: String,
        isSwipe: Boolean,
        isSkipped: Boolean
    ) {
        BkRepository.trackEventBeacon(
            bkRepository,
            "SelectRecommend",
            createBeaconData().apply {
                params.add(KissParam(propertyCd, kissCd))
                // The two flags are independent and give four combinations; for example,
                // isSwipe=false and isSkipped=true logs select_type button and select_result skip.
                params.add(Param("select_type", if (isSwipe) "swipe" else "button"))
                params.add(Param("select_result", if (isSkipped) "skip" else "fav"))
            }
        )
    }

    /**
     * Public so the view model can build beacons for events that have no method here, such as the
     * close-timing event.
     */
    fun createBeaconData(): BeaconData = BeaconData(RentInquiryFinishAnalytics::class.java).apply {
        params.addAll(BeaconUtil.prefectureParams(beaconParamKey))
    }
}
