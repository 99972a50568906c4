/*
 * Sends a page-view beacon for the trace map screen. It builds prefecture parameters from pageId,
 * adds a "dousen" parameter carrying routeValue, and passes the result to the repository's
 * page-view tracker.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentTraceMapAnalytics(val repository: BkRepository) {

    var pageId: String? = null

    var routeValue: String? = null

    /**
     * Reads pageId at call time, so set it before building the beacon.
     */
    fun createBeaconData(): BeaconData {
        val beaconData = BeaconData(RentTraceMapAnalytics::class.java)
        beaconData.addParams(BeaconUtil.prefectureParams(pageId))
        return beaconData
    }

    fun sendBeacon() {
        val beaconData = createBeaconData()

        // A null routeValue is still added as a parameter.
        val xParam = Param("dousen", routeValue)
        beaconData.params.add(xParam)

        repository.trackPvBeacon(beaconData)
    }
}
