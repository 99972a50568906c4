/*
 * Builds and sends analytics beacons for events on the rent property list. Each method starts from
 * a fresh BeaconData, adds prefecture params derived from flowData's searchType, then adds
 * event-specific params and hands the data to the repository. buildListBeacon assembles the shared
 * list-level params that SarayomiProperty and SaveFilter build on, and callers can also use it
 * directly. flowData is mutable state that the caller sets. Whatever it holds at call time is what
 * every event reports.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType

class RentPropertyListAnalytics(bkRepository: BkRepository, val remoteConfig: RemoteConfig) {
    /**
     * Every event reads searchType from this field for the prefecture params, and buildListBeacon
     * also reads sessionId from it. While the field is null, both values are passed on as null.
     */
    var flowData: BeaconFlowData? = null
    val repository = bkRepository

    companion object {
        /**
         * Each call returns a new BeaconData tagged with this class, so no params carry over
         * between events.
         */
        fun createBeaconData(): BeaconData {
            return BeaconData(RentPropertyListAnalytics::class.java)
        }
    }

    fun trackAddMylist(item: PropertyListResponseDto.Item) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(BeaconUtil.buildKissParamFromItem(item))
        // The mylist type is fixed here. trackRemoveMylist instead takes the type from its caller
        // and sends the raw property code as bc, not a kiss param built from an item.
        data.params.add(Param("mylist_type", "mylist_list"))
        repository.trackEventBeacon("AddMylist", data)
    }

    fun trackHankyo(propertyCd: String, kissCd: String, hankyoType: String, withSmapic: Boolean) {
        val data = createBeaconData()
        data.addParams(BeaconUtil.prefectureParams(flowData?.searchType))
        data.addParam(KissParam(propertyCd, kissCd))
        // withSmapic adds a SmapicParam with no code, the same form sendShowSmapic uses.
        // trackSmapictr instead passes the item's bukkenCd.
        if (withSmapic) {
            data.addParam(SmapicParam(null))
        }
        // hankyo_type is attached through SharedHelpers.addBeaconParam, unlike the other params,
        // which go through data's own add methods.
        SharedHelpers.addBeaconParam("hankyo_type", hankyoType, data)
        repository.trackEventBeacon("Hankyo", data)
    }

    fun trackRemoveMylist(propertyCd: String, mylistType: String) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(Param("bc", propertyCd))
        data.params.add(Param("mylist_type", mylistType))
        repository.trackEventBeacon("RemoveMylist", data)
    }

    /**
     * The sessionId is sent as dousen and also chooses extra area params. "ek", "tt" or "rsz" add
     * station params from the request, and "skg" adds city params. Any other value, including
     * null, adds neither. For example, sessionId "skg" gives prefecture params, dousen=skg, city
     * params from requestDto.city, then sort.
     */
    fun buildListBeacon(requestDto: PropertyListRequestDto): BeaconData {
        val data = createBeaconData()
        data.addParams(BeaconUtil.prefectureParams(flowData?.searchType))
        data.addParam(Param("dousen", flowData?.sessionId))
        if (listOf("ek", "tt", "rsz").contains(flowData?.sessionId)) {
            data.addParams(BeaconUtil.eParams(requestDto.station))
        } else if (flowData?.sessionId == "skg") {
            data.addParams(BeaconUtil.scParams(requestDto.city))
        }
        data.addParam(Param("sort", requestDto.sort))
        return data
    }

    /** The photo carousel of a juko cassette was shown. */
    fun trackListImpPhotoBeaconData() {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        repository.trackEventBeacon("ListImpPhoto", data)
    }

    /** A further page of the list was shown; its jukos go as the kiss parameter. */
    fun trackSarayomiPropertyBeaconData(
        requestDto: PropertyListRequestDto,
        pageNumber: String,
        jukoInfos: List<PropertyListResponseDto.Item.JukoInfo>
    ) {
        val data = buildListBeacon(requestDto)
        data.addParam(Param("sarayomi_type", "juko"))
        data.addParam(Param("sarayomi_juko_num", pageNumber))
        data.addParam(BeaconUtil.buildKissParamFromJukoInfos(jukoInfos))
        // Unlike every other event here, this one goes through trackEvent to the BEACON_KINESIS
        // target rather than through trackEventBeacon.
        repository.trackEvent("SarayomiProperty", data, BkRepository.Target.BEACON_KINESIS)
    }

    /** The infeed recommendations under a cassette were shown (the same parent params as InfeedClose). */
    fun trackInfeedImp(
        items: List<RentRecommendListResponseDto.Content.Bukken>,
        parentPropertyCd: String,
        parentKissCd: String,
        ruleId: String
    ) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(Param("parent_kiss", parentKissCd))
        data.params.add(Param("parent_bc", parentPropertyCd))
        data.params.add(Param("recid", ruleId))
        // The recommended property codes travel as one comma-joined value. For example, codes A
        // and B give bc=A,B.
        data.params.add(Param("bc", items.joinToString(",") { it.bukkenCd }))
        repository.trackEventBeacon("InfeedImp", data)
    }

    /** The save button of the list header was tapped. */
    fun trackSaveConditionOnHeader() {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        repository.trackEventBeacon("SaveConditionOnHeader", data)
    }

    /** 検索条件の保存 */
    fun trackSaveFilter(requestDto: PropertyListRequestDto) {
        val data = buildListBeacon(requestDto)
        // Adds the full search-condition params from the request on top of the list-level params
        // from buildListBeacon.
        data.addParams(BeaconUtil.rentConditionParams(requestDto))
        repository.trackEventBeacon("SaveFilter", data)
    }

    /** The recommended-shop PR row came into view. */
    fun trackOsuten(item: PropertyListResponseDto.Item) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(BeaconUtil.buildKissParamFromItem(item))
        repository.trackEventBeacon("ImpOsuten", data)
    }

    /** An other-pickup row of the given type came into view. */
    fun trackOtherPickupImpression(type: RentPropertyListOtherPickupType) {
        // The when is an expression over the enum, so adding a new pickup type fails to compile
        // until it is mapped to an event name here.
        val eventName = when (type) {
            RentPropertyListOtherPickupType.RETENTION -> "ImpRetention"
            RentPropertyListOtherPickupType.MYLIST -> "ImpFavCassette"
            RentPropertyListOtherPickupType.THREE_VISIT -> "ImpThreeCassette"
            RentPropertyListOtherPickupType.POPULAR_HISTORY -> "ImpPopularBrowseCassette"
        }
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        repository.trackEventBeacon(eventName, data)
    }

    /** A smapic PR row was tapped. */
    fun trackSmapictr(item: PropertyListResponseDto.Item) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(BeaconUtil.buildKissParamFromItem(item))
        // This event carries both the kiss param and a SmapicParam holding this item's bukkenCd.
        data.addParam(SmapicParam(item.bukkenCd))
        repository.trackEventBeacon("SmapicTr", data)
    }

    /** A recommended-shop PR row was tapped. */
    fun trackOsusuMetenpoTapTr(item: PropertyListResponseDto.Item) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(BeaconUtil.buildKissParamFromItem(item))
        repository.trackEventBeacon("OsusumeTenpoTr", data)
    }

    /** Smapic PR rows were loaded into the list. */
    fun sendShowSmapic(items: List<PropertyListResponseDto.Item>) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        // A single kiss param is built from all the loaded items together, not one param per item.
        data.params.add(BeaconUtil.buildKissParam(items))
        data.addParam(SmapicParam(null))
        repository.trackEventBeacon("ShowSmapic", data)
    }

    /** The close button of an other-pickup row was tapped. */
    fun trackTapOtherPickupClose() {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        repository.trackEventBeacon("TapOtherPickupClose", data)
    }
}
