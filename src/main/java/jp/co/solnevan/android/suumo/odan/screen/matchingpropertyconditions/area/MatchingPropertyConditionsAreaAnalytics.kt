/*
 * Sends area-picker beacons through bkRepository, each tagged with this class. The repository is
 * public, and the view model and click listener also send their beacons through it.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class MatchingPropertyConditionsAreaAnalytics(
    val bkRepository: BkRepository,
) {
    /** A region was chosen in the region picker. */
    fun trackJushoMatchingAreaSelectRegion(areaCode: String) {
        // SelectRegion carries the chosen code as area_cd, while CloseRegionDialog is sent with no
        // params.
        val data = BeaconData(MatchingPropertyConditionsAreaAnalytics::class.java)
        data.addParam(Param("area_cd", areaCode))
        bkRepository.trackEventBeacon("SelectRegion", data)
    }

    /** The region picker was closed without a choice. */
    fun trackJushoMatchingAreaClose() {
        bkRepository.trackEventBeacon("CloseRegionDialog", BeaconData(MatchingPropertyConditionsAreaAnalytics::class.java))
    }
}
