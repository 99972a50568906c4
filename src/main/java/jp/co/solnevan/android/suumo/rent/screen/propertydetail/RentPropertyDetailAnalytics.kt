/*
 * Sends detail-screen analytics beacons through BkRepository. Callers set the mutable context
 * fields first; each send method then calls buildBeacon with options 1, adds its event parameters
 * and passes the result to trackEventBeacon under an event name. buildBeacon reads isTopPage,
 * propertyCd, kissBukkenCd, kissCd and smapicId, so these must be set before any send.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentPropertyDetailAnalytics(val bkRepository: BkRepository) {

    var pageName: String? = null
    var screenName: String? = null
    var tagName: String? = null
    var smapicId: String? = null
    var propertyCd: String? = null
    var sectionName: String? = null
    var kissBukkenCd: String? = null
    var kissCd: String? = null
    var isTopPage = false

    fun sendHankyoLog(hankyoType: String, inviewType: String, tapButton: Int?) {
        val params = buildBeacon(this, 1)
        params.addParam(Param(HANKYO_TYPE, hankyoType))
        params.addParam(Param("inview_type", inviewType))
        // tap_button_preset is added only when tapButton is non-null.
        tapButton?.let {
            params.addParam(Param("tap_button_preset", it.toString()))
        }
        bkRepository.trackEventBeacon("Hankyo", params)
    }

    fun sendKengakuLog(hankyoType: String) {
        val params = buildBeacon(this, 1)
        params.addParam(Param(HANKYO_TYPE, hankyoType))
        bkRepository.trackEventBeacon("Kengaku", params)
    }

    /**
     * Impression of the recommend section: one "bc" per recommended property, and the recommend
     * id when there is one.
     */
    fun sendRentDetailRecommendImp(bukkenCds: List<String>, recommendId: String?) {
        val params = buildBeacon(this, 1)
        // Codes are added in list order; an empty list still sends the event, just with no "bc"
        // parameter.
        bukkenCds.forEach { params.addParam(Param("bc", it)) }
        recommendId?.let { params.addParam(Param("recid", it)) }
        bkRepository.trackEventBeacon("RecommendImpression", params)
    }

    companion object {
        private const val HANKYO_TYPE = "hankyo_type"

        // options のビット 1 が立っていれば KISS パラメータを、ビット 2 が立っていなければ SMAPIC パラメータを付ける
        @JvmStatic
        fun buildBeacon(analytics: RentPropertyDetailAnalytics, options: Int): BeaconData {
            // Example: options 1 gives KISS and SMAPIC, 2 gives neither, 3 gives KISS only and 0
            // gives SMAPIC only.
            val withKiss = (options and 1) != 0
            val withSmapic = (options and 2) == 0

            val data = BeaconData(RentPropertyDetailAnalytics::class.java)
            // Without isTopPage the page ID and name stay as BeaconData sets them.
            if (analytics.isTopPage) {
                data.pageId = "06-HON-040-DTLX-0004"
                data.pageName = "(住戸TOP)物件情報"
            }

            data.addParams(BeaconUtil.prefectureParams(analytics.propertyCd))

            if (withKiss) data.addParam(KissParam(analytics.kissBukkenCd, analytics.kissCd))

            // Even when the option bits allow it, the SMAPIC parameter is added only when smapicId
            // is non-null.
            if (withSmapic && analytics.smapicId != null) {
                data.addParam(SmapicParam(analytics.smapicId))
            }
            return data
        }
    }
}
