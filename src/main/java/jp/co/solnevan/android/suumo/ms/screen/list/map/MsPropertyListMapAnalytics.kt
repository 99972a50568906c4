/*
 * Builds analytics beacons for the map property list and passes each one to the repository as a
 * named event. Every send method starts from a fresh BeaconData tagged with this class, adds at
 * most one parameter, and then calls trackEventBeacon with a fixed event name.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class MsPropertyListMapAnalytics(val bkRepository: BkRepository) {
    companion object {
        /**
         * Returns a new BeaconData on each call, so parameters added by one send never carry into
         * the next. The view model also uses it for its page-view beacon.
         */
        fun createBeaconData() = BeaconData(MsPropertyListMapAnalytics::class.java)
    }

    fun sendHankyoView(position: String) {
        val beaconData = createBeaconData().apply {
            // The position is appended right after "hankyo_map-view" with no separator, so
            // position "2" gives "hankyo_map-view2".
            params.add(Param("hankyo_type", StringBuffer().append("hankyo_map-view").append(position).toString()))
        }
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    fun sendKengakuCassette(action: String) {
        val beaconData = createBeaconData().apply {
            // Here the action comes first, so action "x" gives "x_map-view_cassette".
            params.add(Param("hankyo_type", StringBuffer().append(action).append("_map-view_cassette").toString()))
        }
        bkRepository.trackEventBeacon("Kengaku", beaconData)
    }

    /** Pin tapped on the map (same event name as the mylist map). */
    fun sendTapPinLog(projectCd: String) {
        val beaconData = createBeaconData().apply {
            params.add(Param("nc", projectCd))
        }
        bkRepository.trackEventBeacon("TapPin", beaconData)
    }

    /** A carousel property was added to the favourites. */
    fun sendAddMylistLog() {
        bkRepository.trackEventBeacon("AddMylist", createBeaconData())
    }

    fun sendInitialFetch(totalHits: Int) {
        val beaconData = createBeaconData().apply {
            params.add(Param("totalHits", totalHits.toString()))
        }
        bkRepository.trackEventBeacon("InitialFetch", beaconData)
    }
}
