/*
 * Builds beacon logs for the rent property list screen. Each method creates a BeaconData tagged
 * with this class and starts it with the flow parameters from flowData. It then adds the
 * parameters for its event. The track methods send the beacon through bkRepository under a fixed
 * event name, while createListBeacon returns it to the caller. Each beacon carries whatever
 * flowData holds at call time; while it is null, the flow parameters and dousen are passed as
 * null.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist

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

class RentPropertyListAnalytics(
    val bkRepository: BkRepository,
    val remoteConfig: RemoteConfig
) {

    /**
     * All four methods read this mutable field on every call, so a new value shows up from the
     * next beacon on.
     */
    var flowData: BeaconFlowData? = null

    /**
     * お気に入り追加
     */
    fun trackAddMylist(item: PropertyListResponseDto.Item) {
        val beacon = BeaconData(RentPropertyListAnalytics::class.java).apply {
            addParams(BeaconUtil.createFlowParams(flowData?.flowParams))
            addParam(BeaconUtil.buildKissParam(item))
            addParam(Param("mylist_type", "mylist_list"))
        }
        // mylist_type is fixed to mylist_list here, while trackRemoveMylist takes the type from
        // its caller.
        bkRepository.sendBeacon("AddMylist", beacon)
    }

    /**
     * 反響ログ
     */
    fun trackHankyo(propertyCd: String, kissCd: String, hankyoType: String, withSmapic: Boolean) {
        val beacon = BeaconData(RentPropertyListAnalytics::class.java).apply {
            addParams(BeaconUtil.createFlowParams(flowData?.flowParams))
            addParam(
                KissParam(
                    propertyCd,
                    kissCd
                )
            )
            // The SmapicParam is added only when withSmapic is true. It then goes between the kiss
            // parameter and hankyo_type.
            if (withSmapic) {
                addParam(SmapicParam(propertyCd).apply {
                    isRent = false // hankyoのとき常にfalse
                })
            }
            addParam(Param("hankyo_type", hankyoType))
        }
        bkRepository.sendBeacon("Hankyo", beacon)
    }

    /**
     * お気に入り解除
     */
    fun trackRemoveMylist(propertyCd: String, mylistType: String) {
        val beacon = BeaconData(RentPropertyListAnalytics::class.java).apply {
            addParams(BeaconUtil.createFlowParams(flowData?.flowParams))
            // The property code goes under the key bc here, while trackHankyo sends it inside a
            // KissParam.
            addParam(Param("bc", propertyCd))
            addParam(Param("mylist_type", mylistType))
        }
        bkRepository.sendBeacon("RemoveMylist", beacon)
    }

    /**
     * 物件一覧の画面表示
     */
    fun createListBeacon(requestDto: PropertyListRequestDto): BeaconData {
        // Unlike the track methods, this beacon is returned unsent, so the caller decides when to
        // send it.
        val beacon = BeaconData(RentPropertyListAnalytics::class.java)
        beacon.addParams(BeaconUtil.createFlowParams(flowData?.flowParams))
        beacon.addParam(Param("dousen", flowData?.dousen))

        // dousen picks the area parameters: ek, tt or rsz add station parameters, skg adds city
        // parameters, and any other value, null included, adds neither. For example, dousen "skg"
        // yields flow, dousen, city and sort parameters.
        if (listOf("ek", "tt", "rsz").contains(flowData?.dousen)) {
            beacon.addParams(BeaconUtil.createStationParams(requestDto.station))

        } else if (flowData?.dousen == "skg") {
            beacon.addParams(BeaconUtil.createCityParams(requestDto.city))
        }

        beacon.addParam(Param("sort", requestDto.sort))

        return beacon
    }
}
