package jp.co.solnevan.android.suumo.rent.screen.propertylist

import com.salesforce.marketingcloud.m
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * Each method builds a fresh BeaconData tagged with this class and starts with prefecture params
 * from the flow's search type.
 */
class RentPropertyListAnalytics(bkRepository: BkRepository, val remoteConfig: RemoteConfig) {
    /**
     * May stay null; searchType and sessionId are then passed on as null.
     */
    var flowData: BeaconFlowData? = null
    val repository = bkRepository

    companion object {
        fun createBeaconData(): BeaconData {
            return BeaconData(RentPropertyListAnalytics::class.java)
        }
    }

    fun trackAddMylist(item: PropertyListResponseDto.Item) {
        val data = createBeaconData()
        data.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
        data.params.add(BeaconUtil.buildKissParamFromItem(item))
        data.params.add(Param("mylist_type", "mylist_list"))
        repository.trackEventBeacon("AddMylist", data)
    }

    fun trackHankyo(propertyCd: String, kissCd: String, hankyoType: String, withSmapic: Boolean) {
        val data = createBeaconData()
        data.addParams(BeaconUtil.prefectureParams(flowData?.searchType))
        data.addParam(KissParam(propertyCd, kissCd))
        if (withSmapic) {
            // Added only when withSmapic is true, always with a null argument.
            data.addParam(SmapicParam(null))
        }
        m.w("hankyo_type", hankyoType, data)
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
     * Builds the list beacon without sending it. Station params only for sessions ek, tt and rsz;
     * city params only for skg; any other or null session gets neither. sort is always added last.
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
}
