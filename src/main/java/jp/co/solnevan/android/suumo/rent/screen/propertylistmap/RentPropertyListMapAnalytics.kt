/*
 * Assembles beacon payloads for the rent property map screen and hands them to the repository for
 * sending. Every payload starts from newBaseData, which adds prefecture params derived from
 * pageName. buildBeaconData adds search-mode and sort params on top of that, and each track method
 * appends its own event params before sending. pageName and searchMode are mutable state read
 * whenever a payload is built, so they should be set before any tracking call, or null is passed
 * along.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentPropertyListMapAnalytics(val repository: BkRepository) {
    /**
     * Read each time a payload is built, so a later assignment affects only events tracked after
     * it.
     */
    var pageName: String? = null
    var searchMode: String? = null

    fun newBaseData(): BeaconData =
        BeaconData(RentPropertyListMapAnalytics::class.java).apply {
            addParams(BeaconUtil.prefectureParams(pageName))
        }

    fun buildBeaconData(requestDto: PropertyListRequestDto): BeaconData =
        newBaseData().apply {
            addParam(Param("dousen", searchMode))
            // "ek", "tt" or "rsz" add station params from the request, and "skg" adds city params.
            // Any other value, including null, adds neither, but dousen is still sent with the raw
            // searchMode.
            if (searchMode in listOf("ek", "tt", "rsz")) {
                addParams(BeaconUtil.eParams(requestDto.station))
            } else if (searchMode == "skg") {
                addParams(BeaconUtil.scParams(requestDto.city))
            }
            addParam(Param("sort", requestDto.sort))
        }

    /** 検索条件の保存 */
    fun trackSaveFilter(requestDto: PropertyListRequestDto) {
        val data = buildBeaconData(requestDto)
        // Saving a filter sends the base, mode and sort params plus the full rent condition params
        // of the same request.
        data.addParams(BeaconUtil.rentConditionParams(requestDto))
        repository.trackEventBeacon("SaveFilter", data)
    }

    /** 問い合わせ (反響) */
    fun trackEventHankyo(propertyCd: String, kissCd: String?, hankyoType: String) {
        val data = newBaseData()
        data.addParam(KissParam(propertyCd, kissCd))
        data.addParam(Param("hankyo_type", hankyoType))
        repository.trackEventBeacon("Hankyo", data)
    }

    /** マイリスト登録 */
    fun trackEventAddMylist(propertyCd: String, kissCd: String?, mylistType: String) {
        val data = newBaseData()
        data.addParam(KissParam(propertyCd, kissCd))
        data.addParam(Param("mylist_type", mylistType))
        repository.trackEventBeacon("AddMylist", data)
    }

    /** マイリスト削除 */
    fun trackEventRemoveMylist(propertyCd: String, mylistType: String) {
        val data = newBaseData()
        // Removal sends the property code as a plain "bc" param with no kiss code, unlike the add
        // and inquiry events that wrap it in KissParam.
        data.addParam(Param("bc", propertyCd))
        data.addParam(Param("mylist_type", mylistType))
        repository.trackEventBeacon("RemoveMylist", data)
    }

    /** 住戸の追い読み (count はこの回に表示した住戸数) */
    fun trackEventSarayomiProperty(
        requestDto: PropertyListRequestDto,
        jukoInfos: List<PropertyListResponseDto.Item.JukoInfo>,
        count: String
    ) {
        val data = buildBeaconData(requestDto)
        data.addParam(Param("sarayomi_type", "juko"))
        data.addParam(Param("sarayomi_juko_num", count))
        data.addParam(BeaconUtil.buildKissParamFromJukoInfos(jukoInfos))
        // Unlike the other events, this one goes through trackEvent with the BEACON_KINESIS target
        // rather than trackEventBeacon.
        repository.trackEvent("SarayomiProperty", data, BkRepository.Target.BEACON_KINESIS)
    }
}
