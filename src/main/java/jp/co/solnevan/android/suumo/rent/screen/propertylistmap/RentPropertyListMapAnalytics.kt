package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentPropertyListMapAnalytics(val repository: BkRepository) {
    var pageName: String? = null
    var searchMode: String? = null

    fun newBaseData(): BeaconData =
        BeaconData(RentPropertyListMapAnalytics::class.java).apply {
            addParams(BeaconUtil.prefectureParams(pageName))
        }

    fun buildBeaconData(requestDto: PropertyListRequestDto): BeaconData =
        newBaseData().apply {
            addParam(Param("dousen", searchMode))
            // Station parameters are added only for modes "ek", "tt" and "rsz", and city
            // parameters only for "skg". Every other mode sends just dousen and sort.
            if (searchMode in listOf("ek", "tt", "rsz")) {
                addParams(BeaconUtil.eParams(requestDto.station))
            } else if (searchMode == "skg") {
                addParams(BeaconUtil.scParams(requestDto.city))
            }
            addParam(Param("sort", requestDto.sort))
        }
}
