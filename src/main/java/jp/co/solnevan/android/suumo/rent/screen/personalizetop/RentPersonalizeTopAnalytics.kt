/*
 * Builds analytics beacons for a rent personalization top screen and hands each one to the
 * BkRepository as either a page-view beacon or a named event beacon. Every method starts from a
 * fresh BeaconData, adds its Param entries, and sends it at once, so no beacon carries params from
 * another. The one piece of shared state is contentsOrder: trackPv reads it when called, so it
 * must be set beforehand for its meta param to appear.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconConstants
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderResponseDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeResponseDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository

class RentPersonalizeTopAnalytics(val bkRepository: BkRepository) {

    companion object {
        /**
         * Returns a new BeaconData tagged with this class on every call, which keeps each beacon's
         * params separate.
         */
        @JvmStatic
        fun createBeaconData() = BeaconData(RentPersonalizeTopAnalytics::class.java)
    }

    fun sendCassetteTypeImpression(cassetteType: BeaconConstants.ParamVar.RentPersonalizeCassetteType) {
        val beaconData = createBeaconData()
        beaconData.params.add(Param("cassette_type", cassetteType.value))

        bkRepository.trackEventBeacon("ImpPersonalizePhoto", beaconData)
    }

    fun sendRecommendImpression(recommendData: RentPersonalizeRecommendRepository.RecommendData) {
        val beaconData = createBeaconData()
        // Adds one "bc" param per list item, in list order; an empty listItems adds none.
        val bcList = recommendData.listItems.map { item: PropertyListResponseDto.Item ->
            Param("bc", item.bukkenCd)
        }
        beaconData.params.addAll(bcList)
        // Entries whose recommendItem is null are dropped here, so the number of pict_id params
        // can differ from the number of bc params.
        val picIds = recommendData
            .recommendItems
            .mapNotNull { it.recommendItem }
            .map { bukken: RentRecommendPersonalizeResponseDto.Content.Bukken ->
                // a missing picture still yields a param with a null id
                Param("pict_id", bukken.picts?.firstOrNull()?.id)
            }
        beaconData.addParams(picIds)
        // The recid param is added only when ruleId is non-null.
        recommendData.ruleId?.let {
            SharedHelpers.addBeaconParam("recid", it, beaconData)
        }

        bkRepository.trackEventBeacon("RecommendImpression", beaconData)
    }

    /**
     * Read only by getMetaBeaconParams; while it is null, page views carry no meta param.
     */
    var contentsOrder: RentContentsOrderResponseDto? = null

    /**
     * Yields at most one param, for example meta with beaconName "x" and a null beaconValue gives
     * [Param("x", "")]. A null contentsOrder, meta or beaconName gives an empty list.
     */
    fun getMetaBeaconParams(): List<Param> {
        return contentsOrder?.meta?.let {
            val key = it.beaconName ?: return@let null
            val beaconVaue = it.beaconValue ?: ""
            Param(key, beaconVaue)
        }?.let { listOf(it) } ?: listOf()
    }

    fun trackPv() {
        val beaconData = createBeaconData()
        beaconData.addParams(getMetaBeaconParams())
        bkRepository.trackPvBeacon(beaconData)
    }

    fun trackHankyoRequest(prefectureCd: String?, propertyCd: String, kissCd: String?, hankyoType: String) {
        val beaconData = createBeaconData()
        // Params go in as prefecture params, then the kiss param, then hankyo_type.
        beaconData.addParams(BeaconUtil.prefectureParams(prefectureCd))
        beaconData.addParam(KissParam(propertyCd, kissCd))
        beaconData.addParam(Param("hankyo_type", hankyoType))
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    fun trackMylistAdded(mylistType: String, propertyCd: String) {
        val beaconData = createBeaconData()
        beaconData.addParam(Param("bc", propertyCd))
        beaconData.addParam(Param("mylist_type", mylistType))
        bkRepository.trackEventBeacon("AddMylist", beaconData)
    }

    /**
     * Carries the same params as trackMylistAdded and differs only in the event name.
     */
    fun trackMylistRemoved(mylistType: String, propertyCd: String) {
        val beaconData = createBeaconData()
        beaconData.addParam(Param("bc", propertyCd))
        beaconData.addParam(Param("mylist_type", mylistType))
        bkRepository.trackEventBeacon("RemoveMylist", beaconData)
    }

    /**
     * Takes a raw string rather than the enum used by sendCassetteTypeImpression, and sends a
     * different event name.
     */
    fun trackCassetteCreated(cassetteType: String) {
        val beaconData = createBeaconData()
        beaconData.addParam(Param("cassette_type", cassetteType))
        bkRepository.trackEventBeacon("TabHome_CassetteCreated", beaconData)
    }
}
