/*
 * Builds one page-view beacon for this screen and sends it through BkRepository.trackPvBeacon.
 * sourceName and searchType are plain fields that the view model's setUp fills, so they stay null
 * if track runs first. Prefecture params come from sourceName, and searchType is sent under
 * "dousen".
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentOtherConditionsAnalytics(val bkRepository: BkRepository) {
    var sourceName: String? = null
    var searchType: String? = null

    /**
     * With searchType "ek", station params from requestDto.station are added; with "skg", city
     * params are added; any other value, null included, adds neither.
     */
    fun track(requestDto: PropertyListRequestDto) {
        val data = BeaconData(RentOtherConditionsAnalytics::class.java).apply {
            params.addAll(BeaconUtil.prefectureParams(sourceName))
            params.add(Param("dousen", searchType))
            // 検索種別に応じて市区郡または駅のパラメータを付ける
            when (searchType) {
                "skg" -> BeaconUtil.scParams(requestDto.city)
                "rsz", "tt", "ek" -> BeaconUtil.eParams(requestDto.station)
                else -> null
            }?.let { params.addAll(it) }
        }
        BkRepository.trackPvBeacon(bkRepository, data)

    }
}
