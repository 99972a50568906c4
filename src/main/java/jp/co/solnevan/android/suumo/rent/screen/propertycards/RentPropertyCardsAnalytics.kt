/*
 * Sends one impression beacon for a displayed card, with its property codes, its position counted
 * from 1, and the recommendation ID. The activity sets recId before it logs the first impression.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics

class RentPropertyCardsAnalytics(
    val bkRepository: BkRepository
) {
    /**
     * Stays null until the activity copies paramDto.ruleId into it; while it is null, the recid
     * parameter is built with a null value.
     */
    var recId: String? = null

    fun sendImpressionLog(impCount: Int, propertyCd: String, kissCd: String) {
        val beaconData = BeaconData(RentPersonalizeTopAnalytics::class.java).apply {
            addParam(KissParam(propertyCd, kissCd))
            // 表示したカードの位置
            addParam(Param("imp_count", impCount.toString()))
            // レコメンドID
            addParam(Param("recid", recId))
        }

        bkRepository.trackEventBeacon("ImpLaunchRecommend", beaconData)
    }
}
