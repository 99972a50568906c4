/*
 * Builds the page-view beacon for the station screen from mode and beaconPath, which the caller
 * must set before buildBeaconData runs.
 */
package jp.co.solnevan.android.suumo.rent.screen.station

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto.Mode

class RentStationAnalytics(val bkRepository: BkRepository) {

    var beaconPath: String? = null
    var mode: RentStationParamDto.Mode? = null

    fun buildBeaconData(): BeaconData {
        val data = BeaconData()
        // A null mode throws. SEARCH and CONFIGURE map to different page-id suffixes.
        val pageId = when (mode) {
            Mode.SEARCH -> "0002"
            Mode.CONFIGURE -> "0003"
            else -> throw RuntimeException()
        }
        data.pageId = "06-HON-040-JOKX-$pageId"
        data.pageName = "駅を選択"
        data.params.addAll(BeaconUtil.prefectureParams(beaconPath))
        return data
    }
}
