package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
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

    /**
     * The tap on a card's property that opens its detail, sent as the confirm screen's
     * RecommendModalClick: the property, where the recommendation came from, its rule id and the
     * card's own beacon pair.
     */
    fun clickAboutRecommendedPropertyModal(
        propertyCd: String,
        kissCd: String,
        ruleId: String?,
        source: String,
        flg: Pair<String?, String?>
    ) {
        BkRepository.trackEventBeacon(repository, "RecommendModalClick", buildBeacon().apply {
            params.add(KissParam(propertyCd, kissCd))
            params.add(Param("recinfo", source))
            params.add(Param("recid", ruleId))
            params.add(Param(flg.first, flg.second))
        })
    }
}
