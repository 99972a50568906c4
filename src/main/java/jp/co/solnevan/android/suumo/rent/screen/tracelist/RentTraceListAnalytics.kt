/*
 * Builds analytics beacons for the property list and sends them through BkRepository. Every method
 * starts from buildBeaconData, which adds prefecture parameters from beaconPath, then adds its own
 * parameters and sends the result. Page views go through trackPvBeacon, sort and inquiry actions
 * through trackEventBeacon, and paged-display events through trackEvent with the BEACON_KINESIS
 * target. beaconPath and beaconSource are read at send time, so they must be set before tracking.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentTraceListAnalytics(val bkRepository: BkRepository) {

    /**
     * Read on every call through buildBeaconData; a null value is passed straight to
     * BeaconUtil.prefectureParams.
     */
    var beaconPath: String? = null
    /**
     * Sent as the dousen parameter, but only by pv and sendBeaconForSarayomi.
     */
    var beaconSource: String? = null

    fun buildBeaconData(): BeaconData {
        // A fresh BeaconData per call keeps parameters from one event out of the next.
        val beaconData = BeaconData(RentTraceListAnalytics::class.java)
        beaconData.addParams(BeaconUtil.prefectureParams(beaconPath))
        return beaconData
    }

    /**
     * 一覧表示 (PV): 都道府県、導線、並び順と検索条件
     */
    fun pv(requestDto: PropertyListRequestDto) {
        val beaconData = buildBeaconData()
        beaconData.addParam(Param("dousen", beaconSource))
        beaconData.addParam(Param("sort", requestDto.sort))
        beaconData.addParams(BeaconUtil.rentConditionParams(requestDto))
        // The only method reported as a page view rather than an event.
        bkRepository.trackPvBeacon(beaconData)
    }

    /**
     * 並び替え
     */
    fun trackStrEvent(requestDto: PropertyListRequestDto) {
        val beaconData = buildBeaconData()
        // Unlike pv, sends only the sort value, without conditions or the dousen source.
        beaconData.addParam(Param("sort", requestDto.sort))
        bkRepository.trackEventBeacon("Sort", beaconData)
    }

    /**
     * 読み込んだ物件へのまとめて問い合わせ
     */
    fun trackRegisterAll(items: List<PropertyListResponseDto.Item>) {
        val beaconData = buildBeaconData()
        // Items are summarized by BeaconUtil.buildKissParam, and hankyo_type is a fixed value for
        // this bulk action.
        beaconData.addParam(BeaconUtil.buildKissParam(items))
        beaconData.addParam(Param("hankyo_type", "hankyo_nazotte_list_all"))
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * 追い読み (chunkIndex 件目のページ) で表示した物件
     */
    fun sendBeaconForSarayomi(requestDto: PropertyListRequestDto, chunkIndex: Int, items: List<PropertyListResponseDto.Item>) {
        val beaconData = buildBeaconData()
        beaconData.addParam(Param("dousen", beaconSource))
        beaconData.addParam(Param("sort", requestDto.sort))
        beaconData.addParams(BeaconUtil.rentConditionParams(requestDto))
        beaconData.addParam(Param("sarayomi_type", "juko"))
        // Both counts are sent as strings: for chunkIndex 3 with 20 items, sarayomi_cnt is "3" and
        // sarayomi_juko_num is "20".
        beaconData.addParam(Param("sarayomi_cnt", chunkIndex.toString()))
        beaconData.addParam(Param("sarayomi_juko_num", items.size.toString()))
        beaconData.addParam(BeaconUtil.buildKissParam(items))
        // The only method that names its delivery target explicitly.
        bkRepository.trackEvent("SarayomiPropertyNazotte", beaconData, BkRepository.Target.BEACON_KINESIS)
    }
}
